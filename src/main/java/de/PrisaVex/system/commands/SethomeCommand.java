package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Writes the player's current position into their own playerdata YAML under "Home". Any existing
 * home is overwritten.
 */
public class SethomeCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("system.home") || p.hasPermission("system.*")) {
                if (args.length == 0) {
                    // The path is relative to the server's working directory. It is keyed by UUID,
                    // so the home survives name changes.
                    File pd = new File("plugins/Server-System/playerdata/" + p.getUniqueId().toString() + ".yml");
                    // A missing file loads as an empty configuration, so the first sethome creates
                    // it on save.
                    YamlConfiguration ypd = YamlConfiguration.loadConfiguration(pd);
                    String world = p.getWorld().getName();
                    double x = p.getLocation().getX();
                    double y = p.getLocation().getY();
                    double z = p.getLocation().getZ();
                    // Yaw and pitch are floats widened to double before storing.
                    double yaw = p.getLocation().getYaw();
                    double pitch = p.getLocation().getPitch();
                    ypd.set("Home.world", world);
                    ypd.set("Home.X", x);
                    ypd.set("Home.Y", y);
                    ypd.set("Home.Z", z);
                    ypd.set("Home.yaw", yaw);
                    ypd.set("Home.pitch", pitch);
                    try {
                        ypd.save(pd);
                        p.sendMessage(ServerSystem.prefix + "§aErfolgreich Home gesetzt.");
                    } catch (IOException e) {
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
