/*
 * Handles /addmoney <player> <amount>: when the money system is on and the sender holds one of the
 * three permissions, it adds the parsed amount to an online player's balance through the money API
 * and reports the new balance. Every failure path sends a message except a missing permission,
 * which ends with no reply.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;
import de.PrisaVex.system.api.money.IMoneyAPI;
import de.PrisaVex.system.api.money.MoneyAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_addmoney implements CommandExecutor {
	
	public boolean onCommand(CommandSender commandSender, Command cmd, String label, String[] args) {
		if(ServerSystem.moneysys) {
			if(commandSender.hasPermission("system.addmoney") || commandSender.hasPermission("system.money.*") || commandSender.hasPermission("system.*")) {
				if(args.length == 2) {
					Player player2 = Bukkit.getPlayer(args[0]);
					if(player2 != null) {
						int money;
						try {
							// Any int parses, including negatives, so "-50" lowers the balance,
							// while "5.5" or "abc" throws and gets the format error.
							money = Integer.parseInt(args[1]);
						} catch (NumberFormatException e) {
							commandSender.sendMessage(ServerSystem.prefix + "§cUngültiges Format!");
							return true;
						}

						IMoneyAPI moneyAPI = MoneyAPI.getInstance();
						moneyAPI.addMoney(player2.getUniqueId().toString(), money);
						// The balance is read back after the add, keyed by the same UUID string.
						commandSender.sendMessage(ServerSystem.prefix + "§aDer Spieler " + Config.getColor(player2) + player2.getName() + " §ahat jetzt " + moneyAPI.getMoney(player2.getUniqueId().toString()) + "€");
					}else{
						commandSender.sendMessage(ServerSystem.prefix + ServerSystem.pno);
					}
				}else{
					commandSender.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/addmoney <Spieler> <Money>"));
				}
			}
		}else{
			commandSender.sendMessage(ServerSystem.prefix + "§cDas Money-System wurde deaktiviert.");
		}
		return true;
	}
}
