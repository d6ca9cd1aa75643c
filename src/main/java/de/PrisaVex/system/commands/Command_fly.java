/*
 * Switches permission to fly. toggle flips allowFlight on the target and sends the target the
 * enabled or disabled text from the config. The sender can act on themselves, or on a named online
 * player with system.fly.other, and then also gets a line coloured and worded after the new state.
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
 * Switches flying on or off for the sender, or for another online player with system.fly.other.
 */
public class Command_fly implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("system.fly") || p.hasPermission("system.*")) {
				if(args.length == 0) {
					toggle(p);
				}else{
					if(args.length == 1) {
						if(p.hasPermission("system.fly.other")) {
							Player p2 = Bukkit.getPlayer(args[0]);
							if(p2 != null) {
								toggle(p2);
								// getAllowFlight is read after toggle, so this reports the state
								// just set: a target who could not fly before is shown as
								// activated.
								p.sendMessage(ServerSystem.prefix + "§aDu hast das Fliegen von " + Config.getColor(p2) + p2.getName() + (p2.getAllowFlight() ? " §aaktiviert." : " §cdeaktiviert."));
							}else{
								p.sendMessage(ServerSystem.prefix + ServerSystem.pno);
							}
						}else{
							p.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
						}
					}else{
						p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/fly <Spieler>"));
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
	 * Flips allowFlight and tells the player the resulting state. The text comes from
	 * System.Fly.Aktiviert or System.Fly.Deaktiviert, with every & replaced by § so the config can
	 * use & colour codes.
	 */
	private static void toggle(Player p) {
		p.setAllowFlight(!p.getAllowFlight());
		String key = p.getAllowFlight() ? "System.Fly.Aktiviert" : "System.Fly.Deaktiviert";
		p.sendMessage(ServerSystem.prefix + ServerSystem.getInstance().getConfig().getString(key).replaceAll("&", "§"));
	}
}
