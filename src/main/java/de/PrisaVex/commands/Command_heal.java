/*
 * Handles /heal, which sets health and food to 20 either for the sender or, with a single name
 * argument, for another online player, answering with the messages loaded into Main.
 */
package de.PrisaVex.commands;

import de.PrisaVex.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_heal implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The console cannot be healed itself, so any non-player sender gets only the noplayer
		// message.
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("system.heal") || p.hasPermission("system.heal.*") || p.hasPermission("system.*")) {
				// No argument heals the sender, one argument heals a target, and two or more show
				// the usage text.
				if(args.length == 0) {
					p.sendMessage(Main.prefix + "§aDu wurdest geheilt.");
					p.setHealth(20);
					p.setFoodLevel(20);
				} else if(args.length == 1) {
					// Healing others also needs the literal node system.heal.other, even for a
					// player who passed the check above through system.heal.* or system.*.
					if(p.hasPermission("system.heal.other")) {
						// Returns null when no matching player is online.
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null) {
							p.sendMessage(Main.prefix + "§aDu hast §e" + target.getName() + " §aerfolgreich geheilt.");
							target.sendMessage(Main.prefix + "§aDu wurdest von §e" + p.getName() + " §ageheilt.");
							target.setHealth(20);
							target.setFoodLevel(20);
						} else {
							p.sendMessage(Main.prefix + Main.pno);
						}
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else {
					p.sendMessage(Main.prefix + Main.healverwendung);
				}
			} else {
				p.sendMessage(Main.prefix + Main.noperm);
			}
		} else {
			sender.sendMessage(Main.prefix + Main.noplayer);
		}
		// Always true, so Bukkit never prints the usage text from plugin.yml; usage errors are
		// handled above.
		return true;
	}

}
