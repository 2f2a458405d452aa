// Stand-in for Bukkit's PersistentDataContainer.
package org.bukkit.persistence;

import java.util.*;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private Map<NamespacedKey, String> values = new HashMap<>();

    /**
     * The type is ignored; only strings are stored.
     */
    public void set(NamespacedKey key, PersistentDataType type, String value) { values.put(key, value); }
    public String get(NamespacedKey key, PersistentDataType type) { return values.get(key); }
    public boolean has(NamespacedKey key, PersistentDataType type) { return values.containsKey(key); }
}
