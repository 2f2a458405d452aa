// Stand-in for Bukkit's NamespacedKey.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String text) {
    /**
     * Keys are not checked here, unlike Bukkit, which throws on invalid characters.
     */
    public NamespacedKey(JavaPlugin plugin, String key) { this(plugin.getName().toLowerCase() + ":" + key); }
}
