/*
 * Teleports a player to a warp stored in warps.yml by the setwarp command, reading its world, X,
 * Y, Z, yaw and pitch keys. No permission is checked, and the file is read again on each call, so
 * newly saved warps work at once.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_warp implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(args.length == 1) {
				String name = args[0];
				File file = new File("plugins/Server-System/data/warps.yml");
				YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				// Any value stored under the name counts as an existing warp, even if some of its
				// keys are missing.
				if(cfg.get(name) != null) {
					String world = cfg.getString(name + ".world");
					// getDouble gives 0 for a missing coordinate key.
					double x = cfg.getDouble(name + ".X");
					double y = cfg.getDouble(name + ".Y");
					double z = cfg.getDouble(name + ".Z");
					double yaw = cfg.getDouble(name + ".yaw");
					double pitch = cfg.getDouble(name + ".pitch");
					// If the stored world is not loaded, getWorld yields null and the location has
					// no world to teleport to.
					Location loc = new Location(Bukkit.getWorld(world), x, y, z);
					// Yaw and pitch were saved as widened floats, so narrowing them back to float
					// loses nothing.
					loc.setYaw((float)yaw);
					loc.setPitch((float) pitch);
					if (loc.getWorld() != null) {
						p.teleport(loc);
						p.sendMessage(ServerSystem.prefix + "§7Du wurdest zu §a" + name + " §7teleportiert.");
					} else {
						p.sendMessage(ServerSystem.prefix + "§cDie Welt dieses Warps existiert nicht.");
					}
				} else {
					p.sendMessage(ServerSystem.prefix + "§cDieser Warp existiert nicht.");
				}
			} else {
				p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/warp <Name>"));
			}
		} else {
			sender.sendMessage(ServerSystem.noPlayer);
		}
		// Every outcome sends its own message, so true stops Bukkit's default usage reply.
		return true;
	}

}
