// Stand-in for Bukkit's SkullMeta.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {
    public OfflinePlayer owningPlayer;

    /**
     * Bukkit's version returns a success flag; this one returns nothing.
     */
    public void setOwningPlayer(OfflinePlayer owner) { owningPlayer = owner; }
}
