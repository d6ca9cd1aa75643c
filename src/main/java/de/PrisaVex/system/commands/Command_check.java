/*
 * Handles /check <player> for players only: it reloads bans.yml from disk on each call and reports
 * whether the named player's UUID has a Grund entry, showing the reason and who banned them.
 * Because the file is reread each time, a ban saved by the ban command shows up at once.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_check implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("system.check") || p.hasPermission("system.*")) {
				if(args.length == 1) {
					// Unlike getPlayer, this returns a player object for names that are not
					// online, so the target need not be connected and no null check follows.
					OfflinePlayer p2 = Bukkit.getOfflinePlayer(args[0]);
					YamlConfiguration cfg = YamlConfiguration.loadConfiguration(ServerSystem.getInstance().getFile("bans.yml"));
					if(cfg.getString(p2.getUniqueId().toString() + ".Grund") != null) {
						p.sendMessage(ServerSystem.prefix + "§cDieser Spieler ist gebannt.");
						p.sendMessage(ServerSystem.prefix + "§cGrund: §4" + cfg.getString(p2.getUniqueId().toString() + ".Grund"));
						p.sendMessage(ServerSystem.prefix + "§cVon: §4" + cfg.getString(p2.getUniqueId().toString() + ".Von"));
					}else{
						p.sendMessage(ServerSystem.prefix + "§cDieser Spieler ist nicht gebannt.");
					}
				}else{
					p.sendMessage(ServerSystem.prefix + "§cVerwendung: /check <Spieler>");
				}
			}
		}else{
			sender.sendMessage(ServerSystem.noPlayer);
		}
		return true;
	}
}
