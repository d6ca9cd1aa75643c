/*
 * Works out a player's rank and the display strings for that rank from prefixe.yml, and reads name
 * colours from the plugin config. Ranks are numbered 1 to 15, and a player holds a rank when they
 * have the permission stored under "<n>.Permissions". getRank, getTablistPrefix and getChatPrefix
 * all test ranks from 1 upward and stop at the first one held, so the lowest number wins. Both
 * static fields are set when the class loads, so ServerSystem's instance must exist before any
 * member here is first used.
 */
package de.PrisaVex.system.api;

import de.PrisaVex.system.ServerSystem;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Config {

	private static final FileConfiguration config = ServerSystem.getInstance().getConfig();
	/**
	 * Nothing caches this file: every lookup below reloads it, so edits to prefixe.yml take effect
	 * on the next call.
	 */
	private static final File file = ServerSystem.getInstance().getFile("prefixe.yml");

	/**
	 * Puts a section sign in front of the configured colour code, so a stored value of c becomes
	 * §c. Operators get System.Farben.Operator and everyone else gets System.Farben.Normal.
	 */
	public static String getColor(Player player) {
		if(player.isOp()) {
			return "§" + config.getString("System.Farben.Operator");
		}else {
			return "§" + config.getString("System.Farben.Normal");
		}
	}

	/**
	 * Reloads prefixe.yml on each call. Any rank outside 1 to 15, such as 0 or 16, falls through
	 * the switch and returns null.
	 */
	public static String getPermissions(int rank) {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		switch (rank) {
			case 1:
				return cfg.getString("1.Permissions");
			case 2:
				return cfg.getString("2.Permissions");
			case 3:
				return cfg.getString("3.Permissions");
			case 4:
				return cfg.getString("4.Permissions");
			case 5:
				return cfg.getString("5.Permissions");
			case 6:
				return cfg.getString("6.Permissions");
			case 7:
				return cfg.getString("7.Permissions");
			case 8:
				return cfg.getString("8.Permissions");
			case 9:
				return cfg.getString("9.Permissions");
			case 10:
				return cfg.getString("10.Permissions");
			case 11:
				return cfg.getString("11.Permissions");
			case 12:
				return cfg.getString("12.Permissions");
			case 13:
				return cfg.getString("13.Permissions");
			case 14:
				return cfg.getString("14.Permissions");
			case 15:
				return cfg.getString("15.Permissions");
		}
		return null;
	}

	/**
	 * A rank that prefixe.yml does not define is held by no one.
	 */
	public static boolean hasRank(Player player, int rank) {
		// An out-of-range rank also gives null here, so hasRank(player, 0) is false.
		String permission = Config.getPermissions(rank);
		return permission != null && player.hasPermission(permission);
	}

	/**
	 * Returns the tablist prefix of the lowest-numbered rank the player holds, with & colour codes
	 * turned into §. A player holding ranks 4 and 9 gets 4.Tablist, and a player holding none gets
	 * null.
	 */
	public static String getTablistPrefix(Player player) {
		// cfg is used only for the prefix string. Each hasRank call loads the file again for its
		// permission, so one call can read prefixe.yml up to sixteen times.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if (hasRank(player, 1)) {
			return cfg.getString("1.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 2)) {
			return cfg.getString("2.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 3)) {
			return cfg.getString("3.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 4)) {
			return cfg.getString("4.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 5)) {
			return cfg.getString("5.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 6)) {
			return cfg.getString("6.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 7)) {
			return cfg.getString("7.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 8)) {
			return cfg.getString("8.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 9)) {
			return cfg.getString("9.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 10)) {
			return cfg.getString("10.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 11)) {
			return cfg.getString("11.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 12)) {
			return cfg.getString("12.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 13)) {
			return cfg.getString("13.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 14)) {
			return cfg.getString("14.Tablist").replaceAll("&", "§");
		}
		if (hasRank(player, 15)) {
			return cfg.getString("15.Tablist").replaceAll("&", "§");
		}
		return null;
	}

	/**
	 * Uses the same first-match scan as getTablistPrefix but reads the "<n>.Chat" key, so a stored
	 * &7 comes back as §7.
	 */
	public static String getChatPrefix(Player player) {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if (hasRank(player, 1)) {
			return cfg.getString("1.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 2)) {
			return cfg.getString("2.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 3)) {
			return cfg.getString("3.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 4)) {
			return cfg.getString("4.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 5)) {
			return cfg.getString("5.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 6)) {
			return cfg.getString("6.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 7)) {
			return cfg.getString("7.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 8)) {
			return cfg.getString("8.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 9)) {
			return cfg.getString("9.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 10)) {
			return cfg.getString("10.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 11)) {
			return cfg.getString("11.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 12)) {
			return cfg.getString("12.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 13)) {
			return cfg.getString("13.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 14)) {
			return cfg.getString("14.Chat").replaceAll("&", "§");
		}
		if (hasRank(player, 15)) {
			return cfg.getString("15.Chat").replaceAll("&", "§");
		}
		return null;
	}

	/**
	 * Returns the first rank from 1 to 15 that the player holds, so a player with ranks 2 and 5
	 * reports 2. It returns 0 when none is held, and 0 is never a real rank because
	 * getPermissions(0) is null.
	 */
	public static int getRank(Player p) {
		if (hasRank(p, 1)) {
			return 1;
		} else if (hasRank(p, 2)) {
			return 2;
		} else if (hasRank(p, 3)) {
			return 3;
		} else if (hasRank(p, 4)) {
			return 4;
		} else if (hasRank(p, 5)) {
			return 5;
		} else if (hasRank(p, 6)) {
			return 6;
		} else if (hasRank(p, 7)) {
			return 7;
		} else if (hasRank(p, 8)) {
			return 8;
		} else if (hasRank(p, 9)) {
			return 9;
		} else if (hasRank(p, 10)) {
			return 10;
		} else if (hasRank(p, 11)) {
			return 11;
		} else if (hasRank(p, 12)) {
			return 12;
		} else if (hasRank(p, 13)) {
			return 13;
		} else if (hasRank(p, 14)) {
			return 14;
		} else if (hasRank(p, 15)) {
			return 15;
		}
		return 0;
	}
}
