/*
 * Sets a game mode given as a digit from 0 to 3. One argument applies it to the sender; two apply
 * it to a named online player and need system.gamemode.other. toGameMode turns the digit into a
 * GameMode or null, and any null leads to the usage line. setGameMode applies the mode and sends
 * the configured message for it.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sets game mode 0 to 3 for the sender, or for another online player with system.gamemode.other.
 */
public class Command_gamemode implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("system.gamemode") || p.hasPermission("system.*")) {
				// The count is checked before args[0] is read, so an empty argument list never
				// indexes past the end. A wrong count gives null just like a bad digit; for
				// example, /gamemode 4 gets the usage line.
				GameMode mode = args.length == 1 || args.length == 2 ? toGameMode(args[0]) : null;
				if(mode == null) {
					p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/gamemode <0-3> [Spieler]"));
				}else if(args.length == 1) {
					setGameMode(p, mode, args[0]);
				}else{
					if(p.hasPermission("system.gamemode.other")) {
						Player p2 = Bukkit.getPlayer(args[1]);
						if(p2 != null) {
							setGameMode(p2, mode, args[0]);
							p.sendMessage(ServerSystem.prefix + "§aDu hast den Gamemode von " + Config.getColor(p2) + p2.getName() + " §aauf §e" + args[0] + " §agesetzt.");
						}else{
							p.sendMessage(ServerSystem.prefix + ServerSystem.pno);
						}
					}else{
						p.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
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

	/**
	 * Only the exact strings 0, 1, 2 and 3 match; anything else, such as creative or a padded
	 * digit, returns null.
	 */
	private static GameMode toGameMode(String mode) {
		switch (mode) {
			case "0": return GameMode.SURVIVAL;
			case "1": return GameMode.CREATIVE;
			case "2": return GameMode.ADVENTURE;
			case "3": return GameMode.SPECTATOR;
		}
		return null;
	}

	/**
	 * number is always a string that toGameMode accepted, so parseInt gives 0 to 3 and the index
	 * into keys stays in range. For example, 1 picks Creative and reads System.Gamemode.Creative.
	 */
	private static void setGameMode(Player p, GameMode mode, String number) {
		String[] keys = {"Überleben", "Creative", "Abenteuer", "Spectator"};
		p.setGameMode(mode);
		p.sendMessage(ServerSystem.prefix + ServerSystem.getInstance().getConfig().getString("System.Gamemode." + keys[Integer.parseInt(number)]).replaceAll("&", "§"));
	}
}
