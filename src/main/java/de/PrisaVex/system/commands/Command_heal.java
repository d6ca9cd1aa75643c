/*
 * Handles /heal and /heal <player> for players only: with no argument the sender's health and food
 * are set to 20, and with one argument an online target is healed and both sides are told. Healing
 * another player also requires system.heal.other, checked on its own, so system.heal.* or system.*
 * passes the first gate but not this one unless that permission is granted too.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_heal implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("system.heal") || p.hasPermission("system.heal.*") || p.hasPermission("system.*")) {
				if(args.length == 0) {
					p.sendMessage(ServerSystem.prefix + "§aDu wurdest geheilt.");
					// 20.0 health and 20 food are the usual full values; the confirmation is sent
					// before the change.
					p.setHealth(20.0);
					p.setFoodLevel(20);
				}else{
					if(args.length == 1) {
						if(p.hasPermission("system.heal.other")) {
							Player p2 = Bukkit.getPlayer(args[0]);
							if(p2 != null) {
								p.sendMessage(ServerSystem.prefix + "§aDu hast " + Config.getColor(p2) + p2.getName() + " §aerfolgreich geheilt.");
								p2.sendMessage(ServerSystem.prefix + "§aDu wurdest von " + Config.getColor(p) + p.getName() + " §ageheilt.");
								p2.setHealth(20.0);
								p2.setFoodLevel(20);
							}else{
								p.sendMessage(ServerSystem.prefix + ServerSystem.pno);
							}
						}else{
							p.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
						}
					}else{
						p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/heal <Spieler>"));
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
