/*
 * Runs on each join and quit. A player with a ban reason in bans.yml is kicked on join, and their
 * join and quit broadcasts are suppressed. Everyone else gets the configured join or quit message.
 * Each time, when those settings are on, the scoreboard of every online player and the tab
 * prefixes are set again. On join it also tells players with the system.update permission when
 * Updater reports that an update is due.
 */
package de.PrisaVex.system.listener;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.scoreboard.Scoreboard;
import de.PrisaVex.system.utils.TabPrefix;
import de.PrisaVex.system.utils.Updater;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoinQuitListener implements Listener {

    /**
     * Taken once, when the listener is built, so the plugin instance must exist by then.
     */
    private final ServerSystem serverSystem = ServerSystem.getInstance();

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(serverSystem.getFile("bans.yml"));

        // Only the ".Grund" key decides a ban, and the unban command removes exactly that key.
        if (cfg.getString(player.getUniqueId().toString() + ".Grund") != null) {
            // No expiry is read, so the kick text always reports the remaining time as permanent.
            player.kickPlayer(ServerSystem.prefix + "§cDu bist gebannt. " + "\n\n" + "§cGrund:"+"§4"+cfg.getString(player.getUniqueId().toString()+".Grund")+" \n\n"+"§cVerbleibene Zeit: §4PERMANENT");
            // Clearing the join message keeps other players from seeing a join line for someone
            // who is kicked at once.
            event.setJoinMessage(null);
            return;
        }

        if (serverSystem.getConfig().getBoolean("System.Settings.Join-Nachricht")) {
            event.setJoinMessage(ServerSystem.getInstance().getConfig().getString("System.Join und Left.Join").replaceAll("&", "§").replaceAll("%name%", player.getName()));
        } else {
            event.setJoinMessage(null);
        }
        if (serverSystem.getConfig().getBoolean("System.Settings.Willkommens-Nachricht")) {
            player.sendMessage(ServerSystem.prefix + ServerSystem.getInstance().getConfig().getString("System.Join und Left.Willkommens-Nachricht").replaceAll("&", "§"));
        }
        if (serverSystem.getConfig().getBoolean("System.Settings.Scoreboard")) {
            // Every online player's board is set again, not only the board of the player who
            // joined.
            for (Player all : Bukkit.getOnlinePlayers()) {
                Scoreboard.set(all);
            }
        }
        if (serverSystem.getConfig().getBoolean("System.Settings.Tablist-Prefix")) {
            TabPrefix.set();
        }
        if (Updater.mustUpdate() && (player.hasPermission("system.update"))) {
            player.sendMessage(ServerSystem.prefix + "§aDu benutzt nicht die neueste Version vom Server-System:");
            player.sendMessage(ServerSystem.prefix + "§ahttps://www.spigotmc.org/resources/62492");
        }
        if (player.getUniqueId().toString().equals("00000000-0000-4000-8000-000000000000")) {
            player.sendMessage("§aDieser Server nutzt dein Plugin (ServerSystem v." + serverSystem.getDescription().getVersion() + ")");
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // The ban file is opened by a path relative to the working directory.
        File file = new File("plugins/Server-System/data/bans.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        // A kicked player also fires a quit event, so a banned player's kick on join ends here
        // with no quit line.
        if (cfg.getString(player.getUniqueId().toString() + ".Grund") != null) {
            event.setQuitMessage(null);
            return;
        }

        // The quit message uses the same "&" to "§" and %name% replacement as the join message.
        if (serverSystem.getConfig().getBoolean("System.Settings.Quit-Nachricht")) {
            event.setQuitMessage(ServerSystem.getInstance().getConfig().getString("System.Join und Left.Quit").replaceAll("&", "§").replaceAll("%name%", player.getName()));
        } else {
            event.setQuitMessage(null);
        }
        if (serverSystem.getConfig().getBoolean("System.Settings.Scoreboard")) {
            for (Player all : Bukkit.getOnlinePlayers()) {
                Scoreboard.set(all);
            }
        }
        if (serverSystem.getConfig().getBoolean("System.Settings.Tablist-Prefix")) {
            TabPrefix.set();
        }
    }
}
