/*
 * Saves the sending player's current world, position and facing as their single home in a
 * per-player YAML file named after their UUID under plugins/Server-System/playerdata. It needs
 * system.home or system.*, takes no arguments and rejects console senders.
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

public class SethomeCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("system.home") || p.hasPermission("system.*")) {
                if (args.length == 0) {
                    File file = new File("plugins/Server-System/playerdata/" + p.getUniqueId().toString() + ".yml");
                    // The file is loaded before writing, so keys already in it outside Home are
                    // kept when it is saved. Running /sethome again overwrites the same Home keys,
                    // which leaves one home per player.
                    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
                    String world = p.getWorld().getName();
                    double x = p.getLocation().getX();
                    double y = p.getLocation().getY();
                    double z = p.getLocation().getZ();
                    // Yaw and pitch are floats, widened to double here and stored as doubles.
                    double yaw = p.getLocation().getYaw();
                    double pitch = p.getLocation().getPitch();
                    cfg.set("Home.world", world);
                    cfg.set("Home.X", x);
                    cfg.set("Home.Y", y);
                    cfg.set("Home.Z", z);
                    cfg.set("Home.yaw", yaw);
                    cfg.set("Home.pitch", pitch);
                    try {
                        cfg.save(file);
                        p.sendMessage(ServerSystem.prefix + "§aErfolgreich Home gesetzt.");
                    } catch (IOException e) {
                        // If saving fails, the stack trace is printed and the player gets no
                        // message.
                        e.printStackTrace();
                    }
                } else {
                    p.sendMessage(ServerSystem.prefix + "§cVerwendung: /sethome");
                }
            } else {
                p.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
            }
        } else {
            sender.sendMessage(ServerSystem.noPlayer);
        }
        return true;
    }
}
