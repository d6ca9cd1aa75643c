/*
 * Sets the world time to 0 (day) for a player with system.day or system.*, otherwise replies with
 * a no-permission or not-a-player message.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_day implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("system.day") || p.hasPermission("system.*")) {
				// Only the sender's current world changes.
				p.getWorld().setTime(0L);
				p.sendMessage(ServerSystem.prefix+"§7Du hast die Zeit auf §eTag §7gestellt.");
			}else {
				p.sendMessage(ServerSystem.prefix+ServerSystem.noperm);
			}
		}else {
			sender.sendMessage(ServerSystem.noPlayer);
		}
		// Returning true in every branch keeps Bukkit from printing the command's usage text.
		return true;
	}
}
