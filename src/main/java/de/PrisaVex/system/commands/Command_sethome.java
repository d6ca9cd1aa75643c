/*
 * Saves the player's current position as their single home in a per-player YAML file under
 * plugins/Server-System/playerdata, named by UUID. It needs system.home or system.*, no arguments
 * and a player sender. The world name, coordinates and view angles are written under the Home
 * section, replacing any earlier home.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_sethome implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player){
            Player p = (Player)sender;
            if(p.hasPermission("system.home") || p.hasPermission("system.*")){
                if(args.length == 0){
                    // The path is relative to the server's working directory. loadConfiguration
                    // gives an empty configuration when the file does not exist yet, so the first
                    // home creates the file on save.
                    File file = new File("plugins/Server-System/playerdata/" + p.getUniqueId().toString() + ".yml");
                    // Loading the file first keeps any other keys already in the player's file,
                    // since only the Home entries are overwritten.
                    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
                    String world = p.getWorld().getName();
                    double x = p.getLocation().getX();
                    double y = p.getLocation().getY();
                    double z = p.getLocation().getZ();
                    // Yaw and pitch are float values, stored here as doubles.
                    double yaw = p.getLocation().getYaw();
                    double pitch = p.getLocation().getPitch();
                    cfg.set("Home.world", world);
                    cfg.set("Home.X", x);
                    cfg.set("Home.Y", y);
                    cfg.set("Home.Z", z);
                    cfg.set("Home.yaw", yaw);
                    cfg.set("Home.pitch", pitch);
                    try {
                        // The success message is sent only after the save succeeds.
                        cfg.save(file);
                        p.sendMessage(ServerSystem.prefix + "§aErfolgreich Home gesetzt.");
                    } catch (IOException e) {
                        e.printStackTrace();
                        p.sendMessage(ServerSystem.prefix + "§cDas Home konnte nicht gespeichert werden.");
                    }
                }else{
                    // Any argument is rejected, so homes cannot be named.
                    p.sendMessage(ServerSystem.prefix +"§cVerwendung: /sethome");
                }
            }else{
                p.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
            }
        }else{
            sender.sendMessage(ServerSystem.noPlayer);
        }
        return true;
    }
}
