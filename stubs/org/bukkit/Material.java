// Stand-in for Bukkit's Material.
package org.bukkit;

/**
 * Only seven materials exist here; Bukkit's Material has many more.
 */
public enum Material { AIR, BARRIER, CHEST, CRAFTING_TABLE, DONKEY_SPAWN_EGG, PLAYER_HEAD, STONE }
