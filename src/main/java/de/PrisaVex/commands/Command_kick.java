/*
 * Handles a kick command that takes exactly two arguments, a target name and a one-word reason. A
 * player sender needs "system.kick" permission and may not kick itself, while the console skips
 * both checks. On success the target is kicked with the reason as its kick message, the sender is
 * told, and two broadcasts go to every holder of "system.kick".
 */
package de.PrisaVex.commands;

import de.PrisaVex.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_kick implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender instanceof Player) {

			Player spieler = (Player) sender;

			if (spieler.hasPermission("system.kick")) {

				if (args.length == 0) {

					spieler.sendMessage(Main.prefix + Main.kickverwendung);

				} else if (args.length == 1) {

					spieler.sendMessage(Main.prefix + Main.kickverwendung);

				} else if (args.length == 2) {

					// Null when no online player matches, which leads to the "pno" message.
					Player target = Bukkit.getPlayer(args[0]);

					// Refused whether the typed name is the sender's own or the lookup resolves
					// it, for example a shortened name, to the sender.
					if (args[0].equalsIgnoreCase(spieler.getName()) || spieler.equals(target)) {

						spieler.sendMessage(Main.prefix + "§cDu kannst dich nicht selber kicken!");

					} else if (target != null) {

						// Sent before the kick, and the target's name is read from the same object
						// afterwards for the broadcasts.
						spieler.sendMessage(
								Main.prefix + "§6Du hast den Spieler §a" + target.getName() + " §6gekickt.");
						target.kickPlayer(args[1]);
						// Only holders of "system.kick" receive this, so a kicking player sees it
						// too.
						Bukkit.broadcast(Main.prefix + "§6Der Spieler §a" + target.getName()
								+ " §6wurde von §4" + spieler.getName() + " §6gekickt.", "system.kick");
						Bukkit.broadcast(Main.prefix + "§3Grund§8: §c" + args[1], "system.kick");

					} else {

						spieler.sendMessage(Main.prefix + Main.pno);

					}

				} else {

					spieler.sendMessage(Main.prefix + Main.kickverwendung);

				}

			} else {

				spieler.sendMessage(Main.prefix + Main.noperm);

			}

		} else {

			// The console branch has no permission or self-kick check.
			if (args.length == 0) {

				sender.sendMessage(Main.prefix + Main.kickverwendung);

			} else if (args.length == 1) {

				sender.sendMessage(Main.prefix + Main.kickverwendung);

			} else if (args.length == 2) {

				Player target = Bukkit.getPlayer(args[0]);

				if (target != null) {

					sender.sendMessage(Main.prefix + "§6Du hast den Spieler §a" + target.getName() + " §6gekickt.");
					target.kickPlayer(args[1]);
					Bukkit.broadcast(Main.prefix + "§6Der Spieler §a" + target.getName()
							+ " §6wurde von §4Console §6gekickt.", "system.kick");
					Bukkit.broadcast(Main.prefix + "§3Grund§8: §c" + args[1], "system.kick");

				} else {

					sender.sendMessage(Main.prefix + Main.pno);

				}

			} else {

				sender.sendMessage(Main.prefix + Main.kickverwendung);

			}

		}

		// Returning true on every path keeps Bukkit from printing the command's registered usage.
		return true;
	}

}
