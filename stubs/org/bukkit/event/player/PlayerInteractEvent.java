// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {
    private Player player;
    private Action action;
    private Block block;
    private BlockFace face;

    public PlayerInteractEvent(Player player, Action action, Block block, BlockFace face) {
        this.player = player;
        this.action = action;
        this.block = block;
        this.face = face;
    }

    public Player getPlayer() { return player; }
    public Action getAction() { return action; }
    public Block getClickedBlock() { return block; }
    public BlockFace getBlockFace() { return face; }
    /**
     * Always slot 0 here; Bukkit returns the item in the hand that was used.
     */
    public ItemStack getItem() { return player.getInventory().getItem(0); }
    public void setUseItemInHand(Result result) { } // no item use to deny here
}
