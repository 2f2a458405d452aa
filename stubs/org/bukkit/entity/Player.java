// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player extends Entity implements OfflinePlayer, CommandSender {
    public List<String> messages = new ArrayList<>();
    public Set<String> permissions = new HashSet<>();
    public boolean sneaking, op, workbenchOpen;
    public Inventory opened;
    private PlayerInventory inventory = new PlayerInventory();
    private String name;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }
    public void sendMessage(String message) { messages.add(message); }
    public boolean isSneaking() { return sneaking; }
    public boolean isOp() { return op; }
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public PlayerInventory getInventory() { return inventory; }

    /**
     * openWorkbench ignores both arguments and leaves opened unchanged; Bukkit opens a workbench
     * view.
     */
    public void openInventory(Inventory inventory) { opened = inventory; workbenchOpen = false; }
    public void openWorkbench(Location location, boolean force) { workbenchOpen = true; }
}
