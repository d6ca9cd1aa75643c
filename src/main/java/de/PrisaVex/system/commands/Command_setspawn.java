/*
 * Stores the position of a player holding system.setspawn or system.* through the shared
 * LocationManager, replacing any earlier spawn; the console gets noPlayer.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Stores the sender's position as the spawn that /spawn teleports to.
 */
public class Command_setspawn implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("system.setspawn") || p.hasPermission("system.*")) {
				// The full location, yaw and pitch included, is handed over, and setSpawnLocation
				// writes it to locations.yml straight away.
				ServerSystem.getInstance().getLocationManager().setSpawnLocation(p.getLocation());
				p.sendMessage(ServerSystem.prefix + "§aDu hast den Spawn gesetzt.");
			}else{
				p.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
			}
		}else{
			sender.sendMessage(ServerSystem.noPlayer);
		}
		return true;
	}
}
