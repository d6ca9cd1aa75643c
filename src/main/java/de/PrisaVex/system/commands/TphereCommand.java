/*
 * Lets a player holding system.tphere or system.* pull another online player to their own
 * location, telling both of them. Console senders, missing permission, a wrong argument count and
 * an unknown name each get a message instead.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TphereCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player) {
            final Player player = (Player) sender;
            if (player.hasPermission("system.tphere") || player.hasPermission("system.*")) {

                if (args.length == 1) {
                    // Bukkit.getPlayer only matches players who are online, so an offline or
                    // unknown name yields null and the not-found message below.
                    Player p2 = Bukkit.getPlayer(args[0]);

                    if (p2 != null) {
                        player.sendMessage(ServerSystem.prefix + "§aDer Spieler " + Config.getColor(p2) + p2.getName() + " §awird zu dir teleportiert.");
                        // The target takes the caller's location at this moment, including the
                        // direction the caller faces.
                        p2.teleport(player.getLocation());
                        p2.sendMessage(ServerSystem.prefix + "§aDu wurdest zu " +  Config.getColor(player) + player.getName() + " §ateleportiert.");
                    } else {
                        player.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                    }
                } else {
                    player.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/tphere <Spieler>"));
                }
            } else {
                player.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
            }
        } else {
            sender.sendMessage(ServerSystem.noPlayer);
        }
        return true;
    }
}
