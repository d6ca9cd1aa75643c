/*
 * Clears the chat for everyone when the sender holds system.clearchat or system.*. Every online
 * player gets a run of blank lines and then a notice naming who cleared it. Any other sender gets
 * only the no-permission line.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Pushes the chat of every online player out of view. The console may use it too.
 */
public class Command_clearchat implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission("system.clearchat") || sender.hasPermission("system.*")) {
			// Players are shown with their Config colour. Any other sender, such as the console,
			// becomes the word Console, coloured by the code stored under System.Farben.Console,
			// with the section sign added in front here.
			String name = sender instanceof Player ? Config.getColor((Player) sender) + sender.getName() : "§" + ServerSystem.getInstance().getConfig().getString("System.Farben.Console") + "Console";
			for(Player all : Bukkit.getOnlinePlayers()) {
				// Each player gets exactly 100 empty lines, so every client ends up with 101 new
				// lines and the notice last.
				for(int i = 0; i < 100; i++) {
					all.sendMessage("");
				}
				all.sendMessage(ServerSystem.prefix + "§7Der Chat wurde von " + name + " §7geleert.");
			}
		}else{
			sender.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
		}
		return true;
	}
}
