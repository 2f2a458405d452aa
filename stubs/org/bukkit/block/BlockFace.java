// Stand-in for Bukkit's BlockFace: only UP.
package org.bukkit.block;

public enum BlockFace { UP }
