/*
 * Plugin entry point that keeps a Mule wrapper for each tracked donkey and saves their UUIDs in
 * the config across restarts. On enable, each saved UUID is looked up. Donkeys that are not
 * currently loaded are parked in unloadedDonkeyUUIDS and wrapped the first time a player
 * right-clicks them. On disable, both lists are written back together. Tagged eggs from getMuleEgg
 * spawn new mules. The static helpers set display names, lore and string tags in an item's
 * persistent data, and Mule relies on them with the three keys held here.
 */
package talvaza.github.mulelink;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public final class MuleLink extends JavaPlugin implements Listener {
    /**
     * Wrappers for donkeys that are loaded and alive; deathEvent removes entries, so dead donkeys
     * are not saved again.
     */
    List<Mule> donkeys = new ArrayList<>();
    /**
     * Saved UUIDs whose entity was not found at startup; they are still written back on disable.
     */
    List<UUID> unloadedDonkeyUUIDS = new ArrayList<>();
    /**
     * These key names are stored on items, so renaming one makes existing linked chests, no-drop
     * items and eggs unrecognised.
     */
    private NamespacedKey chestLocation = new NamespacedKey(this,"link-loc");
    private NamespacedKey noDrop = new NamespacedKey(this, "no-drop");
    private NamespacedKey spawnMule = new NamespacedKey(this, "spawn-mule");


    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        // The command must be declared in the plugin's plugin.yml, since getCommand returns null
        // for an undeclared command.
        getCommand("getMuleEgg").setExecutor(new GetMuleEgg(this));

        List<String> donkeyUUIDS = getConfig().getStringList("donkey-UUIDS");
        for (String stringUUID : donkeyUUIDS) {
            UUID uuid = UUID.fromString(stringUUID);

            try {
                // Bukkit.getEntity returns null for an unloaded entity, so donkey.getOwner()
                // throws and the catch parks the UUID.
                Donkey donkey = (Donkey) Bukkit.getEntity(uuid);
                donkeys.add(new Mule(donkey, this, (OfflinePlayer) donkey.getOwner()));
            } catch (NullPointerException e) {
                Bukkit.getConsoleSender().sendMessage("Donkey not found: " + e.getMessage());
                unloadedDonkeyUUIDS.add(uuid);
            }


        }
    }

    @Override
    public void onDisable() {
        List<String> uuidStrings = new ArrayList<>();
        // Loaded and parked UUIDs are merged into the single config list that onEnable reads back.
        for (Mule donkey : donkeys) {
            uuidStrings.add(donkey.getUUID().toString());
        }
        for (UUID uuid : unloadedDonkeyUUIDS) {
            uuidStrings.add(uuid.toString());
        }
        getConfig().set("donkey-UUIDS", uuidStrings);
        saveConfig();
    }

    @EventHandler
    public void spawnMule(PlayerInteractEvent e) {
        if (!e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
        if (e.getClickedBlock() == null) return;
        if (e.getItem() == null) return;
        if (!e.getItem().getType().equals(Material.DONKEY_SPAWN_EGG)) return;
        // Only eggs carrying the spawnMule key, as made by getMuleEgg, are handled; plain donkey
        // eggs spawn normally.
        if (!hasItemAction(e.getItem(), spawnMule)) return;

        Player player = e.getPlayer();
        // The event is cancelled before the permission check, so a tagged egg never spawns a
        // vanilla donkey, even when permission is denied.
        e.setCancelled(true);
        if (!player.hasPermission("mulelink.spawnmule") && !player.isOp()) {
            sendPlayerMessage(player,"You do not have permission to do this" );
            e.setUseItemInHand(Event.Result.DENY);
            return;
        }



        Block block = e.getClickedBlock();
        e.getItem().setAmount(e.getItem().getAmount() - 1);
        // The donkey appears in the block next to the clicked face, for example above the block
        // when its top is clicked, and the new Mule gives it its chest, owner and reserved slots.
        donkeys.add(new Mule((Donkey) block.getWorld().spawnEntity(block.getRelative(e.getBlockFace()).getLocation(), EntityType.DONKEY), this, e.getPlayer()));

    }

    @EventHandler
    public void deathEvent(EntityDeathEvent e) {
        if (!(e.getEntity() instanceof Donkey)) return;
        Donkey donkey = (Donkey) e.getEntity();
        // Matches by UUID, so deaths of untracked donkeys leave the list unchanged.
        donkeys.removeIf(mule -> mule.getUUID().equals(donkey.getUniqueId()));

    }

    @EventHandler
    public void loadUnloadedDonkey(PlayerInteractEntityEvent e) {
        if (!(e.getRightClicked() instanceof Donkey)) return;
        Donkey donkey = (Donkey) e.getRightClicked();
        // Only parked UUIDs are wrapped here, and removing the UUID afterwards means each one is
        // wrapped once.
        if (!unloadedDonkeyUUIDS.contains(donkey.getUniqueId())) return;
        donkeys.add(new Mule(donkey, this, (OfflinePlayer) donkey.getOwner()));
        unloadedDonkeyUUIDS.remove(donkey.getUniqueId());

    }

    public static ItemStack renameItem(ItemStack item, String name) {
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(name);
        item.setItemMeta(itemMeta);
        return item;
    }
    public static ItemStack setItemLore(ItemStack item, List<String> lore) {
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
        return item;
    }

    /**
     * Overwrites any earlier value under the same key; callers pass an empty string when only the
     * key's presence matters.
     */
    public static ItemStack giveItemTags(NamespacedKey key, String tag, ItemStack itemStack) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        PersistentDataContainer container = itemMeta.getPersistentDataContainer();
        container.set(key, PersistentDataType.STRING, tag);
        itemStack.setItemMeta(itemMeta);
        return itemStack;

    }
    /**
     * Returns null when the key is absent, which is why callers check hasItemAction first.
     */
    public static String getItemAction(ItemStack item, NamespacedKey key) {
        ItemMeta itemMeta = item.getItemMeta();
        PersistentDataContainer container = itemMeta.getPersistentDataContainer();
        return container.get(key, PersistentDataType.STRING);
    }

    /**
     * True only for a value stored as a STRING, the type giveItemTags always writes.
     */
    public static boolean hasItemAction(ItemStack item, NamespacedKey key) {
        ItemMeta itemMeta = item.getItemMeta();
        PersistentDataContainer container = itemMeta.getPersistentDataContainer();
        return container.has(key, PersistentDataType.STRING);
    }

    public NamespacedKey getNoDrop() {
        return noDrop;
    }

    /**
     * The spawnMule tag is what spawnMule checks; the name and lore are only shown to players.
     */
    public ItemStack getMuleEgg() {
        ItemStack muleEgg = new ItemStack(Material.DONKEY_SPAWN_EGG);
        MuleLink.giveItemTags(spawnMule, "", muleEgg);
        MuleLink.renameItem(muleEgg, "§eMule Egg");
        List<String> lore = new ArrayList<>();
        lore.add("§eRight click to spawn Mule");
        MuleLink.setItemLore(muleEgg, lore);

        return muleEgg;
    }

    public void sendPlayerMessage(Player player, String message) {
        player.sendMessage("§6[MuleLink] §e" + message);
    }

    public NamespacedKey getChestLocation() {
        return chestLocation;
    }

    public NamespacedKey getSpawnMule() {
        return spawnMule;
    }

}
