/*
 * Handles the kick command. It checks the sender, resolves the named online player, joins the
 * remaining arguments into a reason, disconnects the target with a configured screen, and tells
 * holders of system.kick who was kicked and why. Players need system.kick or system.* and may not
 * kick themselves; the console skips both checks. Both branches run the same steps in the same
 * order: confirmation to the sender, then kickPlayer, then two broadcasts. They differ only in how
 * the kicker is named.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_kick implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player)sender;
            if(player.hasPermission("system.kick") || player.hasPermission("system.*")){
                    // A player name and at least one reason word are required, so zero or one
                    // argument only prints the usage text.
                    if(args.length == 0) {
                        player.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/kick <Spieler> <Grund>"));
                    }else if(args.length == 1){
                        player.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/kick <Spieler> <Grund>"));
                    }else{
                        // Bukkit.getPlayer resolves the name against online players only, so an
                        // offline target gives null and ends at the player-not-found message
                        // below.
                        Player p2 = Bukkit.getPlayer(args[0]);
                        // Refused whether the argument is the sender's name or the lookup
                        // resolves it, for example a shortened name, to the sender.
                        if(args[0].equals(player.getName()) || player.equals(p2)){
                            player.sendMessage(ServerSystem.prefix + "§cDu kannst dich nicht selber kicken!");
                        }else {
                            if(p2 != null){
                                // Every word after the name gets a space in front, so the
                                // arguments Steve spam bot give the reason " spam bot", with a
                                // leading space.
                                StringBuilder reason = new StringBuilder();
                                for (int i = 1; i < args.length; i++) {
                                    reason.append(" ").append(args[i]);
                                }
                                player.sendMessage(ServerSystem.prefix + "§6Du hast den Spieler " + Config.getColor(p2) + p2.getName() + " §6gekickt.");
                                // The kick screen shows the prefix, a line break, then the
                                // configured System.Kick.Nachricht with & colour codes turned into
                                // § and %grund% replaced by the reason.
                                p2.kickPlayer(ServerSystem.prefix + "\n" + ServerSystem.getInstance().getConfig().getString("System.Kick.Nachricht").replaceAll("&", "§").replace("%grund%", reason.toString()));
                                // Bukkit.broadcast delivers only to senders holding the
                                // system.kick permission, so the notice and the reason line reach
                                // staff rather than every player.
                                Bukkit.broadcast(ServerSystem.prefix + "§6Der Spieler " + Config.getColor(p2) + p2.getName() + " §6wurde von " + Config.getColor(player) + player.getName() + " §6gekickt.", "system.kick");
                                Bukkit.broadcast(ServerSystem.prefix + "§3Grund§8: §c" + reason.toString(), "system.kick");
                            }else{
                                player.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                            }
                        }
                    }
            }else{
                player.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
            }
        }else{
            if(args.length == 0){
                sender.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/kick <Spieler> <Grund>"));
            }else if(args.length == 1){
                sender.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/kick <Spieler> <Grund>"));
            }else{
                // The console branch uses the same lookup and reason building as the player
                // branch, without the self-kick check, since the sender is not a player.
                Player p2 = Bukkit.getPlayer(args[0]);
                if(p2 != null){
                    StringBuilder reason = new StringBuilder();
                    for (int i = 1; i < args.length; i++) {
                        reason.append(" ").append(args[i]);
                    }
                    sender.sendMessage(ServerSystem.prefix + "§6Du hast den Spieler " + Config.getColor(p2) + p2.getName() + " §6gekickt.");
                    p2.kickPlayer(ServerSystem.prefix + "\n" + ServerSystem.getInstance().getConfig().getString("System.Kick.Nachricht").replaceAll("&", "§").replace("%grund%", reason.toString()));
                    // The console branch names the kicker in the System.Farben.Console colour
                    // instead of a player colour.
                    Bukkit.broadcast(ServerSystem.prefix + "§6Der Spieler " + Config.getColor(p2) + p2.getName() +" §6wurde von §" + ServerSystem.getInstance().getConfig().getString("System.Farben.Console") + " Console §6gekickt.", "system.kick");
                    Bukkit.broadcast(ServerSystem.prefix + "§3Grund§8: §c" + reason.toString(), "system.kick");
                }else{
                    sender.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                }
            }
        }
        return true;
    }
}
