// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * (int) truncates, so an x of -0.5 gives block 0 here; Bukkit floors it to -1.
 */
public record Location(World getWorld, double getX, double getY, double getZ) {
    public Block getBlock() { return getWorld.getBlockAt((int) getX, (int) getY, (int) getZ); }
}
