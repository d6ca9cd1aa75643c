/*
 * Sets up the plugin when the server enables it: it logs a banner, attaches listeners and command
 * executors, writes default messages into the config file and then copies each configured message
 * into a public static field. Other classes read those fields directly through Main, for example
 * Main.prefix + Main.noperm, so the fields stay null until loadStrings has run. The color code '&'
 * in config values is turned into '§' once, at load time, so callers can send the strings
 * unchanged.
 */
package de.PrisaVex;

import de.PrisaVex.commands.Command_heal;
import de.PrisaVex.commands.Command_kick;
import de.PrisaVex.commands.Command_system;
import de.PrisaVex.commands.Command_tphere;
import de.PrisaVex.events.JoinQuitEvent;
import de.PrisaVex.events.KickEvent;
import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.commands.Command_feed;
import de.PrisaVex.system.commands.Command_fly;
import de.PrisaVex.system.commands.Command_forum;
import de.PrisaVex.system.commands.Command_gamemode;
import de.PrisaVex.system.commands.Command_teamspeak;
import de.PrisaVex.system.commands.DiscordCommand;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	// Strings
	public static String prefix = "§8[§eSystem§8] ";
	/**
	 * Each of these static message fields is filled only by loadStrings from the config path of
	 * the same meaning, with '&' already replaced by '§'.
	 */
	public static String join;
	public static String left;
	public static String willkommen;
	public static String kick;
	public static String noperm;
	public static String noplayer;
	public static String healverwendung;
	public static String flyverwendung;
	public static String pno;
	public static String flya;
	public static String flyd;
	public static String feedverwendung;
	public static String teamspeak;
	public static String discord;
	public static String forum;
	public static String gmverwendung;
	public static String Überleben;
	public static String Creative;
	public static String Abenteuer;
	public static String Spectator;
	public static String kickverwendung;

	// Array Lists
	public static ArrayList<Player> fly = new ArrayList<Player>();
	
	/**
	 * Logging comes first, then events and commands, then the config; the messages are read last,
	 * after loadConfig has written any missing defaults to disk.
	 */
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(prefix + "§aDas Server-System wurde Aktiviert.");
		Bukkit.getConsoleSender().sendMessage(prefix + "§bDeveloper: §6PluginCrafter");
		Bukkit.getConsoleSender().sendMessage(prefix + "§bVersion: §61.9");
		registerEvents();
		registerCommands();
		loadConfig();
		loadStrings();
	}

	/**
	 * Only logs; no field or list is cleared here.
	 */
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix + "§cDas Server-System wurde Deaktiviert.");
	}
	
	/**
	 * Registers each listener with this plugin as its owner, so Bukkit drops them when the plugin
	 * is disabled.
	 */
	public void registerEvents() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new JoinQuitEvent(), this);
		pm.registerEvents(new KickEvent(), this);
	}
	
	/**
	 * getCommand returns null for a name that is not declared in the plugin's plugin.yml, so each
	 * name here must be listed there or enabling stops with a NullPointerException.
	 */
	public void registerCommands() {
		getCommand("system").setExecutor(new Command_system());
		getCommand("heal").setExecutor(new Command_heal());
		getCommand("fly").setExecutor(new Command_fly());
		getCommand("feed").setExecutor(new Command_feed());
		getCommand("teamspeak").setExecutor(new Command_teamspeak());
		// The alias names get their own new executor instances.
		getCommand("ts").setExecutor(new Command_teamspeak());
		getCommand("gm").setExecutor(new Command_gamemode());
		getCommand("gamemode").setExecutor(new Command_gamemode());
		getCommand("discord").setExecutor(new DiscordCommand(ServerSystem.getInstance()));
		getCommand("forum").setExecutor(new Command_forum());
		getCommand("kick").setExecutor(new Command_kick());
		getCommand("tphere").setExecutor(new Command_tphere());
	}
	
	/**
	 * Dots in a key are path separators, so "System.Allgemein.Keine Permissions" becomes a nested
	 * section System, then Allgemein, then the key "Keine Permissions"; spaces and umlauts stay
	 * part of the key name.
	 */
	public void loadConfig() {
		getConfig().addDefault("System.Allgemein.Keine Permissions", "&cDafür hast du keine Permissions.");
		getConfig().addDefault("System.Allgemein.Console", "&cDu bist kein Spieler!");
		getConfig().addDefault("System.Allgemein.Spieler nicht Online", "&cDieser Spieler ist nicht Online!");
		getConfig().addDefault("System.Join und Left.Willkommen", "&6Willkommen auf unserem Server.");
		getConfig().addDefault("System.Join und Left.Join", "&8[&a+&8] &a%player%");
		getConfig().addDefault("System.Join und Left.Left", "&8[&c-&8] &c%player%");
		getConfig().addDefault("System.Heal.Verwendung", "&cVerwendung: /heal <Spieler>");
		getConfig().addDefault("System.Fly.Verwendung", "&cVerwendung: /fly <Spieler>");
		getConfig().addDefault("System.Fly.Aktiviert", "&aDu kannst jetzt Fliegen.");
		getConfig().addDefault("System.Fly.Deaktiviert", "&cDu kannst jetzt nicht mehr Fliegen.");
		getConfig().addDefault("System.Feed.Verwendung", "&cVerwendung: /feed <Spieler>");
		getConfig().addDefault("System.Nachrichten.TeamSpeak", "&7Unser TeamSpeak Server: &e...");
		getConfig().addDefault("System.Nachrichten.Discord", "&7Unser Discord Server: &e...");
		getConfig().addDefault("System.Nachrichten.Forum", "&7Unser Forum: &e...");
		getConfig().addDefault("System.Gamemode.Verwendung", "&cVerwendung: /gamemode 0-3 <Spieler>");
		getConfig().addDefault("System.Gamemode.Überleben", "&6Du bist nun in Gamemode Überleben.");
		getConfig().addDefault("System.Gamemode.Creative", "&6Du bist nun in Gamemode Creative.");
		getConfig().addDefault("System.Gamemode.Abenteuer", "&6Du bist nun in Gamemode Abenteuer.");
		getConfig().addDefault("System.Gamemode.Spectator", "&6Du bist nun in Gamemode Spectator.");
		// The Java "\n" puts a real line break into the kick screen, and %grund% is a placeholder
		// for text filled in elsewhere.
		getConfig().addDefault("System.Kick.Nachricht", "&cDu wurdest gekickt. \n &3Grund&8: &e%grund%");
		getConfig().addDefault("System.Kick.Verwendung", "&cVerwendung: /kick <Spieler> <Grund>");
		// copyDefaults(true) fills in only keys that are missing, so values an admin has already
		// edited in config.yml are kept when saveConfig writes the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// Re-reads config.yml from disk, so loadStrings sees exactly what was just saved.
		reloadConfig();
	}
	
	/**
	 * Every value must be present, because calling replaceAll on a null result throws; the
	 * defaults written by loadConfig are what guarantee this.
	 */
	public void loadStrings() {
		// replaceAll treats "&" as a plain regex character and replaces every occurrence, e.g.
		// "&cDafür hast du keine Permissions." becomes "§cDafür hast du keine Permissions.", and a
		// literal ampersand in the text is changed as well.
		Main.noperm = getConfig().getString("System.Allgemein.Keine Permissions").replaceAll("&", "§");
		Main.noplayer = getConfig().getString("System.Allgemein.Console").replaceAll("&", "§");
		Main.pno = getConfig().getString("System.Allgemein.Spieler nicht Online").replaceAll("&", "§");
		Main.willkommen = getConfig().getString("System.Join und Left.Willkommen").replaceAll("&", "§");
		Main.join = getConfig().getString("System.Join und Left.Join").replaceAll("&", "§");
		Main.left = getConfig().getString("System.Join und Left.Left").replaceAll("&", "§");
		Main.healverwendung = getConfig().getString("System.Heal.Verwendung").replaceAll("&", "§");
		Main.flyverwendung = getConfig().getString("System.Fly.Verwendung").replaceAll("&", "§");
		Main.flya = getConfig().getString("System.Fly.Aktiviert").replaceAll("&", "§");
		Main.flyd = getConfig().getString("System.Fly.Deaktiviert").replaceAll("&", "§");
		Main.feedverwendung = getConfig().getString("System.Feed.Verwendung").replaceAll("&", "§");
		Main.teamspeak = getConfig().getString("System.Nachrichten.TeamSpeak").replaceAll("&", "§");
		Main.discord = getConfig().getString("System.Nachrichten.Discord").replaceAll("&", "§");
		Main.forum = getConfig().getString("System.Nachrichten.Forum").replaceAll("&", "§");
		Main.gmverwendung = getConfig().getString("System.Gamemode.Verwendung").replaceAll("&", "§");
		Main.Überleben = getConfig().getString("System.Gamemode.Überleben").replaceAll("&", "§");
		Main.Creative = getConfig().getString("System.Gamemode.Creative").replaceAll("&", "§");
		Main.Abenteuer = getConfig().getString("System.Gamemode.Abenteuer").replaceAll("&", "§");
		Main.Spectator = getConfig().getString("System.Gamemode.Spectator").replaceAll("&", "§");
		Main.kick = getConfig().getString("System.Kick.Nachricht").replaceAll("&", "§");
		Main.kickverwendung = getConfig().getString("System.Kick.Verwendung").replaceAll("&", "§");
	}
	
}
