/*
 * Turns one donkey into an owner-bound pack animal whose chest slots 2 to 4 are reserved for
 * plugin items. The constructor registers the object as a listener, sets the owner if there is
 * none, and on first setup fills those slots with barriers and the owner's head.
 * Sneak-right-clicking with a crafting table puts a workbench item in slot 3. Doing so with a
 * chest opens a 600-tick link mode, during which punching a chest stores its location on a chest
 * item in slot 2. The shared linkMode flag ties the two interact handlers to the timeout task.
 * Clicking a reserved slot opens the linked chest or a workbench, and on death the reserved items
 * are kept out of the drops.
 */
package talvaza.github.mulelink;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.entity.Donkey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Mule implements Listener {
    /**
     * The currently pending timeout task; playerLinkChest cancels it so a stale timer cannot later
     * clear a link mode started afterwards.
     */
    private BukkitRunnable bukkitRunnable;
    private Donkey donkey;
    private MuleLink instance;
    private UUID uuid;
    /**
     * True from a sneak-click with a chest until a chest is punched or the timeout runs; read by
     * playerLinkChest and set by donkeyClickEvent and the timer.
     */
    private boolean linkMode = false;

    public Mule(Donkey donkey, MuleLink instance, OfflinePlayer owner) {
        // Every Mule receives every matching event, so each handler below must first filter down
        // to its own donkey.
        instance.getServer().getPluginManager().registerEvents(this, instance);
        this.instance = instance;
        this.donkey = donkey;
        this.uuid = donkey.getUniqueId();

        // Keeps an existing owner when the Mule is rebuilt for a donkey loaded from the saved UUID
        // list.
        if (donkey.getOwner() == null) {
            donkey.setOwner(owner);
        }

        // This task is never scheduled here; it only keeps the field non-null until the first link
        // request replaces it.
        this.bukkitRunnable = new BukkitRunnable() {
            @Override
            public void run() {
                linkMode = false;
            }
        };

        // The chest flag marks a donkey that was already set up, so a rebuilt Mule keeps its
        // existing name and inventory.
        if (!donkey.isCarryingChest()) {

            donkey.setCustomName("§e" + owner.getName() + "'s Mule");
            donkey.setCarryingChest(true);

            // fills slots 2 to 4 with barriers; slot 4 is then replaced by the owner's head
            for (int i = 2; i <= 4; i++) {
                donkey.getInventory().setItem(i, new ItemStack(Material.BARRIER));
            }

            ItemStack head = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            meta.setOwningPlayer(owner);
            meta.setDisplayName("§e" + owner.getName() + "'s Donkey");
            head.setItemMeta(meta);
            // The no-drop key is checked for presence only, so the empty value is enough for
            // donkeyDie to strip the head from the drops.
            MuleLink.giveItemTags(instance.getNoDrop(), "", head);

            donkey.getInventory().setItem(4, head);

        }

    }


    @EventHandler
    private void donkeyClickEvent(PlayerInteractEntityEvent e) {
        if (!(e.getRightClicked() instanceof Donkey)) return;
        if (!e.getRightClicked().equals(donkey)) return;
        if (!e.getPlayer().isSneaking()) return;
        if (!donkey.isCarryingChest()) return;
        // Only the sneaking owner of a set-up donkey gets here, and any held item other than a
        // crafting table or chest does nothing.
        if (!e.getPlayer().equals(donkey.getOwner())) return;

        Player player = e.getPlayer();
        ItemStack mainHand = player.getInventory().getItemInMainHand();
        if (mainHand.getType().equals(Material.CRAFTING_TABLE)) {

            ItemStack craftingTable = new ItemStack(Material.CRAFTING_TABLE);
            MuleLink.renameItem(craftingTable, "§eWorkbench");
            List<String> lore = new ArrayList<>();
            lore.add("§eClick to open workbench");
            MuleLink.setItemLore(craftingTable, lore);
            MuleLink.giveItemTags(instance.getNoDrop(), "", craftingTable);

            // Replaces the barrier in slot 3; doing it again overwrites the item and still takes
            // one more crafting table from the hand.
            donkey.getInventory().setItem(3, craftingTable);
            mainHand.setAmount(mainHand.getAmount() - 1);

        } else if (mainHand.getType().equals(Material.CHEST)) {

            instance.sendPlayerMessage(player,"Punch a chest to link it to your donkey.");

            // The message repeats, but an active link mode returns here so the 600-tick window is
            // not restarted or extended.
            if (linkMode) return;

            linkMode = true;
            // a BukkitRunnable can only be scheduled once, so each timeout needs a new one
            bukkitRunnable = new BukkitRunnable() {
                @Override
                public void run() {
                    linkMode = false;
                }
            };
            // 600 ticks is 30 seconds at the normal 20 ticks per second.
            bukkitRunnable.runTaskLater(instance, 600);

        }


    }
    @EventHandler
    private void playerLinkChest(PlayerInteractEvent e) {
        if (!e.getAction().equals(Action.LEFT_CLICK_BLOCK)) return;
        if (!linkMode) return;
        if (!e.getPlayer().equals(donkey.getOwner())) return;
        if (!e.getClickedBlock().getType().equals(Material.CHEST)) return;

        Chest chest = ((Chest) e.getClickedBlock().getState());
        Location loc = chest.getLocation();
        linkMode = false;
        // Without this cancel, the old timer could fire during a later link mode and end it early.
        bukkitRunnable.cancel();

        // For example, a chest at 10, 64, -5 in world "world" becomes
        // "world:://::10.0:://::64.0:://::-5.0"; inventoryClickEvent splits on the same separator,
        // so both must change together.
        String strLoc = loc.getWorld().getName()
                + ":://::" + loc.getX()
                + ":://::" + loc.getY()
                + ":://::" + loc.getZ();

        ItemStack chestItem = new ItemStack(Material.CHEST);
        MuleLink.giveItemTags(instance.getChestLocation(), strLoc, chestItem);
        MuleLink.renameItem(chestItem, "§eLinked Chest");
        MuleLink.giveItemTags(instance.getNoDrop(), "", chestItem);
        List<String> lore = new ArrayList<>();
        lore.add("§eClick to open");
        MuleLink.setItemLore(chestItem, lore);
        donkey.getInventory().setItem(2, chestItem);

        instance.sendPlayerMessage(e.getPlayer(), "Chest linked.");
        ItemStack mainHand = e.getPlayer().getInventory().getItemInMainHand();
        // One chest is taken only if the owner still holds one; linking succeeds either way.
        if (mainHand.getType().equals(Material.CHEST)) mainHand.setAmount(mainHand.getAmount() - 1);
        // Cancels the punch's normal interaction with the chest block.
        e.setCancelled(true);
    }
    @EventHandler
    private void inventoryClickEvent(InventoryClickEvent e) {
        Player clicker = (Player) e.getWhoClicked();
        if (e.getInventory() == null) return;
        if (!donkey.isCarryingChest()) return;
        if (!e.getInventory().equals(donkey.getInventory())) return;
        if (e.getClickedInventory() == null) return;
        if (!e.getClickedInventory().equals(donkey.getInventory())) return;

        int slot = e.getSlot();
        // Only the reserved slots 2 to 4 are handled; all other slots behave like an ordinary
        // donkey chest.
        if (slot < 2 || slot > 4) return;


        ItemStack clickedItem = e.getCurrentItem();
        Material materialType = clickedItem.getType();
        // Cancelled before any owner check, so no player can take the barriers, head or plugin
        // items out of these slots.
        e.setCancelled(true);

        switch (materialType) {
            case CHEST:
                if (!clicker.equals(donkey.getOwner()) && !clicker.isOp()) {
                    instance.sendPlayerMessage(clicker,"You are not this donkey's owner.");
                    return;
                }
                // A chest item with no stored location is ignored without a message.
                if (!MuleLink.hasItemAction(clickedItem, instance.getChestLocation())) return;
                String strLoc = MuleLink.getItemAction(clickedItem, instance.getChestLocation());
                String[] arrLoc = strLoc.split(":://::");

                World world = Bukkit.getWorld(arrLoc[0]);
                Location loc = new Location(world,
                                            Double.parseDouble(arrLoc[1]),
                                            Double.parseDouble(arrLoc[2]),
                                            Double.parseDouble(arrLoc[3]));

                // Covers a linked chest that was broken or replaced since it was linked.
                if (!loc.getBlock().getType().equals(Material.CHEST)) {
                    instance.sendPlayerMessage(clicker, "Your chest has been destroyed or moved. ");
                    return;
                }
                Chest chest = ((Chest) loc.getBlock().getState());
                clicker.openInventory(chest.getInventory());
                break;

            case CRAFTING_TABLE:
                // The null location and the force flag open a workbench view that is not tied to a
                // real crafting table block.
                clicker.openWorkbench(null, true);
                break;
        }
    }
    /**
     * MuleLink uses this ID to save the donkey and to remove the wrapper when the donkey dies.
     */
    public UUID getUUID() {
        return uuid;
    }
    @EventHandler
    public void donkeyDie(EntityDeathEvent e) {
        if (!e.getEntity().equals(donkey)) return;

        List<ItemStack> drops = e.getDrops();
        for (ItemStack drop : drops) {
            // Setting the amount to 0 empties the stack in place instead of removing it while the
            // drop list is being iterated.
            if (drop.getType().equals(Material.BARRIER) || MuleLink.hasItemAction(drop, instance.getNoDrop())) {
                drop.setAmount(0);
            }
        }
    }

}
