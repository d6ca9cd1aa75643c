/*
 * Sends the joined arguments to every player behind a [Rundruf] tag, turning & into § so color
 * codes work; only system.broadcast is checked.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_broadcast implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission("system.broadcast")) {
			if(args.length == 0) {
				sender.sendMessage(ServerSystem.prefix + "§cVerwendung: /broadcast <Message>");
			}else{
				StringBuilder msg = new StringBuilder();
				for(int i = 0; i < args.length; i++) {
					// Each word gets a leading space, so "Hi &aall" becomes " Hi §aall" after the
					// gray tag.
					msg.append(" " + args[i]);
				}
				Bukkit.broadcastMessage("§8[§cRundruf§8]§7" + msg.toString().replaceAll("&", "§"));
			}
		}else{
			sender.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
		}
		return true;
	}
}
