/*
 * Handles /ban <player> <reason...> for players only: an online, non-operator target is kicked
 * with the reason and a permanent-ban notice, then the reason and the banning player's name are
 * stored in bans.yml under the target's UUID. The Grund key written here is what the check command
 * tests to decide whether a player is banned.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_ban implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if(player.hasPermission("system.ban") || player.hasPermission("system.*")) {
				if(args.length >= 2) {
					Player p2 = Bukkit.getPlayer(args[0]);
					if(p2 != null) {
						if(!p2.isOp()) {
							StringBuilder reason = new StringBuilder();
							// Joins args[1] onward, each followed by a space, so "/ban Steve grief
							// spam" gives "grief spam "; args.length is at least 2 here, so the
							// loop ends.
							for(int i = 1; i != args.length; i++) {
								reason.append(args[i] + " ");
							}
							player.sendMessage(ServerSystem.prefix + "§cDu hast den Spieler " + Config.getColor(p2) + p2.getName() + " §cgebannt.");
							p2.kickPlayer(ServerSystem.prefix + "§cDu wurdest gebannt. \n\n§cGrund:§4" + reason + " \n\n§cVerbleibene Zeit: §4PERMANENT");
							
							File file = ServerSystem.getInstance().getFile("bans.yml");
							YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							cfg.set(p2.getUniqueId().toString() + ".Grund", reason.toString());
							cfg.set(p2.getUniqueId().toString() + ".Von", player.getName());
							// The kick has already happened, so a failed save leaves the player
							// kicked but unrecorded, and the error is only printed.
							try {
								cfg.save(file);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}else{
							player.sendMessage(ServerSystem.prefix + "§cDu kannst diesen Spieler nicht bannen.");
						}
					}else{
						player.sendMessage(ServerSystem.prefix + ServerSystem.pno);
					}
				}else{
					player.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/ban <Spieler> <Grund>"));
				}
			}
		}else{
			sender.sendMessage(ServerSystem.noPlayer);
		}
		return true;
	}
}
