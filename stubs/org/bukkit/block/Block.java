// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.inventory.Inventory;

public class Block {
    Inventory inventory = new Inventory(27);
    private Location location;
    private Material type = Material.AIR;

    public Block(Location location) { this.location = location; }
    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    /**
     * Gives null for any non-chest block; Bukkit always returns a BlockState.
     */
    public Chest getState() { return type == Material.CHEST ? new Chest(this) : null; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location; }

    public Block getRelative(BlockFace up) {
        return getWorld().getBlockAt((int) location.getX(), (int) location.getY() + 1, (int) location.getZ());
    }
}
