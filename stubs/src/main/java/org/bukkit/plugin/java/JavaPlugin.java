/*
 * Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin): server, description, data folder
 * plugins/<name>/ and config.yml are set up before the plugin's own fields are initialised.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private final Server server = Bukkit.getServer();
    private final PluginDescriptionFile description = JavaPluginLoader.loading;
    /**
     * Relative to the working directory here; Bukkit uses the folder holding the jar.
     */
    private final File configFile = new File(new File("plugins", description.getName()), "config.yml");
    private FileConfiguration config;

    public Server getServer() {
        return server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // Only the file on disk is read; Bukkit also sets the jar's config.yml as defaults.
        config = YamlConfiguration.loadConfiguration(configFile);
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** By name or alias, among this plugin's commands. */
    public PluginCommand getCommand(String name) {
        PluginCommand command = server.getPluginCommand(name.toLowerCase());
        return command != null && command.getPlugin() == this ? command : null;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
