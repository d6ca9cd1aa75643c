/*
 * Bukkit plugin entry class that sets up the server system when the plugin is enabled. On enable
 * it registers three event listeners and the command executors, writes default settings and German
 * messages into config.yml, then copies them into public static fields that other classes read
 * directly. Those fields and the two player lists are global state shared by every class that uses
 * them. A static helper teleports a player to a spawn stored in a separate locations.yml.
 * loadConfig must run before loadStrings, and the singleton is assigned only at the end of
 * onEnable.
 */
package de.PrisaVex.System;

import de.PrisaVex.System.commands.Command_addmoney;
import de.PrisaVex.System.commands.Command_ban;
import de.PrisaVex.System.commands.Command_broadcast;
import de.PrisaVex.System.commands.Command_check;
import de.PrisaVex.System.commands.Command_clearchat;
import de.PrisaVex.System.commands.Command_day;
import de.PrisaVex.System.commands.Command_discord;
import de.PrisaVex.System.commands.Command_enderchest;
import de.PrisaVex.System.commands.Command_feed;
import de.PrisaVex.System.commands.Command_fly;
import de.PrisaVex.System.commands.Command_forum;
import de.PrisaVex.System.commands.Command_gamemode;
import de.PrisaVex.System.commands.Command_heal;
import de.PrisaVex.System.commands.Command_home;
import de.PrisaVex.System.commands.Command_kick;
import de.PrisaVex.System.commands.Command_kopf;
import de.PrisaVex.System.commands.Command_money;
import de.PrisaVex.System.commands.Command_msg;
import de.PrisaVex.System.commands.Command_msgtoggle;
import de.PrisaVex.System.commands.Command_night;
import de.PrisaVex.System.commands.Command_pay;
import de.PrisaVex.System.commands.Command_removemoney;
import de.PrisaVex.System.commands.Command_sethome;
import de.PrisaVex.System.commands.Command_setmoney;
import de.PrisaVex.System.commands.Command_setspawn;
import de.PrisaVex.System.commands.Command_spawn;
import de.PrisaVex.System.commands.Command_system;
import de.PrisaVex.System.commands.Command_teamspeak;
import de.PrisaVex.System.commands.Command_tphere;
import de.PrisaVex.System.commands.Command_unban;
import de.PrisaVex.System.commands.Command_workbench;
import de.PrisaVex.System.events.JoinQuitEvent;
import de.PrisaVex.System.events.PreProcessEvent;
import de.PrisaVex.System.events.ServerPingEvent;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class loaded by Bukkit; it also holds the static messages, settings and player lists
 * that the rest of the plugin reads.
 */
public class Main extends JavaPlugin {

	/**
	 * Set as the last step of onEnable, so getInstance returns null until onEnable has finished,
	 * including while the constructors run inside registerEvents and registerCommands.
	 */
	private static Main instance;
	/**
	 * Hard-coded rather than read from config; the § codes are already in Minecraft colour format,
	 * so no & conversion is applied.
	 */
	public static String prefix = "§8[§eSystem§8] ";
	/**
	 * This field and the message fields below it stay null until loadStrings runs, and each holds
	 * text whose & characters have been replaced by §.
	 */
	public static String join;
	public static String left;
	public static String willkommen;
	public static String kick;
	public static String noperm;
	public static String noplayer;
	public static String healverwendung;
	public static String motd1;
	public static String motd2;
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
	public static String msgverwendung;
	public static String msgnss;
	public static String kopfverwendung;
	public static String kopfname;
	
	public static String cmdnotexist;
	public static String blockedcmd;
	/**
	 * These flags are read by getBoolean in loadStrings; each defaults to true through loadConfig.
	 */
	public static boolean willkommenn;
	public static boolean moneysys;
	public static boolean bplugins;
	public static boolean bme;
	public static boolean bfragezeichen;
	public static boolean bversion;
	
	/**
	 * A single static list shared by every class that touches it. It stores Player objects rather
	 * than names or UUIDs, and nothing in this class clears it.
	 */
	public static ArrayList<Player> fly = new ArrayList<>();
	/**
	 * A second shared static list of Player objects, managed outside this class in the same way as
	 * fly.
	 */
	public static ArrayList<Player> msgt = new ArrayList<>();
	
