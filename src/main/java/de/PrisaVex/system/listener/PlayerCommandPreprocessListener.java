/*
 * Filters each command a player types before the server runs it. A command with no help topic is
 * cancelled with the configured not-found message. Behind separate config switches, commands that
 * list plugins, run /me, open /? or report the server version are cancelled with the
 * blocked-command message. All checks run in turn on the same lower-cased text, so a command such
 * as "/plx" can receive both messages.
 */
package de.PrisaVex.system.listener;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;

public class PlayerCommandPreprocessListener implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void onUnkown(PlayerCommandPreprocessEvent event) {
        Player p = event.getPlayer();
        // Lower-cased, as the server finds commands in any case, so "/PL" is blocked like "/pl".
        String msg = event.getMessage().toLowerCase();
        // The blocked-command text is read and its "&" colour codes are turned into "§" before any
        // check, so it is ready for each branch below.
        String blockedcmd = ServerSystem.getInstance().getConfig().getString("System.Allgemein.Blockierter Command").replaceAll("&", "§");

        // Skipped when another listener has already cancelled the event; the block checks below
        // still run.
        if (!event.isCancelled()) {
            // Only the first word is looked up, slash included; for example "/warp spawn" gives
            // "/warp".
            String command = msg.split(" ")[0];
            HelpTopic topic = Bukkit.getServer().getHelpMap().getHelpTopic(command);
            if (topic == null) {
                p.sendMessage(ServerSystem.prefix + ServerSystem.getInstance().getConfig().getString("System.Allgemein.Command existiert nicht").replaceAll("&", "§"));
                event.setCancelled(true);
            }
        }
        if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Block /plugins")) {
            // The match is by prefix, so every command beginning with "/pl" is caught, not only
            // "/plugins" and "/pl".
            if (msg.startsWith("/pl") || (msg.startsWith("/bukkit:pl"))) {
                event.setCancelled(true);
                p.sendMessage(ServerSystem.prefix + blockedcmd);
            }
        }
        if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Block /me")) {
            if (msg.startsWith("/me") || (msg.startsWith("/minecraft:me"))) {
                event.setCancelled(true);
                p.sendMessage(ServerSystem.prefix + blockedcmd);
            }
        }
        if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Block /?")) {
            // The "/bukkit:" forms are checked too, so the namespaced name cannot be used to reach
            // the same command.
            if (msg.startsWith("/?") || (msg.startsWith("/bukkit:?"))) {
                event.setCancelled(true);
                p.sendMessage(ServerSystem.prefix + blockedcmd);
            }
        }
        if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Block /version")) {
            // "/ver", "/version", "/about" and "/icanhasbukkit" all report the server version, so
            // they are blocked together.
            if (msg.startsWith("/ver") || (msg.startsWith("/bukkit:ver")) || msg.startsWith("/about") || msg.startsWith("/bukkit:about") || msg.startsWith("/icanhasbukkit")) {
                event.setCancelled(true);
                p.sendMessage(ServerSystem.prefix + blockedcmd);
            }
        }
    }
}
