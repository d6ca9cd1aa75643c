/*
 * Opens a named online player's inventory for a sender holding system.invsee or system.*. Exactly
 * one argument is required, otherwise the usage line is sent, and the console gets noPlayer.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Opens the inventory of another online player for the sender.
 */
public class Command_invsee implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("system.invsee") || p.hasPermission("system.*")) {
				// There is no form for oneself and no separate .other permission; the one
				// permission check covers every target.
				if(args.length == 1) {
					Player p2 = Bukkit.getPlayer(args[0]);
					if(p2 != null) {
						p.openInventory(p2.getInventory());
					}else{
						p.sendMessage(ServerSystem.prefix + ServerSystem.pno);
					}
				}else{
					p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/invsee <Spieler>"));
				}
			}else{
				p.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
			}
		}else{
			sender.sendMessage(ServerSystem.noPlayer);
		}
		return true;
	}
}
