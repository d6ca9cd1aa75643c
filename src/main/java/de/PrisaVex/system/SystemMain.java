/*
 * Runs as a Bukkit plugin's main class, preparing its YAML files, messages, listeners, commands
 * and worlds when the server enables it. onEnable fills in missing config keys first, copies the
 * shared message strings and feature flags into static fields, then prints startup lines,
 * registers event listeners and command executors, and loads every world named in worlds.yml with
 * its PVP and difficulty settings. Other classes reach shared state through the static fields,
 * getInstance and getSpawn. getSpawn reads locations.yml fresh on each call. The static message
 * fields stay null until loadConfig has run inside onEnable.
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
import de.PrisaVex.System.commands.Command_invsee;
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
import de.PrisaVex.System.commands.Command_setwarp;
import de.PrisaVex.System.commands.Command_spawn;
import de.PrisaVex.System.commands.Command_system;
import de.PrisaVex.System.commands.Command_teamspeak;
import de.PrisaVex.System.commands.Command_tphere;
import de.PrisaVex.System.commands.Command_unban;
import de.PrisaVex.System.commands.Command_warp;
import de.PrisaVex.System.commands.Command_workbench;
import de.PrisaVex.System.commands.Command_world;
import de.PrisaVex.System.events.JoinQuitEvent;
import de.PrisaVex.System.events.PlayerChatEvent;
import de.PrisaVex.System.events.PreProcessEvent;
import de.PrisaVex.System.events.ServerPingEvent;
import de.PrisaVex.System.methods.TabPrefix;
import de.PrisaVex.System.methods.Updater;
import de.PrisaVex.System.mysql.MoneyMySQL;
import de.PrisaVex.System.scoreboards.Scoreboard;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Location;
import org.bukkit.WorldCreator;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SystemMain extends JavaPlugin {

    /**
     * Public static player lists shared with other classes; being static, their contents outlive
     * this plugin instance unless something clears them.
     */
    public static ArrayList<Player> fly = new ArrayList<Player>();
    public static ArrayList<Player> msgt = new ArrayList<Player>();
    /**
     * Set as the first step of onEnable, so getInstance returns null before the plugin is enabled.
     */
    private static SystemMain instance;
    /**
     * Message strings with '&' already turned into '§' color codes; each is assigned in
     * loadConfig.
     */
    public static String prefix;
    public static String noperm;
    public static String noPlayer;
    public static String verwendung;
    public static String pno;
    /**
     * Feature switches copied from config.yml once at enable; later edits to the file need another
     * enable to take effect.
     */
    public static boolean moneysys;
    public static boolean scoreboard;
    /**
     * Fields are filled when the plugin object is constructed, before onEnable runs.
     */
    private final ConsoleCommandSender ConsoleSender = Bukkit.getConsoleSender();
    private final FileConfiguration cfg = getConfig();
    private final PluginManager pm = Bukkit.getPluginManager();

    public void onEnable() {
        instance = this;

        // --- Dateien ---

        loadConfig();
        // loadConfig runs before anything prints, because the console messages below start with
        // prefix, which would still be null otherwise.
        loadMySQLFile();
        // Scoreboard and prefix files only get their defaults written here; nothing in this class
        // reads them back.
        loadScoreboardFile();
        loadPrefixFile();


        // --- Console Message ---
        ConsoleSender.sendMessage(prefix + "§aDas Server-System wurde aktiviert.");
        // Version text comes from the plugin description, so it follows whatever version the
        // plugin descriptor declares.
        ConsoleSender.sendMessage(prefix + "§bDeveloper: §6DevExample");
        ConsoleSender.sendMessage(prefix + "§bVersion: §6" + getDescription().getVersion());

        // --- Registration ---
        registerEvents();
        registerCommands();

        // --- Update & Tab-Prefix & Scoreboard Anmeldung ---
        Updater.checkUpdate();
        // Players already online when the plugin is enabled get a scoreboard here, one call per
        // player.
        TabPrefix.set();
        for (Player all : Bukkit.getOnlinePlayers()) {
            Scoreboard.set(all);
        }

        // --- Welten ---
        File file = new File("plugins/Server-System/worlds.yml");
        // This local cfg hides the field of the same name, so the world settings go to worlds.yml
        // and never touch config.yml.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        // Defaults describe only the world named "world": PVP on and difficulty 2.
        List<String> list = new ArrayList<String>();
        list.add("world");

        cfg.addDefault("Worlds", list);
        cfg.addDefault("world.PVP", true);
        cfg.addDefault("world.Difficulty", 2);

        // copyDefaults adds only keys that are missing, so values already in worlds.yml survive
        // the save.
        cfg.options().copyDefaults(true);
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // For any world listed without its own keys, getBoolean yields false and getInt yields 0,
        // so such a world gets PVP off and PEACEFUL difficulty.
        for (String worldName : cfg.getStringList("Worlds")) {
            // createWorld loads the world if it exists on disk and generates it otherwise; it must
            // run before getWorld, which only finds loaded worlds.
            Bukkit.createWorld(new WorldCreator(worldName));
            Bukkit.getWorld(worldName).setPVP(cfg.getBoolean(worldName + ".PVP"));
            // Difficulty numbers map as 0 = PEACEFUL, 1 = EASY, 2 = NORMAL and 3 = HARD. Any other
            // number yields null from intToDifficulty and leaves the world's difficulty as it is.
            Difficulty difficulty = intToDifficulty(cfg.getInt(worldName + ".Difficulty"));
            // The null check keeps an out-of-range number from being passed to setDifficulty.
            if (difficulty != null)
                Bukkit.getWorld(worldName).setDifficulty(difficulty);
        }
    }

    public void onDisable() {
        ConsoleSender.sendMessage(prefix + "§cDas Server-System wurde deaktiviert.");
    }

    private void registerEvents() {
        pm.registerEvents(new JoinQuitEvent(), this);
        pm.registerEvents(new PreProcessEvent(), this);
        pm.registerEvents(new ServerPingEvent(), this);
        pm.registerEvents(new PlayerChatEvent(), this);
    }

    private void registerCommands() {
        // Each command name must also be declared in the plugin descriptor for getCommand to find
        // it.
        getCommand("system").setExecutor(new Command_system());
        getCommand("heal").setExecutor(new Command_heal());
        getCommand("fly").setExecutor(new Command_fly());
        getCommand("feed").setExecutor(new Command_feed());
        // Alias pairs such as teamspeak/ts or gm/gamemode each get their own executor instance, so
        // the two names share no instance fields.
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
        getCommand("setwarp").setExecutor(new Command_setwarp());
        getCommand("warp").setExecutor(new Command_warp());
        getCommand("invsee").setExecutor(new Command_invsee());
        getCommand("world").setExecutor(new Command_world());
    }

    /**
     * Default values are written into config.yml only when their keys are missing; admins edit the
     * file to change the texts and switches.
     */
    private void loadConfig() {
        cfg.addDefault("System.Settings.Willkommens-Nachricht", true);
        cfg.addDefault("System.Settings.Money-System", true);
        cfg.addDefault("System.Settings.Block /plugins", true);
        cfg.addDefault("System.Settings.Block /me", true);
        cfg.addDefault("System.Settings.Block /?", true);
        cfg.addDefault("System.Settings.Block /version", true);
        cfg.addDefault("System.Settings.Join-Nachricht", true);
        cfg.addDefault("System.Settings.Quit-Nachricht", true);
        cfg.addDefault("System.Settings.Scoreboard", true);
        cfg.addDefault("System.Settings.Tablist-Prefix", true);
        cfg.addDefault("System.Settings.Chat-Prefix", true);
        cfg.addDefault("System.Allgemein.Prefix", "&8[&eSystem&8] ");
        cfg.addDefault("System.Allgemein.Keine Permissions", "&cDafür hast du keine Permissions.");
        cfg.addDefault("System.Allgemein.Console", "&cDu bist kein Spieler!");
        cfg.addDefault("System.Allgemein.Spieler nicht Online", "&cDieser Spieler ist nicht Online!");
        cfg.addDefault("System.Allgemein.Command existiert nicht", "&cDieser Befehl existiert nicht.");
        cfg.addDefault("System.Allgemein.Blockierter Command", "&cDieser Command ist blockiert.");
        cfg.addDefault("System.Allgemein.Verwendung", "&cVerwendung: %cmd%");
        cfg.addDefault("System.Join und Left.Willkommens-Nachricht", "&6Willkommen auf unserem Server.");
        cfg.addDefault("System.Join und Left.Join", "&8[&a+&8] &a%name%");
        cfg.addDefault("System.Join und Left.Quit", "&8[&c-&8] &c%name%");
        cfg.addDefault("System.Motd.Zeile 1", "&6Zeile 1");
        cfg.addDefault("System.Motd.Zeile 2", "&6Zeile 2 &7- " + " &aSystem by DevExample");
        cfg.addDefault("System.Farben.Console", "c");
        cfg.addDefault("System.Farben.Operator", "4");
        cfg.addDefault("System.Farben.Normal", "7");
        cfg.addDefault("System.Fly.Aktiviert", "&aDu kannst jetzt Fliegen.");
        cfg.addDefault("System.Fly.Deaktiviert", "&cDu kannst jetzt nicht mehr Fliegen.");
        cfg.addDefault("System.Nachrichten.TeamSpeak", "&7Unser TeamSpeak Server: &e...");
        cfg.addDefault("System.Nachrichten.Discord", "&7Unser Discord Server: &e...");
        cfg.addDefault("System.Nachrichten.Forum", "&7Unser Forum: &e...");
        cfg.addDefault("System.Gamemode.Überleben", "&6Du bist nun in Gamemode Überleben.");
        cfg.addDefault("System.Gamemode.Creative", "&6Du bist nun in Gamemode Creative.");
        cfg.addDefault("System.Gamemode.Abenteuer", "&6Du bist nun in Gamemode Abenteuer.");
        cfg.addDefault("System.Gamemode.Spectator", "&6Du bist nun in Gamemode Spectator.");
        cfg.addDefault("System.Kick.Nachricht", "&cDu wurdest gekickt. \n &3Grund&8: &e%grund%");
        cfg.addDefault("System.Msg.Nicht selber schreiben", "&cDu kannst dir nicht selber schreiben!");
        cfg.addDefault("System.Kopf.Name", "&aKopf von %kopf%");

        // Saving right after copying defaults writes a full config.yml on first start, or
        // completes a partial one.
        cfg.options().copyDefaults(true);
        saveConfig();
        reloadConfig();

        moneysys = cfg.getBoolean("System.Settings.Money-System");
        scoreboard = cfg.getBoolean("System.Settings.Scoreboard");
        // replaceAll takes a regex, but '&' has no special meaning there, so each '&' is swapped
        // literally: "&8[&eSystem&8] " becomes "§8[§eSystem§8] ".
        prefix = cfg.getString("System.Allgemein.Prefix").replaceAll("&", "§");
        noperm = cfg.getString("System.Allgemein.Keine Permissions").replaceAll("&", "§");
        // Only noPlayer carries the prefix inside it; the other strings are stored bare, and
        // callers add the prefix themselves.
        noPlayer = prefix + cfg.getString("System.Allgemein.Console").replaceAll("&", "§");
        pno = cfg.getString("System.Allgemein.Spieler nicht Online").replaceAll("&", "§");
        verwendung = cfg.getString("System.Allgemein.Verwendung").replaceAll("&", "§");

    }

    /**
     * Connection settings live in their own mysql.yml, separate from config.yml.
     */
    private void loadMySQLFile() {
        File file = new File("plugins/Server-System/mysql.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        // The switch defaults to false, so on a fresh install no connection is tried until an
        // admin sets it to true.
        cfg.addDefault("Money-MySQL.MySQL", false);
        cfg.addDefault("Money-MySQL.Port", 3306);
        cfg.addDefault("Money-MySQL.Host", "localhost");
        cfg.addDefault("Money-MySQL.User", "Username");
        cfg.addDefault("Money-MySQL.Database", "Database");
        cfg.addDefault("Money-MySQL.Password", "Password");

        cfg.options().copyDefaults(true);

        // The save runs before the switch is read, so mysql.yml exists with all keys even when the
        // database stays off.
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // connect comes before createTable, so the table is set up over an open connection.
        if (cfg.getBoolean("Money-MySQL.MySQL")) {
            MoneyMySQL.connect();
            MoneyMySQL.createTable();
        }
    }

    /**
     * Lines use '&' color codes and the placeholders %money% and %online%, which are filled in
     * wherever the scoreboard is built.
     */
    private void loadScoreboardFile() {
        File file = new File("plugins/Server-System/scoreboard.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        cfg.addDefault("Scoreboard.DisplayName", "&aServer-System");
        cfg.addDefault("Scoreboard.Zeile 1", "&a");
        cfg.addDefault("Scoreboard.Zeile 2", "&7Dein Geld:");
        cfg.addDefault("Scoreboard.Zeile 3", "&8> &e%money%");
        cfg.addDefault("Scoreboard.Zeile 4", "&b");
        cfg.addDefault("Scoreboard.Zeile 5", "&7Online:");
        cfg.addDefault("Scoreboard.Zeile 6", "&8> &e%online%");
        cfg.addDefault("Scoreboard.Zeile 7", "&c");

        cfg.options().copyDefaults(true);
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes numbered rank entries plus a Default entry, each with a tablist text and a chat
     * format using %name% and %msg%.
     */
    private void loadPrefixFile() {
        File file = new File("plugins/Server-System/prefixe.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        int id = 1;
        // i only counts the 15 passes while id runs from 1 to 15; for id 3 the keys become
        // "3.Tablist" = "&a3 &7| &a" and "3.Permissions" = "system.rank.3".
        for (int i = 0; i < 15; i++, id++) {
            cfg.addDefault(id + ".Tablist", "&a" + id + " &7| &a");
            cfg.addDefault(id + ".Chat", "&aPrefix " + id + " &a| %name%&8: &7%msg%");
            cfg.addDefault(id + ".Permissions", "system.rank." + id);
        }

        // Default gives the tablist and chat formats that sit beside the numbered ranks.
        cfg.addDefault("Default.Tablist", "&7");
        cfg.addDefault("Default.Chat", "&7%name%&8: &7%msg%");

        cfg.options().copyDefaults(true);
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the spawn point from the Spawn section of locations.yml on each call; missing
     * coordinates read as 0.0.
     */
    public static Location getSpawn() {
        File file = new File("plugins/Server-System/locations.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        // The world is looked up by name, so the saved world must be loaded for the Location to
        // point at it.
        String world = cfg.getString("Spawn.world");
        double x = cfg.getDouble("Spawn.X");
        double y = cfg.getDouble("Spawn.Y");
        double z = cfg.getDouble("Spawn.Z");
        double yaw = cfg.getDouble("Spawn.yaw");
        double pitch = cfg.getDouble("Spawn.pitch");

        Location loc = new Location(Bukkit.getWorld(world), x, y, z);
        // Yaw and pitch are stored as doubles in YAML and narrowed to float, as Location requires.
        loc.setYaw((float) yaw);
        loc.setPitch((float) pitch);
        return loc;
    }

    public static SystemMain getInstance() {
        return instance;
    }

    /**
     * Maps 0 to 3 onto PEACEFUL, EASY, NORMAL and HARD and returns null for any other number; the
     * int from getInt is boxed into i and unboxed again for each comparison.
     */
    private static Difficulty intToDifficulty(Integer i) {
        if (i == 0) {
            return Difficulty.PEACEFUL;
        } else if (i == 1) {
            return Difficulty.EASY;
        } else if (i == 2) {
            return Difficulty.NORMAL;
        } else if (i == 3) {
            return Difficulty.HARD;
        } else {
            return null;
        }
    }

}
