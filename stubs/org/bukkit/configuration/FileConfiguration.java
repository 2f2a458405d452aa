// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration;

import java.util.*;

public class FileConfiguration {
    public Map<String, Object> values = new LinkedHashMap<>();

    public List<String> getStringList(String path) { return (List<String>) values.getOrDefault(path, new ArrayList<>()); }
    /**
     * Paths are flat keys here; Bukkit splits them at dots.
     */
    public void set(String path, Object value) { values.put(path, value); }
}
