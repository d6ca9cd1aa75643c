/*
 * Handles the night command: a player with system.night or system.* sets their current world's
 * time to 13000, and anyone else gets the matching refusal message.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_night implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(p.hasPermission("system.night") || p.hasPermission("system.*")) {
				p.getWorld().setTime(13000);
				p.sendMessage(ServerSystem.prefix + "§7Du hast die Zeit auf §eNacht §7gestellt.");
			} else {
				p.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
			}
		} else {
			sender.sendMessage(ServerSystem.noPlayer);
		}
		// Returning true on every path keeps Bukkit from also sending the command's usage text.
		return true;
	}

}
