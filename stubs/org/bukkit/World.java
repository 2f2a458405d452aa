// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.*;

public class World {
    public List<Entity> entities = new ArrayList<>();
    private Map<Location, Block> blocks = new HashMap<>();
    private String name;

    public World(String name) { this.name = name; }
    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
    }

    /**
     * Every spawn gives a Donkey whatever the type, unlike Bukkit.
     */
    public Entity spawnEntity(Location location, EntityType type) {
        Donkey donkey = new Donkey();
        donkey.location = location;
        entities.add(donkey);
        return donkey;
    }
}
