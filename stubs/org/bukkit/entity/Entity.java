// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Entity {
    public String customName;
    public Location location;
    private UUID uuid = UUID.randomUUID();

    public UUID getUniqueId() { return uuid; }
    public void setCustomName(String name) { customName = name; }
}
