/*
 * Sends any sender the configured System.Nachrichten.Forum text, framed by blank lines, with &
 * turned into § for colors; no permission is checked.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_forum implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		sender.sendMessage("");
		sender.sendMessage(ServerSystem.prefix + ServerSystem.getInstance().getConfig().getString("System.Nachrichten.Forum").replaceAll("&", "§"));
		sender.sendMessage("");
		return true;
	}
}
