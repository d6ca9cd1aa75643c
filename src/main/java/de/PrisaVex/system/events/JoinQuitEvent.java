/*
 * Handles players joining and leaving. Both handlers read the ban file from disk on every event,
 * and a player with a ban reason gets no broadcast message (and is kicked on join). Otherwise the
 * join and quit texts come from the plugin config, with & changed to § colour codes and %name%
 * filled in. When those features are enabled, every online player's scoreboard and the tab
 * prefixes are rebuilt.
 */
package de.PrisaVex.System.events;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.System.methods.TabPrefix;
import de.PrisaVex.system.utils.Updater;
import de.PrisaVex.system.scoreboard.Scoreboard;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitEvent implements Listener {
	//★Join- und Quit-Events
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		// The file is reloaded on each join, so bans written to it since the last event take
		// effect without a plugin reload.
		File file = new File("plugins/Server-System/data/bans.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// Any non-null Grund entry counts as a ban; no expiry is checked, so the kick text always
		// says permanent.
		if (cfg.getString(p.getUniqueId().toString() + ".Grund") != null) {
			p.kickPlayer(ServerSystem.prefix + "§cDu bist gebannt. \n\n§cGrund:§4" + cfg.getString(p.getUniqueId().toString() + ".Grund") + " \n\n§cVerbleibene Zeit: §4PERMANENT");
			// Clearing the join message hides the banned player's attempt from everyone else.
			e.setJoinMessage(null);
			return;
		}
		
		if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Join-Nachricht")) {
			e.setJoinMessage(ServerSystem.getInstance().getConfig().getString("System.Join und Left.Join").replaceAll("&", "§").replaceAll("%name%", p.getName()));
		} else {
			e.setJoinMessage(null);
		}
		
		if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Willkommens-Nachricht")) {
			p.sendMessage(ServerSystem.prefix + ServerSystem.getInstance().getConfig().getString("System.Join und Left.Willkommens-Nachricht").replaceAll("&", "§"));
		}
		
		if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Scoreboard")) {
			// Every online player's board is reset, not only the newcomer's.
			for (Player all : Bukkit.getOnlinePlayers()) {
				Scoreboard.set(all);
			}
		}
		
		if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Tablist-Prefix")) {
			TabPrefix.set();
		}
		
		if (Updater.mustUpdate() && p.hasPermission("system.update")) {
			p.sendMessage(ServerSystem.prefix + "§aDu benutzt nicht die neueste Version vom Server-System:");
			p.sendMessage(ServerSystem.prefix + "§ahttps://www.spigotmc.org/resources/62492");
		}
		
		// Only an exact, case-sensitive name match gets this version notice.
		if (p.getName().equals("PluginDev")) {
			p.sendMessage("§aDieser Server nutzt dein Plugin (ServerSystem v." + ServerSystem.getInstance().getDescription().getVersion() + ")");
		}
	}
	
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		
		File file = new File("plugins/Server-System/data/bans.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// Mirrors the join check, so a player kicked for a ban leaves no quit message either.
		if (cfg.getString(p.getUniqueId().toString() + ".Grund") != null) {
			e.setQuitMessage(null);
			return;
		}
		
		if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Quit-Nachricht")) {
			e.setQuitMessage(ServerSystem.getInstance().getConfig().getString("System.Join und Left.Quit").replaceAll("&", "§").replaceAll("%name%", p.getName()));
		} else {
			e.setQuitMessage(null);
		}
		
		// Runs the same refresh as on join after someone leaves.
		if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Scoreboard")) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				Scoreboard.set(all);
			}
		}
		
		if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Tablist-Prefix")) {
			TabPrefix.set();
		}
	}
}
