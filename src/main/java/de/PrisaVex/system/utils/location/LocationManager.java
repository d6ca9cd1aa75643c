/*
 * Reads and writes one spawn point in a YAML file. Every call loads the file again, so nothing is
 * kept in memory and edits made to the file show up on the next read.
 */
package de.PrisaVex.system.utils.location;

import de.PrisaVex.system.ServerSystem;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps the spawn in locations.yml under Spawn.world, Spawn.X, Spawn.Y, Spawn.Z, Spawn.yaw and
 * Spawn.pitch.
 */
public class LocationManager {

    private final File file = ServerSystem.getInstance().getFile("locations.yml");

    /**
     * Null while no spawn is stored, or while its world is not loaded.
     */
    public Location getSpawnLocation() {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        // A missing world name and a world the server has not loaded both give null, so callers
        // must handle that case.
        if (cfg.getString("Spawn.world") == null || Bukkit.getWorld(cfg.getString("Spawn.world")) == null) {
            return null;
        }
        Location loc = new Location(Bukkit.getWorld(cfg.getString("Spawn.world")), cfg.getDouble("Spawn.X"), cfg.getDouble("Spawn.Y"), cfg.getDouble("Spawn.Z"));
        // Yaw and pitch are stored as doubles and narrowed back to float here; missing coordinate
        // keys read as 0.
        loc.setYaw((float) cfg.getDouble("Spawn.yaw"));
        loc.setPitch((float) cfg.getDouble("Spawn.pitch"));
        return loc;
    }

    public void setSpawnLocation(Location loc) {
        // The existing file is loaded first so other keys in it survive the save. If writing
        // fails, only the stack trace is printed and the old file stays.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        cfg.set("Spawn.world", loc.getWorld().getName());
        cfg.set("Spawn.X", loc.getX());
        cfg.set("Spawn.Y", loc.getY());
        cfg.set("Spawn.Z", loc.getZ());
        cfg.set("Spawn.yaw", (double) loc.getYaw());
        cfg.set("Spawn.pitch", (double) loc.getPitch());
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
