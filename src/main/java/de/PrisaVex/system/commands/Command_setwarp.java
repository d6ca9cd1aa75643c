/*
 * Saves the calling player's world name, position, yaw and pitch under a warp name in warps.yml,
 * using the same keys that the warp command reads back. The file is loaded, changed and saved on
 * each call, so setting an existing name overwrites that warp.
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

public class Command_setwarp implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(p.hasPermission("system.setwarp") || p.hasPermission("system.*")) {
				// Only exactly one argument is accepted; zero or several arguments get the usage
				// message instead.
				if(args.length == 1) {
					String name = args[0];
					String world = p.getWorld().getName();
					double x = p.getLocation().getX();
					double y = p.getLocation().getY();
					double z =p.getLocation().getZ();
					double yaw = p.getLocation().getYaw();
					double pitch = p.getLocation().getPitch();
					// This relative path resolves against the server process's working directory,
					// not the plugin's folder.
					File file = new File("plugins/Server-System/data/warps.yml");
					YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
					// The name becomes a config path, so a name containing a dot, such as "a.b",
					// is stored nested under section "a".
					cfg.set(name + ".world", world);
					cfg.set(name + ".X", x);
					cfg.set(name + ".Y", y);
					cfg.set(name + ".Z", z);
					cfg.set(name + ".yaw", yaw);
					cfg.set(name + ".pitch", pitch);
					cfg.options().copyDefaults(true);
					try {
						// If saving fails, the stack trace is printed and the player is told; no
						// success message is sent.
						cfg.save(file);
						// Sent only once the warp is stored.
						p.sendMessage(ServerSystem.prefix + "§7Erfolgreich §a" + name + " §7gesetzt.");
					} catch (IOException e) {
						e.printStackTrace();
						p.sendMessage(ServerSystem.prefix + "§cDer Warp konnte nicht gespeichert werden.");
					}
				} else {
					p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/setwarp <Name>"));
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
