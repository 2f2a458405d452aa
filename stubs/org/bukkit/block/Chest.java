// Stand-in for Bukkit's Chest.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;

public record Chest(Block block) {
    public Location getLocation() { return block.getLocation(); }
    public Inventory getInventory() { return block.inventory; }
}
