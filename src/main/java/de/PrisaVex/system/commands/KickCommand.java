/*
 * Handles /kick: it looks up the named online player, joins the remaining words into a reason,
 * disconnects the target with the configured kick message and announces the kick to everyone
 * holding system.kick. Players need system.kick or system.* and cannot kick themselves. Console
 * senders skip both checks and are named in the broadcast with the colour read from
 * System.Farben.Console. With fewer than two arguments only the usage line is printed, because a
 * reason is required.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KickCommand implements CommandExecutor {
    /**
     * Plugin instance, read only for the kick message and the console colour in its configuration.
     */
    private final ServerSystem serverSystem;

    public KickCommand(ServerSystem serverSystem) {
        this.serverSystem = serverSystem;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("system.kick") || player.hasPermission("system.*")) {
                // Zero and one argument get the same usage reply, so only a name plus at least one
                // reason word reaches the kick.
                if (args.length == 0) {
                    player.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/kick <Spieler> <Grund>"));
                } else if (args.length == 1) {
                    player.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/kick <Spieler> <Grund>"));
                } else {
                    // Bukkit.getPlayer returns null when no online player matches. That case is
                    // tested last, after the self-check.
                    Player p2 = Bukkit.getPlayer(args[0]);
                    // Refused whether the typed name is the sender's own or the lookup resolves
                    // it, for example a shortened name, to the sender.
                    if (args[0].equals(player.getName()) || player.equals(p2)) {
                        player.sendMessage(ServerSystem.prefix + "§cDu kannst dich nicht selber kicken!");
                    } else if (p2 != null) {
                        StringBuilder reason = new StringBuilder();
                        // Each word after the name is appended with a leading space, so "/kick
                        // Steve spam bot" yields " spam bot". That space separates the reason from
                        // whatever comes before %grund% or "§c".
                        for (int i = 1; i < args.length; i++) {
                            reason.append(" ").append(args[i]);
                        }
                        player.sendMessage(ServerSystem.prefix + "§6Du hast den Spieler " + Config.getColor(p2) + p2.getName() + " §6gekickt.");
                        // The configured message turns '&' into '§' colour codes and puts the
                        // reason in place of %grund%, word for word.
                        p2.kickPlayer(ServerSystem.prefix + "\n" + this.serverSystem.getConfig().getString("System.Kick.Nachricht").replaceAll("&", "§").replace("%grund%", reason.toString()));
                        // Bukkit.broadcast delivers only to recipients holding the given
                        // permission, so the announcement and the reason reach holders of
                        // system.kick and not every player.
                        Bukkit.broadcast(ServerSystem.prefix + "§6Der Spieler " + Config.getColor(p2) + p2.getName() + " §6wurde von " + Config.getColor(player) + player.getName() + " §6gekickt.", "system.kick");
                        Bukkit.broadcast(ServerSystem.prefix + "§3Grund§8: §c" + reason.toString(), "system.kick");
                    } else {
                        player.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                    }
                }
            } else {
                player.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
            }
        } else {
            if (args.length == 0) {
                sender.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/kick <Spieler> <Grund>"));
            } else if (args.length == 1) {
                sender.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/kick <Spieler> <Grund>"));
            } else {
                // The console branch has no permission test and no self-kick test. Otherwise it
                // does the same lookup, reason building and kick as the player branch.
                Player p2 = Bukkit.getPlayer(args[0]);
                if (p2 != null) {
                    StringBuilder reason = new StringBuilder();
                    for (int i = 1; i < args.length; i++) {
                        reason.append(" ").append(args[i]);
                    }
                    sender.sendMessage(ServerSystem.prefix + "§6Du hast den Spieler " + Config.getColor(p2) + p2.getName() + " §6gekickt.");
                    p2.kickPlayer(ServerSystem.prefix + "\n" + this.serverSystem.getConfig().getString("System.Kick.Nachricht").replaceAll("&", "§").replace("%grund%", reason.toString()));
                    // The console colour is inserted exactly as stored in the configuration,
                    // without the '&' to '§' conversion applied to the kick message.
                    Bukkit.broadcast(ServerSystem.prefix + "§6Der Spieler " + Config.getColor(p2) + p2.getName() + " §6wurde von " + this.serverSystem.getConfig().getString("System.Farben.Console") + " Console §6gekickt.", "system.kick");
                    Bukkit.broadcast(ServerSystem.prefix + "§3Grund§8: §c" + reason.toString(), "system.kick");
                } else {
                    sender.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                }
            }
        }
        return true;
    }
}
