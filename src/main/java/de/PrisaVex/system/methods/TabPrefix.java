/*
 * Builds one shared scoreboard whose teams put a rank prefix in front of player names, then moves
 * every online player onto it. set reads prefixe.yml, registers sixteen teams in sb and gives each
 * its prefix, and only after that calls setTeam, because setTeam needs sb to be filled.
 */
package de.PrisaVex.System.methods;

import de.PrisaVex.system.api.Config;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

/**
 * TabList System.
 *
 *
 */

public class TabPrefix {
	
	/**
	 * Shared by set and setTeam; it stays null until set has run once, and each call to set
	 * replaces it with a fresh scoreboard.
	 */
	private static Scoreboard sb;

	/**
	 * Reloads prefixe.yml from disk on every call, so changed prefixes take effect the next time
	 * set runs.
	 */
	public static void set() {
		File file = new File("plugins/Server-System/prefixe.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		// The zero-padded names make string order follow rank order: "02" sorts before "10", where
		// "2" would sort after it, and "16Default" sorts after "15".
		sb.registerNewTeam("01");
		sb.registerNewTeam("02");
		sb.registerNewTeam("03");
		sb.registerNewTeam("04");
		sb.registerNewTeam("05");
		sb.registerNewTeam("06");
		sb.registerNewTeam("07");
		sb.registerNewTeam("08");
		sb.registerNewTeam("09");
		sb.registerNewTeam("10");
		sb.registerNewTeam("11");
		sb.registerNewTeam("12");
		sb.registerNewTeam("13");
		sb.registerNewTeam("14");
		sb.registerNewTeam("15");
		sb.registerNewTeam("16Default");
		// A rank missing from prefixe.yml gives its team no prefix.
		sb.getTeam("01").setPrefix(cfg.getString("1.Tablist", "").replaceAll("&", "§"));
		// Every & becomes §, so "&cAdmin" in the file turns into "§cAdmin".
		sb.getTeam("02").setPrefix(cfg.getString("2.Tablist", "").replaceAll("&", "§"));
		sb.getTeam("03").setPrefix(cfg.getString("3.Tablist", "").replaceAll("&", "§"));
		sb.getTeam("04").setPrefix(cfg.getString("4.Tablist", "").replaceAll("&", "§"));
		sb.getTeam("05").setPrefix(cfg.getString("5.Tablist", "").replaceAll("&", "§"));
		sb.getTeam("06").setPrefix(cfg.getString("6.Tablist", "").replaceAll("&", "§"));
		sb.getTeam("07").setPrefix(cfg.getString("7.Tablist", "").replaceAll("&", "§"));
		sb.getTeam("08").setPrefix(cfg.getString("8.Tablist", "").replaceAll("&", "§"));
		sb.getTeam("09").setPrefix(cfg.getString("9.Tablist", "").replaceAll("&", "§"));
		sb.getTeam("10").setPrefix(cfg.getString("10.Tablist", "").replaceAll("&", "§"));
		sb.getTeam("11").setPrefix(cfg.getString("11.Tablist", "").replaceAll("&", "§"));
		sb.getTeam("12").setPrefix(cfg.getString("12.Tablist", "").replaceAll("&", "§"));
		sb.getTeam("13").setPrefix(cfg.getString("13.Tablist", "").replaceAll("&", "§"));
		sb.getTeam("14").setPrefix(cfg.getString("14.Tablist", "").replaceAll("&", "§"));
		sb.getTeam("15").setPrefix(cfg.getString("15.Tablist", "").replaceAll("&", "§"));
		// Unlike ranks 1 to 15, this key has no fallback, so prefixe.yml must contain
		// Default.Tablist; if it is missing, getString returns null and replaceAll throws
		// NullPointerException.
		sb.getTeam("16Default").setPrefix(cfg.getString("Default.Tablist").replaceAll("&", "§"));
		// Players must be reassigned here because each call to set builds a new scoreboard, and
		// the teams on the previous one are no longer shown.
		for (Player all : Bukkit.getOnlinePlayers()) {
			setTeam(all);
		}
	}

	/**
	 * Needs sb to be set up by set first; it is called only from the loop in set.
	 */
	private static void setTeam(Player p) {
		String team = "";
		// The first rank that matches wins, so a player with both rank 3 and rank 7 goes to team
		// "03". A player with none of ranks 1 to 15 lands in "16Default".
		if (Config.hasRank(p, 1))
			team = "01";
		else if (Config.hasRank(p, 2))
			team = "02";
		else if (Config.hasRank(p, 3))
			team = "03";
		else if (Config.hasRank(p, 4))
			team = "04";
		else if (Config.hasRank(p, 5))
			team = "05";
		else if (Config.hasRank(p, 6))
			team = "06";
		else if (Config.hasRank(p, 7))
			team = "07";
		else if (Config.hasRank(p, 8))
			team = "08";
		else if (Config.hasRank(p, 9))
			team = "09";
		else if (Config.hasRank(p, 10))
			team = "10";
		else if (Config.hasRank(p, 11))
			team = "11";
		else if (Config.hasRank(p, 12))
			team = "12";
		else if (Config.hasRank(p, 13))
			team = "13";
		else if (Config.hasRank(p, 14))
			team = "14";
		else if (Config.hasRank(p, 15))
			team = "15";
		else
			team = "16Default";
		// Adds the player to the chosen team and then makes sb the scoreboard their client shows,
		// so the team prefix appears for them.
		sb.getTeam(team).addPlayer(p);
		p.setScoreboard(sb);
	}

}
