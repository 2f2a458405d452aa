// Stand-in for Bukkit's Donkey.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;

public class Donkey extends Entity {
    private Inventory inventory = new Inventory(17);
    private OfflinePlayer owner;
    private boolean carryingChest;

    public OfflinePlayer getOwner() { return owner; }
    public void setOwner(OfflinePlayer owner) { this.owner = owner; }
    public boolean isCarryingChest() { return carryingChest; }
    public void setCarryingChest(boolean carryingChest) { this.carryingChest = carryingChest; }
    public Inventory getInventory() { return inventory; }
}
