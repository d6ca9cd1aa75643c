/*
 * Restores hunger. A player holding system.feed or system.* feeds themselves with no argument.
 * With system.feed.other they can instead feed one named online player, and then both sides get a
 * line naming the other in their Config colour. Wrong argument counts get the usage line, and the
 * console gets noPlayer.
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
 * Fills the food level of the sender, or of another online player with system.feed.other.
 */
public class Command_feed implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("system.feed") || p.hasPermission("system.*")) {
				if(args.length == 0) {
					p.sendMessage(ServerSystem.prefix + "§aDein Hunger wurde gestillt.");
					// 20 is the full food bar; only the food level is set, and saturation is left
					// as it is.
					p.setFoodLevel(20);
				}else{
					if(args.length == 1) {
						if(p.hasPermission("system.feed.other")) {
							// A name with no online match returns null, which leads to the pno
							// line and changes nothing.
							Player p2 = Bukkit.getPlayer(args[0]);
							if(p2 != null) {
								p.sendMessage(ServerSystem.prefix + "§aDu hast den Hunger von " + Config.getColor(p2) + p2.getName() + " §agestillt.");
								p2.sendMessage(ServerSystem.prefix + "§aDein Hunger wurde von " + Config.getColor(p) + p.getName() + " §agestillt.");
								p2.setFoodLevel(20);
							}else{
								p.sendMessage(ServerSystem.prefix + ServerSystem.pno);
							}
						}else{
							p.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
						}
					}else{
						p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/feed <Spieler>"));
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
