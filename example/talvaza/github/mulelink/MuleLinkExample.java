// Example: plays the server for one player; the tests reuse its moves.
package talvaza.github.mulelink;

import java.io.File;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;

/**
 * mule stays null until play runs; chest is the block at (3, 64, 0) that play links.
 */
public class MuleLinkExample {
    Server server;
    World world = new World("world");
    Block chest = world.getBlockAt(3, 64, 0);
    MuleLink plugin;
    Donkey mule;

    /**
     * The Server must be built first: its constructor sets Bukkit.server, which the plugin
     * constructor reads to find its folder.
     */
    void enable(File folder) throws Exception {
        server = new Server(folder);
        server.worlds.add(world);
        plugin = (MuleLink) server.loadPlugin();
        plugin.onEnable();
    }

    /**
     * Events read slot 0 as the held item, so slot 0 must be empty for the egg to land there.
     * Returns the last entity, which is the new mule only if the spawn succeeded.
     */
    Donkey spawnMule(Player player) {
        plugin.getCommand("getMuleEgg").execute(player, "getMuleEgg", new String[0]);
        clickBlock(player, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(0, 63, 0));
        return (Donkey) world.entities.get(world.entities.size() - 1);
    }

    Event clickBlock(Player player, Action action, Block block) {
        return server.callEvent(new PlayerInteractEvent(player, action, block, BlockFace.UP));
    }

    /**
     * Overwrites slot 0, which the events treat as the held item.
     */
    void rightClick(Player player, Donkey donkey, Material hand) {
        player.getInventory().setItem(0, new ItemStack(hand));
        server.callEvent(new PlayerInteractEntityEvent(player, donkey));
    }

    /**
     * Opening the inventory first makes it the one the click event reports as open.
     */
    Event click(Player player, Donkey donkey, int slot) {
        player.openInventory(donkey.getInventory());
        return server.callEvent(new InventoryClickEvent(player, donkey.getInventory(), slot));
    }

    /**
     * Throws if the slot is empty.
     */
    String slot(Donkey donkey, int slot) {
        ItemStack item = donkey.getInventory().getItem(slot);
        return item.getType() + " " + item.getItemMeta().displayName;
    }

    /**
     * Sneaking must be on to equip. The block is made a chest before the punch, since only a chest
     * has a state to link.
     */
    void play(Player player) {
        player.permissions.add("mulelink.spawnmule");
        player.sneaking = true;
        mule = spawnMule(player);
        rightClick(player, mule, Material.CRAFTING_TABLE);
        rightClick(player, mule, Material.CHEST);
        chest.setType(Material.CHEST);
        clickBlock(player, Action.LEFT_CLICK_BLOCK, chest);
    }

    public static void main(String[] args) throws Exception {
        MuleLinkExample host = new MuleLinkExample();
        host.enable(new File("plugins"));
        Player player = new Player("Steve");
        host.play(player);
        player.messages.forEach(System.out::println);
        System.out.println(host.mule.customName);
        for (int slot = 2; slot <= 4; slot++) {
            host.click(player, host.mule, slot);
            // workbenchOpen is checked first. The identity test works because the chest state
            // returns the block's own inventory.
            String opened = player.workbenchOpen ? "a crafting table" : player.opened == host.chest.getState().getInventory() ? "the chest" : "nothing";
            System.out.println(host.slot(host.mule, slot) + ", click opened " + opened);
        }
        host.plugin.onDisable();
    }
}
