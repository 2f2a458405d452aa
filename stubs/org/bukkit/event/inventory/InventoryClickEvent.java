// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {
    private Player player;
    private Inventory clicked;
    private int slot;

    public InventoryClickEvent(Player player, Inventory clicked, int slot) {
        this.player = player;
        this.clicked = clicked;
        this.slot = slot;
    }

    public Player getWhoClicked() { return player; }
    public Inventory getInventory() { return player.opened; }
    public Inventory getClickedInventory() { return clicked; }
    public int getSlot() { return slot; }
    /**
     * Throws when the clicked inventory is null, where Bukkit returns no item.
     */
    public ItemStack getCurrentItem() { return clicked.getItem(slot); }
}
