/*
 * Base class for version-specific scoreboards: each subclass implements set and can use shared
 * helpers that read scoreboard.yml and fill in text placeholders.
 */
package de.PrisaVex.system.scoreboard;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.SystemAPI;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public abstract class VersionScoreboard {

	private final ServerSystem serverSystem;

	public VersionScoreboard(ServerSystem serverSystem) {
		this.serverSystem = serverSystem;
	}

	public abstract void set(@NotNull Player player);

	/**
	 * Reloads scoreboard.yml from disk on every call, so there is no cached copy and each call
	 * reads the file.
	 */
	public YamlConfiguration getConfiguration() {
		return YamlConfiguration.loadConfiguration(serverSystem.getFile("scoreboard.yml"));
	}

	/**
	 * Turns & into § color codes and fills in %name%, %money% (the balance looked up by UUID
	 * string) and %online% (the current player count). It then runs PlaceholderAPI only if the
	 * server reports it available. For example, "&aHi %name%" for Steve becomes "§aHi Steve".
	 */
	public String setPlaceholders(Player player, String text) {
		if (serverSystem.isPlaceholderAPI())
			return PlaceholderAPI.setPlaceholders(player, text.replaceAll("&", "§").replaceAll("%name%", player.getName()).replaceAll("%money%", String.valueOf(SystemAPI.getInstance().getMoneyAPI().getMoney(player.getUniqueId().toString()))).replaceAll("%online%", String.valueOf(Bukkit.getOnlinePlayers().size())));
		else return text.replaceAll("&", "§").replaceAll("%name%", player.getName()).replaceAll("%money%", String.valueOf(SystemAPI.getInstance().getMoneyAPI().getMoney(player.getUniqueId().toString()))).replaceAll("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
	}
}
