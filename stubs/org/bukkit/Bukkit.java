// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    /**
     * Messages print to standard output, not to Bukkit's console sender.
     */
    public static CommandSender getConsoleSender() { return System.out::println; }

    public static World getWorld(String name) {
        for (World world : server.worlds) if (world.getName().equals(name)) return world;
        return null;
    }

    public static Entity getEntity(UUID uuid) {
        for (World world : server.worlds) for (Entity entity : world.entities) if (entity.getUniqueId().equals(uuid)) return entity;
        return null;
    }
}
