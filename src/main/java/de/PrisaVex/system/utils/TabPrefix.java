/*
 * Builds a new scoreboard with ten teams whose prefixes come from prefixe.yml, then puts each
 * online player in the team of their first matching rank and shows them that board. The scoreboard
 * is shared static state: set() replaces it on each call, and setTeam reads it.
 */
package de.PrisaVex.system.utils;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

public class TabPrefix 
{
	/**
	 * Resolved once when the class loads, so ServerSystem.getInstance() must already return an
	 * instance by then.
	 */
	private final static File file = ServerSystem.getInstance().getFile("prefixe.yml");
	private static Scoreboard scoreboard;
	
	public static void set() 
	{
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// A new board on every call drops all earlier team memberships until players are added
		// again below.
		scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		// Two-digit names keep name order equal to rank order, e.g. "02" sorts before "10".
		scoreboard.registerNewTeam("01");
		scoreboard.registerNewTeam("02");
		scoreboard.registerNewTeam("03");
		scoreboard.registerNewTeam("04");
		scoreboard.registerNewTeam("05");
		scoreboard.registerNewTeam("06");
		scoreboard.registerNewTeam("07");
		scoreboard.registerNewTeam("08");
		scoreboard.registerNewTeam("09");
		scoreboard.registerNewTeam("10");
		// A rank missing from prefixe.yml gives its team no prefix. "&" becomes "§", so "&cAdmin"
		// is shown as colour c.
		scoreboard.getTeam("01").setPrefix(cfg.getString("1.Tablist", "").replaceAll("&", "§"));
		scoreboard.getTeam("02").setPrefix(cfg.getString("2.Tablist", "").replaceAll("&", "§"));
		scoreboard.getTeam("03").setPrefix(cfg.getString("3.Tablist", "").replaceAll("&", "§"));
		scoreboard.getTeam("04").setPrefix(cfg.getString("4.Tablist", "").replaceAll("&", "§"));
		scoreboard.getTeam("05").setPrefix(cfg.getString("5.Tablist", "").replaceAll("&", "§"));
		scoreboard.getTeam("06").setPrefix(cfg.getString("6.Tablist", "").replaceAll("&", "§"));
		scoreboard.getTeam("07").setPrefix(cfg.getString("7.Tablist", "").replaceAll("&", "§"));
		scoreboard.getTeam("08").setPrefix(cfg.getString("8.Tablist", "").replaceAll("&", "§"));
		scoreboard.getTeam("09").setPrefix(cfg.getString("9.Tablist", "").replaceAll("&", "§"));
		scoreboard.getTeam("10").setPrefix(cfg.getString("10.Tablist", "").replaceAll("&", "§"));
		 
		// Only players online at this moment are assigned; later joiners are not handled here.
		for(Player all : Bukkit.getOnlinePlayers())
		{
			setTeam(all);
		}
	}
	
	private static void setTeam(Player player) 
	{
		String team = "";
		// Ranks are tested from 1 upward and the first match wins, so a player with ranks 3 and 7
		// joins team "03".
		if(Config.hasRank(player, 1)) 
		{
			team = "01";
		} 
		else if(Config.hasRank(player, 2)) 
		{
			team = "02";
		} 
		else if(Config.hasRank(player, 3)) 
		{
			team = "03";
		} 
		else if(Config.hasRank(player, 4)) 
		{
			team = "04";
		} 
		else if(Config.hasRank(player, 5)) 
		{
			team = "05";
		} 
		else if(Config.hasRank(player, 6)) 
		{
			team = "06";
		} 
		else if(Config.hasRank(player, 7)) 
		{
			team = "07";
		} 
		else if(Config.hasRank(player, 8)) 
		{
			team = "08";
		} 
		else if(Config.hasRank(player, 9)) 
		{
			team = "09";
		} 
		else if(Config.hasRank(player, 10)) 
		{
			team = "10";
		} 
		else 
		{
			// A player with none of ranks 1 to 10 joins no team and keeps their current
			// scoreboard.
			return;
		}
		scoreboard.getTeam(team).addPlayer(player);
		// Every assigned player gets the same shared board.
		player.setScoreboard(scoreboard);
	}
}
