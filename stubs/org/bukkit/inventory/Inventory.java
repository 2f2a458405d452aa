// Stand-in for Bukkit's Inventory: a stack of amount 0 is gone.
package org.bukkit.inventory;

public class Inventory {
    private ItemStack[] slots;

    public Inventory(int size) { slots = new ItemStack[size]; }

    public ItemStack getItem(int slot) {
        return slots[slot] == null || slots[slot].getAmount() <= 0 ? null : slots[slot];
    }

    public void setItem(int slot, ItemStack item) { slots[slot] = item; }

    /**
     * Never merges stacks and throws when full, unlike Bukkit.
     */
    public void addItem(ItemStack item) {
        int slot = 0;
        while (getItem(slot) != null) slot++;
        slots[slot] = item;
    }
}
