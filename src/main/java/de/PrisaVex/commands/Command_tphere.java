/*
 * Teleports a named online player to the sender's current location. Only a player holding
 * "system.tphere" may use it, with exactly one argument; other argument counts show usage and
 * other senders are refused.
 */
package de.PrisaVex.commands;

import de.PrisaVex.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_tphere implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender instanceof Player) {

			Player spieler = (Player) sender;

			if (spieler.hasPermission("system.tphere")) {

				if (args.length == 0) {

					spieler.sendMessage(Main.prefix + "§cVerwendung: /tphere <Spieler>");

				} else if (args.length == 1) {

					// Null when no online player matches the name, handled by the else branch.
					Player target = Bukkit.getPlayer(args[0]);

					if (target != null) {

						spieler.sendMessage(
								Main.prefix + "§aDer Spieler §e" + target.getName() + " §awird zu dir teleportiert.");
						// The sender's location is read at this moment, so later movement by the
						// sender does not affect it.
						target.teleport(spieler.getLocation());
						target.sendMessage(
								Main.prefix + "§aDu wurdest zu §e" + spieler.getName() + " §ateleportiert.");

					} else {

						spieler.sendMessage(Main.prefix + Main.pno);

					}

				} else {

					spieler.sendMessage(Main.prefix + "§cVerwendung: /tphere <Spieler>");

				}

			} else {

				spieler.sendMessage(Main.prefix + Main.noperm);

			}

		} else {

			// The console has no location to teleport to, so non-player senders are refused.
			sender.sendMessage(Main.prefix + Main.noplayer);

		}

		return true;
	}

}