	/**
	 * The order of steps matters: listeners and commands are registered first, then the config is
	 * written and read, and the singleton is set last.
	 */
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(prefix + "§aDas Server-System wurde aktiviert.");
		Bukkit.getConsoleSender().sendMessage(prefix + "§bDeveloper: §6Mapleforge");
		Bukkit.getConsoleSender().sendMessage(prefix + "§bVersion: §6" + getDescription().getVersion());
		// The executors and listeners are registered before loadStrings fills the static messages,
		// so any code that reads those fields during construction would see null.
		registerEvents(); registerCommands();
		loadConfig();
		loadStrings();
		instance = this;
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix + "§cDas Server-System wurde deaktiviert.");
	}
	
	/**
	 * Each listener instance is registered once with this plugin as its owner, so Bukkit removes
	 * it when the plugin is disabled.
	 */
	private void registerEvents() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new JoinQuitEvent(), this);
		pm.registerEvents(new PreProcessEvent(), this);
		pm.registerEvents(new ServerPingEvent(), this);
	}
	
	/**
	 * Each name passed to getCommand must be declared in plugin.yml, because getCommand returns
	 * null for an undeclared name and setExecutor would then throw. Alias pairs such as ts and
	 * teamspeak each get their own executor instance of the same class.
	 */
	private void registerCommands() {
		getCommand("system").setExecutor(new Command_system());
		getCommand("heal").setExecutor(new Command_heal());
		getCommand("fly").setExecutor(new Command_fly());
		getCommand("feed").setExecutor(new Command_feed());
		getCommand("teamspeak").setExecutor(new Command_teamspeak());
		getCommand("ts").setExecutor(new Command_teamspeak());
		getCommand("gm").setExecutor(new Command_gamemode());
		getCommand("gamemode").setExecutor(new Command_gamemode());
		getCommand("discord").setExecutor(new Command_discord());
		getCommand("forum").setExecutor(new Command_forum());
		getCommand("kick").setExecutor(new Command_kick());
		getCommand("tphere").setExecutor(new Command_tphere());
		getCommand("broadcast").setExecutor(new Command_broadcast());
		getCommand("bc").setExecutor(new Command_broadcast());
		getCommand("day").setExecutor(new Command_day());
		getCommand("night").setExecutor(new Command_night());
		getCommand("setspawn").setExecutor(new Command_setspawn());
		getCommand("spawn").setExecutor(new Command_spawn());
		getCommand("clearchat").setExecutor(new Command_clearchat());
		getCommand("cc").setExecutor(new Command_clearchat());
		getCommand("msg").setExecutor(new Command_msg());
		getCommand("msgtoggle").setExecutor(new Command_msgtoggle());
		getCommand("workbench").setExecutor(new Command_workbench());
		getCommand("wb").setExecutor(new Command_workbench());
		getCommand("home").setExecutor(new Command_home());
		getCommand("sethome").setExecutor(new Command_sethome());
		getCommand("kopf").setExecutor(new Command_kopf());
		getCommand("money").setExecutor(new Command_money());
		getCommand("setmoney").setExecutor(new Command_setmoney());
		getCommand("addmoney").setExecutor(new Command_addmoney());
		getCommand("removemoney").setExecutor(new Command_removemoney());
		getCommand("enderchest").setExecutor(new Command_enderchest());
		getCommand("ec").setExecutor(new Command_enderchest());
		getCommand("pay").setExecutor(new Command_pay());
		getCommand("ban").setExecutor(new Command_ban());
		getCommand("unban").setExecutor(new Command_unban());
		getCommand("check").setExecutor(new Command_check());
	}
	
	/**
	 * Registers a default for every setting and message that loadStrings reads, so each of those
	 * paths resolves to a value.
	 */
	public void loadConfig() {
		FileConfiguration cfg = this.getConfig();
		
		cfg.addDefault("System.Settings.Willkommens-Nachricht", true);
		cfg.addDefault("System.Settings.Money-System", true);
		cfg.addDefault("System.Settings.Block /plugins", true);
		cfg.addDefault("System.Settings.Block /me", true);
		cfg.addDefault("System.Settings.Block /?", true);
		cfg.addDefault("System.Settings.Block /version", true);
		cfg.addDefault("System.Allgemein.Keine Permissions", "&cDafür hast du keine Permissions.");
		cfg.addDefault("System.Allgemein.Console", "&cDu bist kein Spieler!");
		cfg.addDefault("System.Allgemein.Spieler nicht Online", "&cDieser Spieler ist nicht Online!");
		cfg.addDefault("System.Allgemein.Command existiert nicht", "&cDieser Befehl existiert nicht.");
		cfg.addDefault("System.Allgemein.Blockierter Command", "&cDieser Command ist blockiert.");
		cfg.addDefault("System.Join und Left.Willkommens-Nachricht", "&6Willkommen auf unserem Server.");
		cfg.addDefault("System.Join und Left.Join", "&8[&a+&8] &a%player%");
		cfg.addDefault("System.Join und Left.Left", "&8[&c-&8] &c%player%");
		cfg.addDefault("System.Motd.Zeile 1", "&6Zeile 1");
		cfg.addDefault("System.Motd.Zeile 2", "&6Zeile 2 &7-  &aSystem by Mapleforge");
		cfg.addDefault("System.Heal.Verwendung", "&cVerwendung: /heal <Spieler>");
		cfg.addDefault("System.Fly.Verwendung", "&cVerwendung: /fly <Spieler>");
		cfg.addDefault("System.Fly.Aktiviert", "&aDu kannst jetzt Fliegen.");
		cfg.addDefault("System.Fly.Deaktiviert", "&cDu kannst jetzt nicht mehr Fliegen.");
		cfg.addDefault("System.Feed.Verwendung", "&cVerwendung: /feed <Spieler>");
		cfg.addDefault("System.Nachrichten.TeamSpeak", "&7Unser TeamSpeak Server: &e...");
		cfg.addDefault("System.Nachrichten.Discord", "&7Unser Discord Server: &e...");
		cfg.addDefault("System.Nachrichten.Forum", "&7Unser Forum: &e...");
		cfg.addDefault("System.Gamemode.Verwendung", "&cVerwendung: /gamemode 0-3 <Spieler>");
		cfg.addDefault("System.Gamemode.Überleben", "&6Du bist nun in Gamemode Überleben.");
		cfg.addDefault("System.Gamemode.Creative", "&6Du bist nun in Gamemode Creative.");
		cfg.addDefault("System.Gamemode.Abenteuer", "&6Du bist nun in Gamemode Abenteuer.");
		cfg.addDefault("System.Gamemode.Spectator", "&6Du bist nun in Gamemode Spectator.");
		cfg.addDefault("System.Kick.Nachricht", "&cDu wurdest gekickt. \n &3Grund&8: &e%grund%");
		cfg.addDefault("System.Kick.Verwendung", "&cVerwendung: /kick <Spieler> <Grund>");
		cfg.addDefault("System.Msg.Verwendung", "&cVerwendung: /msg <Spieler> <Nachricht>");
		cfg.addDefault("System.Msg.Nicht selber schreiben", "&cDu kannst dir nicht selber schreiben!");
		cfg.addDefault("System.Kopf.Verwendung", "&cVerwendung: /kopf <Name>");
		cfg.addDefault("System.Kopf.Name", "&aKopf von %kopf%");
		
		// copyDefaults(true) writes any missing keys into the config while keeping values the
		// server owner has already changed. saveConfig then writes config.yml, and reloadConfig
		// re-reads it from disk.
		cfg.options().copyDefaults(true);
		this.saveConfig(); this.reloadConfig();
	}
	
	/**
	 * Reads each setting once into a static field, so later edits to config.yml take effect only
	 * when this method runs again.
	 */
	public void loadStrings() {
		FileConfiguration cfg = this.getConfig();
		
		willkommenn = cfg.getBoolean("System.Settings.Willkommens-Nachricht");
		moneysys = cfg.getBoolean("System.Settings.Money-System");
		bplugins = cfg.getBoolean("System.Settings.Block /plugins");
		bme = cfg.getBoolean("System.Settings.Block /me");
		bfragezeichen = cfg.getBoolean("System.Settings.Block /?");
		bversion = cfg.getBoolean("System.Settings.Block /version");
		// The & to § swap turns config-friendly colour codes into Minecraft's, for example
		// "&cDafür" becomes "§cDafür". replaceAll treats "&" as a literal here, so every ampersand
		// is converted, including one meant as plain text.
		noperm = cfg.getString("System.Allgemein.Keine Permissions").replaceAll("&", "§");
		noplayer = cfg.getString("System.Allgemein.Console").replaceAll("&", "§");
		pno = cfg.getString("System.Allgemein.Spieler nicht Online").replaceAll("&", "§");
		cmdnotexist = cfg.getString("System.Allgemein.Command existiert nicht").replaceAll("&", "§");
		blockedcmd = cfg.getString("System.Allgemein.Blockierter Command").replaceAll("&", "§");
		willkommen = cfg.getString("System.Join und Left.Willkommens-Nachricht").replaceAll("&", "§");
		join = cfg.getString("System.Join und Left.Join").replaceAll("&", "§");
		left = cfg.getString("System.Join und Left.Left").replaceAll("&", "§");
		motd1 = cfg.getString("System.Motd.Zeile 1").replaceAll("&", "§");
		motd2 = cfg.getString("System.Motd.Zeile 2").replaceAll("&", "§");
		healverwendung = cfg.getString("System.Heal.Verwendung").replaceAll("&", "§");
		flyverwendung = cfg.getString("System.Fly.Verwendung").replaceAll("&", "§");
		flya = cfg.getString("System.Fly.Aktiviert").replaceAll("&", "§");
		flyd = cfg.getString("System.Fly.Deaktiviert").replaceAll("&", "§");
		feedverwendung = cfg.getString("System.Feed.Verwendung").replaceAll("&", "§");
		teamspeak = cfg.getString("System.Nachrichten.TeamSpeak").replaceAll("&", "§");
		discord = cfg.getString("System.Nachrichten.Discord").replaceAll("&", "§");
		forum = cfg.getString("System.Nachrichten.Forum").replaceAll("&", "§");
		gmverwendung = cfg.getString("System.Gamemode.Verwendung").replaceAll("&", "§");
		Überleben = cfg.getString("System.Gamemode.Überleben").replaceAll("&", "§");
		Creative = cfg.getString("System.Gamemode.Creative").replaceAll("&", "§");
		Abenteuer = cfg.getString("System.Gamemode.Abenteuer").replaceAll("&", "§");
		Spectator = cfg.getString("System.Gamemode.Spectator").replaceAll("&", "§");
		// Only & is translated. The "\n" in the default kick text is a real line break once YAML
		// has parsed it, and %grund% is left in place for the kick command to replace.
		kick = cfg.getString("System.Kick.Nachricht").replaceAll("&", "§");
		kickverwendung = cfg.getString("System.Kick.Verwendung").replaceAll("&", "§");
		msgverwendung = cfg.getString("System.Msg.Verwendung").replaceAll("&", "§");
		msgnss = cfg.getString("System.Msg.Nicht selber schreiben").replaceAll("&", "§");
		kopfverwendung = cfg.getString("System.Kopf.Verwendung").replaceAll("&", "§");
		kopfname = cfg.getString("System.Kopf.Name").replaceAll("&", "§");
	}
	
	/**
	 * Reads the spawn from locations.yml under the relative path
	 * plugins/Server-System/locations.yml, resolved against the server's working directory, and
	 * teleports the player there when it is saved in a loaded world. The file is loaded again on
	 * every call, so edits take effect without a restart.
	 */
	public static void getSpawn(Player p) {
		// The path is relative, so it resolves against the process working directory and not
		// against getDataFolder().
		File file = new File("plugins/Server-System/locations.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		String world = cfg.getString("Spawn.world");
		// getDouble returns 0.0 for a missing key, so a spawn saved with a world but without
		// coordinates teleports to 0, 0, 0.
		double x = cfg.getDouble("Spawn.X");
		double y = cfg.getDouble("Spawn.Y");
		double z = cfg.getDouble("Spawn.Z");
		double yaw = cfg.getDouble("Spawn.yaw");
		double pitch = cfg.getDouble("Spawn.pitch");
		// With no spawn saved, or its world not loaded, there is no place to teleport to.
		if (world == null || Bukkit.getWorld(world) == null) {
			return;
		}
		// The location is built from x, y and z only; the facing direction is applied separately
		// just below.
		Location loc = new Location(Bukkit.getWorld(world), x, y, z);
		// yaw and pitch are stored as doubles but Location keeps them as floats, so they are cast
		// down.
		loc.setYaw((float) yaw);
		loc.setPitch((float) pitch);
		p.teleport(loc);
	}
	
	/**
	 * Static accessor for the running plugin instance; it stays null until onEnable has finished.
	 */
	public static Main getInstance() {
		return instance;
	}
}
