/*
 * Tests the plugin end to end on a fresh Server per test, with a TemporaryFolder as the plugin
 * folder. JUnit builds a new instance for each test, so mule starts null and start plays Steve's
 * session once. A later start call only re-enables the plugin, rereading config.yml while the same
 * World and entities remain; the restart test relies on this.
 */
package talvaza.github.mulelink;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.*;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MuleLinkTest extends MuleLinkExample {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Player steve = new Player("Steve"), alex = new Player("Alex");

    @Before
    public void start() throws Exception {
        enable(folder.getRoot());
        if (mule != null) return;
        play(steve);
        alex.sneaking = true;
    }

    private void told(Player player, String message) {
        assertEquals("§6[MuleLink] §e" + message, player.messages.get(player.messages.size() - 1));
    }

    @Test
    public void permittedPlayersSpawnAMuleAndEquipIt() {
        // substring(15) drops the prefix: §6 is 2 chars, [MuleLink] 10, the space 1 and §e 2.
        assertEquals(List.of("You got a Mule Egg.", "Punch a chest to link it to your donkey.", "Chest linked."),
                steve.messages.stream().map(message -> message.substring(15)).toList());
        // The mule stands one block above the clicked block at y 63.
        assertEquals(64, mule.location.getY(), 0);
        assertEquals("§eSteve's Mule", mule.customName);
        assertEquals("CHEST §eLinked Chest", slot(mule, 2));
        assertEquals("CRAFTING_TABLE §eWorkbench", slot(mule, 3));
        assertEquals("PLAYER_HEAD §eSteve's Donkey", slot(mule, 4));
        // The CHEST that play put in slot 0 has been used up.
        assertNull(steve.getInventory().getItem(0));
        spawnMule(alex);
        told(alex, "You do not have permission to do this");
        // Without permission the egg is kept.
        assertNotNull(alex.getInventory().getItem(0));
        // A bare DONKEY_SPAWN_EGG, not the plugin's egg, spawns nothing.
        steve.getInventory().setItem(0, new ItemStack(DONKEY_SPAWN_EGG));
        clickBlock(steve, RIGHT_CLICK_BLOCK, chest);
        assertEquals(1, world.entities.size());
        List<String> console = new ArrayList<>();
        // A method reference serves as a non-player CommandSender; it must receive exactly one
        // message.
        plugin.getCommand("getMuleEgg").execute(console::add, "getMuleEgg", null);
        assertEquals(1, console.size());
    }

    @Test
    public void onlyTheSneakingOwnerEquipsAMuleWhileLinkModeLasts() {
        Donkey other = spawnMule(steve);
        rightClick(alex, other, CRAFTING_TABLE);
        rightClick(steve, other, CHEST);
        rightClick(steve, other, STONE);
        clickBlock(steve, LEFT_CLICK_BLOCK, chest);
        assertNotNull(steve.getInventory().getItem(0));
        rightClick(steve, other, CHEST);
        // After 600 ticks a punch is no longer cancelled, so link mode has ended by then.
        server.runTicks(600);
        assertFalse(clickBlock(steve, LEFT_CLICK_BLOCK, chest).isCancelled());
        steve.sneaking = false;
        rightClick(steve, other, CRAFTING_TABLE);
        // Slot 3 holds an unnamed BARRIER rather than a workbench.
        assertEquals("BARRIER null", slot(other, 3));
    }

    @Test
    public void slotsOpenTheChestForTheOwnerOrAnOpAndTheWorkbench() {
        // && short-circuits, so slot 3 is clicked only if the head click was cancelled.
        assertTrue(click(steve, mule, 4).isCancelled() && click(steve, mule, 3).isCancelled() && steve.workbenchOpen);
        alex.op = true;
        for (Player player : List.of(steve, alex)) {
            click(player, mule, 2);
            assertSame(chest.getState().getInventory(), player.opened);
        }
        alex.op = false;
        click(alex, mule, 2);
        told(alex, "You are not this donkey's owner.");
        chest.setType(STONE);
        click(steve, mule, 2);
        // The expected text ends with a space.
        told(steve, "Your chest has been destroyed or moved. ");
    }

    @Test
    public void deadMulesAreForgottenAndSavedOnesWorkAfterARestart() throws Exception {
        Donkey dead = spawnMule(steve), unloaded = spawnMule(steve);
        List<ItemStack> drops = List.of(dead.getInventory().getItem(3), dead.getInventory().getItem(4), new ItemStack(STONE));
        // drops is immutable, so the plugin must zero amounts instead of removing items. The head
        // and workbench go to 0; the stone keeps 1.
        server.callEvent(new EntityDeathEvent(dead, drops));
        assertEquals("[0, 0, 1]", drops.stream().map(ItemStack::getAmount).toList().toString());
        plugin.onDisable();
        // Both living mules are saved; the dead one is not.
        assertEquals(2, plugin.getConfig().getStringList("donkey-UUIDS").size());
        // Once removed from the world, the mule cannot be found by Bukkit.getEntity during the
        // next start.
        world.entities.remove(unloaded);
        start();
        click(steve, mule, 3);
        assertTrue(steve.workbenchOpen);
        plugin.onDisable();
        start();
        world.entities.add(unloaded);
        rightClick(steve, unloaded, CRAFTING_TABLE);
        rightClick(steve, unloaded, CRAFTING_TABLE);
        assertEquals("CRAFTING_TABLE §eWorkbench", slot(unloaded, 3));
    }
}
