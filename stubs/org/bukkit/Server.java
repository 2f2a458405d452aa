// Stand-in for Bukkit's server, also its plugin manager and scheduler.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public File folder;
    public List<World> worlds = new ArrayList<>();
    public List<BukkitRunnable> tasks = new ArrayList<>();
    public long tick;
    private List<Listener> listeners = new ArrayList<>();

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * Every handler runs in reflection order, ignoring priority and ignoreCancelled, and an
     * exception stops dispatch. Bukkit sorts handlers by priority and logs handler errors.
     */
    public Event callEvent(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return event;
    }

    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        return (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
    }

    /**
     * Jumps straight to the target tick.
     */
    public void runTicks(long ticks) {
        tick += ticks;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (task.due <= tick && tasks.remove(task)) task.run();
        }
    }
}
