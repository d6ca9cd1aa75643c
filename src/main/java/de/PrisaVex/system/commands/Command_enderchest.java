/*
 * Lets a player with system.enderchest or system.* open an ender chest. With no argument it opens
 * their own. With one name it opens the named online player's chest, which also needs
 * system.enderchest.other. Any other argument count gets the usage line, and non-player senders
 * get noPlayer.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Opens the sender's ender chest, or another online player's with system.enderchest.other.
 */
public class Command_enderchest implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("system.enderchest") || p.hasPermission("system.*")) {
				if(args.length == 0) {
					p.openInventory(p.getEnderChest());
				}else{
					// The other-player branch checks system.enderchest.other by itself, so
					// system.* alone does not open someone else's chest here.
					if(args.length == 1) {
						if(p.hasPermission("system.enderchest.other")) {
							// getPlayer looks among online players only, so an offline or unknown
							// name gives null and the pno line.
							Player p2 = Bukkit.getPlayer(args[0]);
							if(p2 != null) {
								p.openInventory(p2.getEnderChest());
							}else{
								p.sendMessage(ServerSystem.prefix + ServerSystem.pno);
							}
						}else{
							p.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
						}
					}else{
						p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/enderchest <Spieler>"));
					}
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
