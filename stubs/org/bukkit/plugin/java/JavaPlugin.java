// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private Map<String, Command> commands = new HashMap<>();
    private String name;
    private File configFile;
    private FileConfiguration config = new FileConfiguration();

    public JavaPlugin() {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        name = (String) description.get("name");
        ((Map<String, Object>) description.get("commands")).keySet().forEach(command -> commands.put(command, new Command()));
        configFile = new File(Bukkit.getServer().folder, name + "/config.yml");
        // Config is read once here, without bundled defaults. Bukkit loads it on the first
        // getConfig and adds the jar's config.yml as defaults.
        try (Reader reader = new FileReader(configFile)) {
            config.values.putAll(new Yaml().load(reader));
        } catch (IOException e) {
            // no config.yml yet
        }
    }

    public String getName() { return name; }
    public Server getServer() { return Bukkit.getServer(); }
    public Command getCommand(String name) { return commands.get(name); }

    public FileConfiguration getConfig() { return config; }

    public void saveConfig() {
        configFile.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(configFile)) {
            new Yaml().dump(config.values, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() { }
    public void onDisable() { }
}
