// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public long due;

    /**
     * Scheduling twice is not refused here.
     */
    public void runTaskLater(JavaPlugin plugin, long delay) {
        due = plugin.getServer().tick + delay;
        plugin.getServer().tasks.add(this);
    }

    public void cancel() { Bukkit.getServer().tasks.remove(this); }
}
