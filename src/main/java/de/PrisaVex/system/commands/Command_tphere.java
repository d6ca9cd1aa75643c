/*
 * Pulls a named online player to the sending player's current position. It needs system.tphere or
 * system.*, exactly one argument and a player sender, and tells both players about the move.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_tphere implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player){
            Player p = (Player)sender;
            if(p.hasPermission("system.tphere") || p.hasPermission("system.*")){
                if(args.length == 1){
                    // Only online players resolve; any other name gets the player-not-found
                    // message.
                    Player p2 = Bukkit.getPlayer(args[0]);
                    if(p2 != null){
                        p.sendMessage(ServerSystem.prefix + "§aDer Spieler " + Config.getColor(p2) + p2.getName() + " §awird zu dir teleportiert.");
                        // The target goes to the location taken at this moment, and the sender's
                        // confirmation above is sent before the teleport happens.
                        p2.teleport(p.getLocation());
                        p2.sendMessage(ServerSystem.prefix + "§aDu wurdest zu " + Config.getColor(p) + p.getName() + " §ateleportiert.");
                    }else{
                        p.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                    }
                }else{
                    p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/tphere <Spieler>"));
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
