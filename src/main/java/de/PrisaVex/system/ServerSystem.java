/*
 * Bukkit plugin entry point that, on enable, builds a table of data files, writes default values
 * into config.yml, mysql.yml, scoreboard.yml, prefixe.yml and worlds.yml, then registers listeners
 * and command executors and loads every world listed in worlds.yml with its PVP and difficulty
 * settings. loadFiles has to run first, because the loaders, the world loop and getFile all read
 * fileHashMap. loadConfig fills the static message strings and flags that other classes read, so
 * they stay null or false until onEnable reaches it. The static instance is reachable through
 * getInstance. onDisable closes the money database connection.
 */
package de.PrisaVex.system;

import de.PrisaVex.commands.Command_system;
import de.PrisaVex.system.api.money.MoneyAPI;
import de.PrisaVex.system.api.user.UserHandler;
import de.PrisaVex.system.commands.Command_addmoney;
import de.PrisaVex.system.commands.Command_ban;
import de.PrisaVex.system.commands.Command_broadcast;
import de.PrisaVex.system.commands.Command_check;
import de.PrisaVex.system.commands.Command_clearchat;
import de.PrisaVex.system.commands.Command_day;
import de.PrisaVex.system.commands.DiscordCommand;
import de.PrisaVex.system.commands.Command_enderchest;
import de.PrisaVex.system.commands.Command_feed;
import de.PrisaVex.system.commands.Command_fly;
import de.PrisaVex.system.commands.Command_forum;
import de.PrisaVex.system.commands.Command_gamemode;
import de.PrisaVex.system.commands.Command_heal;
import de.PrisaVex.system.commands.Command_home;
import de.PrisaVex.system.commands.Command_invsee;
import de.PrisaVex.system.commands.Command_kick;
import de.PrisaVex.system.commands.Command_kopf;
import de.PrisaVex.system.commands.Command_money;
import de.PrisaVex.system.commands.Command_msg;
import de.PrisaVex.system.commands.Command_msgtoggle;
import de.PrisaVex.system.commands.Command_night;
import de.PrisaVex.system.commands.Command_pay;
import de.PrisaVex.system.commands.Command_removemoney;
import de.PrisaVex.system.commands.Command_sethome;
import de.PrisaVex.system.commands.Command_setmoney;
import de.PrisaVex.system.commands.Command_setspawn;
import de.PrisaVex.system.commands.Command_setwarp;
import de.PrisaVex.system.commands.Command_spawn;
import de.PrisaVex.system.commands.Command_teamspeak;
import de.PrisaVex.system.commands.Command_tphere;
import de.PrisaVex.system.commands.Command_unban;
import de.PrisaVex.system.commands.Command_warp;
import de.PrisaVex.system.commands.Command_workbench;
import de.PrisaVex.system.commands.Command_world;
import de.PrisaVex.system.listener.AsyncPlayerChatListener;
import de.PrisaVex.system.listener.PlayerCommandPreprocessListener;
import de.PrisaVex.system.listener.PlayerJoinQuitListener;
import de.PrisaVex.system.listener.ServerListPingListener;
import de.PrisaVex.system.scoreboard.Scoreboard;
import de.PrisaVex.system.utils.TabPrefix;
import de.PrisaVex.system.utils.Updater;
import de.PrisaVex.system.utils.location.LocationManager;
import de.PrisaVex.system.utils.mysql.MoneyMySQL;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class; the server creates it and calls onEnable and onDisable, and the static fields
 * below hold state shared with the command and listener classes.
 */
public class ServerSystem extends JavaPlugin {

    /**
     * Set as the first step of onEnable, so getInstance returns null before the plugin is enabled.
     */
    private static ServerSystem instance;

    // Locationmanager
    private LocationManager locationManager;

    /**
     * Field initializers run when the plugin object is constructed, so the console sender and
     * plugin manager are looked up once and reused.
     */
    private final ConsoleCommandSender ConsoleSender = getServer().getConsoleSender();

    // Config
    private final FileConfiguration config = getConfig();
    /**
     * Filled only by loadConfig, with every '&' turned into '§'; noPlayer already starts with
     * prefix, while noperm, pno and verwendung do not.
     */
    public static String prefix, noperm, noPlayer, verwendung, pno;
    /**
     * Copies of the "Money-System" and "Scoreboard" settings, false until loadConfig has run.
     */
    public static boolean moneysys, scoreboard;

    /**
     * Static list shared across classes; it starts empty and this class never adds to or reads it.
     */
    public static List<Player> msgt = new ArrayList<>();

    /**
     * Plugin manager from the server, used by registerEvents to attach the listeners to this
     * plugin.
     */
    private final PluginManager pluginManager = getServer().getPluginManager();

    // Files
    private HashMap<String, File> fileHashMap;

    /**
     * Order matters: prefix is null until loadConfig runs, and the console messages come after it,
     * so they show the configured prefix.
     */
    @Override
    public void onEnable() {
        instance = this;

        loadFiles();
        this.locationManager = new LocationManager();
        new MoneyAPI();
        new UserHandler();
        loadConfig();
        loadMySQLFile();
        loadScoreboardFile();
        loadPrefixFile();

        ConsoleSender.sendMessage(prefix + "§aDas Server-System wurde aktiviert.");
        ConsoleSender.sendMessage(prefix + "§bDeveloper: §6ServerDev");
        ConsoleSender.sendMessage(prefix + "§bVersion: §6" + this.getDescription().getVersion());

        registerEvents();
        registerCommands();

        Updater.checkUpdate();
        TabPrefix.set();

        // Players already online when the plugin is enabled (for example after a reload) get their
        // scoreboard here, since they did not pass through a join.
        for (Player all : getServer().getOnlinePlayers())
            Scoreboard.set(all);

        // Worlds Creator
        File file = fileHashMap.get("worlds.yml");
        // Defaults list one world, "world", with PVP on and difficulty 2 (NORMAL); copyDefaults
        // only adds keys the file lacks, so values an admin has changed are kept.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        List<String> list = new ArrayList<>();
        list.add("world");
        cfg.addDefault("Worlds", list);
        cfg.addDefault("world.PVP", true);
        cfg.addDefault("world.Difficulty", 2);
        cfg.options().copyDefaults(true);
        // A failed save is only printed; the loop still runs on the in-memory values, defaults
        // included.
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // createWorld loads the world if it exists on disk or generates it otherwise. Example:
        // with Worlds [world, farm] and no "farm" keys, farm gets PVP false, since getBoolean on a
        // missing key gives false.
        for(String worldName : cfg.getStringList("Worlds")) {
            getServer().createWorld(new WorldCreator(worldName));

            World world = getServer().getWorld(worldName);

            // getBoolean falls back to false for a missing "<name>.PVP" key, so only worlds that
            // have the key set to true allow PVP.
            world.setPVP(cfg.getBoolean(worldName + ".PVP"));
            // A world with no ".Difficulty" key reads as 0, which gives PEACEFUL. A number outside
            // 0 to 3 leaves the world's difficulty as it is.
            Difficulty difficulty = intToDifficulty(cfg.getInt(worldName +".Difficulty"));
            if (difficulty != null)
                world.setDifficulty(difficulty);
        }
    }

    /**
     * Sends the deactivation message with the prefix loaded at enable, then closes the money
     * database connection.
     */
    @Override
    public void onDisable() {
        ConsoleSender.sendMessage(prefix + "§cDas Server-System wurde deaktiviert.");

        // Called whether or not loadMySQLFile opened a connection at startup.
        MoneyMySQL.disconnect();
    }

    /**
     * Registers one instance of each listener with this plugin as owner, so Bukkit removes them
     * when the plugin is disabled.
     */
    private void registerEvents() {
        pluginManager.registerEvents(new PlayerJoinQuitListener(), this);
        pluginManager.registerEvents(new PlayerCommandPreprocessListener(), this);
        pluginManager.registerEvents(new ServerListPingListener(), this);
        pluginManager.registerEvents(new AsyncPlayerChatListener(), this);
    }

    /**
     * getCommand only finds commands that are declared in the plugin's plugin.yml; a name missing
     * there gives null and setExecutor then throws. "workbench" and "wb" each get their own
     * Command_workbench instance, and DiscordCommand is the only executor handed this plugin.
     */
    private void registerCommands() {
        getCommand("system").setExecutor(new Command_system());
        getCommand("heal").setExecutor(new Command_heal());
        getCommand("fly").setExecutor(new Command_fly());
        getCommand("feed").setExecutor(new Command_feed());
        getCommand("teamspeak").setExecutor(new Command_teamspeak());
        getCommand("gamemode").setExecutor(new Command_gamemode());
        getCommand("discord").setExecutor(new DiscordCommand(this));
        getCommand("forum").setExecutor(new Command_forum());
        getCommand("kick").setExecutor(new Command_kick());
        getCommand("tphere").setExecutor(new Command_tphere());
        getCommand("broadcast").setExecutor(new Command_broadcast());
        getCommand("day").setExecutor(new Command_day());
        getCommand("night").setExecutor(new Command_night());
        getCommand("setspawn").setExecutor(new Command_setspawn());
        getCommand("spawn").setExecutor(new Command_spawn());
        getCommand("clearchat").setExecutor(new Command_clearchat());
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
     * Adds every default, writes missing keys to config.yml with saveConfig, reloads the file,
     * then reads the values this class caches. Only the seven keys read at the end are used here;
     * the other defaults are just written to the file.
     */
    private void loadConfig() {
        // Settings
        config.addDefault("System.Settings.Willkommens-Nachricht", true);
        config.addDefault("System.Settings.Money-System", true);
        config.addDefault("System.Settings.Block /plugins", true);
        config.addDefault("System.Settings.Block /me", true);
        config.addDefault("System.Settings.Block /?", true);
        config.addDefault("System.Settings.Block /version", true);
        config.addDefault("System.Settings.Join-Nachricht", true);
        config.addDefault("System.Settings.Quit-Nachricht", true);
        config.addDefault("System.Settings.Scoreboard", true);
        config.addDefault("System.Settings.Tablist-Prefix", true);
        config.addDefault("System.Settings.Chat-Prefix", true);

        // Allgemein
        config.addDefault("System.Allgemein.Prefix", "&8[&eSystem&8] ");
        config.addDefault("System.Allgemein.Keine Permissions", "&cDafür hast du keine Permissions.");
        config.addDefault("System.Allgemein.Console", "&cDu bist kein Spieler!");
        config.addDefault("System.Allgemein.Spieler nicht Online", "&cDieser Spieler ist nicht Online!");
        config.addDefault("System.Allgemein.Command existiert nicht", "&cDieser Befehl existiert nicht.");
        config.addDefault("System.Allgemein.Blockierter Command", "&cDieser Command ist blockiert.");
        config.addDefault("System.Allgemein.Verwendung", "&cVerwendung: %cmd%");

        // Join und Left
        config.addDefault("System.Join und Left.Willkommens-Nachricht", "&6Willkommen auf unserem Server.");
        config.addDefault("System.Join und Left.Join", "&8[&a+&8] &a%name%");
        config.addDefault("System.Join und Left.Quit", "&8[&c-&8] &c%name%");

        // MOTD
        config.addDefault("System.Motd.Zeile 1", "&6Zeile 1");
        config.addDefault("System.Motd.Zeile 2", "&6Zeile 2 &7-  &aSystem by ServerDev");

        // Farben
        config.addDefault("System.Farben.Console", "c");
        config.addDefault("System.Farben.Operator", "4");
        config.addDefault("System.Farben.Normal", "7");

        // Fly
        config.addDefault("System.Fly.Aktiviert", "&aDu kannst jetzt Fliegen.");
        config.addDefault("System.Fly.Deaktiviert", "&cDu kannst jetzt nicht mehr Fliegen.");

        // Nachrichten
        config.addDefault("System.Nachrichten.TeamSpeak", "&7Unser TeamSpeak Server: &e...");
        config.addDefault("System.Nachrichten.Discord", "&7Unser Discord Server: &e...");
        config.addDefault("System.Nachrichten.Forum", "&7Unser Forum: &e...");

        // Gamemode
        config.addDefault("System.Gamemode.Überleben", "&6Du bist nun in Gamemode Überleben.");
        config.addDefault("System.Gamemode.Creative", "&6Du bist nun in Gamemode Creative.");
        config.addDefault("System.Gamemode.Abenteuer", "&6Du bist nun in Gamemode Abenteuer.");
        config.addDefault("System.Gamemode.Spectator", "&6Du bist nun in Gamemode Spectator.");

        // Kick
        config.addDefault("System.Kick.Nachricht", "&cDu wurdest gekickt. \n &3Grund&8: &e%grund%");

        // Msg
        config.addDefault("System.Msg.Nicht selber schreiben", "&cDu kannst dir nicht selber schreiben!");

        // Kopf
        config.addDefault("System.Kopf.Name", "&aKopf von %kopf%");

        // Without copyDefaults the defaults would act only as fallbacks and never appear in the
        // saved file for admins to edit.
        config.options().copyDefaults(true);

        saveConfig();
        reloadConfig();

        // Settings
        moneysys = config.getBoolean("System.Settings.Money-System");
        scoreboard = config.getBoolean("System.Settings.Scoreboard");

        // Allgemein
        prefix = config.getString("System.Allgemein.Prefix").replaceAll("&", "§");
        noperm = config.getString("System.Allgemein.Keine Permissions").replaceAll("&", "§");
        // Example with the defaults: noPlayer becomes "§8[§eSystem§8] §cDu bist kein Spieler!".
        noPlayer = prefix + config.getString("System.Allgemein.Console").replaceAll("&", "§");
        pno = config.getString("System.Allgemein.Spieler nicht Online").replaceAll("&", "§");
        verwendung = config.getString("System.Allgemein.Verwendung").replaceAll("&", "§");
    }

    /**
     * Paths are relative to the server's working directory, not the plugin data folder. Nothing is
     * created here; each file comes into being when a loader saves it. locations.yml and bans.yml
     * are never loaded in this class and are reached only through getFile.
     */
    private void loadFiles() {
        this.fileHashMap = new HashMap<>();
        this.fileHashMap.put("mysql.yml", new File("plugins/Server-System/mysql.yml"));
        this.fileHashMap.put("scoreboard.yml", new File("plugins/Server-System/scoreboard.yml"));
        this.fileHashMap.put("prefixe.yml", new File("plugins/Server-System/prefixe.yml"));
        this.fileHashMap.put("locations.yml", new File("plugins/Server-System/data/locations.yml"));
        this.fileHashMap.put("worlds.yml", new File("plugins/Server-System/data/worlds.yml"));
        this.fileHashMap.put("bans.yml", new File("plugins/Server-System/data/bans.yml"));
    }

    /**
     * Writes the connection defaults, with MySQL turned off by default, then connects only when
     * "Money-MySQL.MySQL" is true.
     */
    private void loadMySQLFile() {
        File file = this.fileHashMap.get("mysql.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

        config.addDefault("Money-MySQL.MySQL", false);
        config.addDefault("Money-MySQL.Port", 3306);
        config.addDefault("Money-MySQL.Host", "localhost");
        config.addDefault("Money-MySQL.User", "Username");
        config.addDefault("Money-MySQL.Database", "Database");
        config.addDefault("Money-MySQL.Password", "Password");

        config.options().copyDefaults(true);

        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // connect has to come before createTable, since the table is created over the open
        // connection; with the flag false, neither runs.
        if (config.getBoolean("Money-MySQL.MySQL")) {
            MoneyMySQL.connect();
            MoneyMySQL.createTable();
        }
    }

    private void loadScoreboardFile() {
        File file = this.fileHashMap.get("scoreboard.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

        config.addDefault("Scoreboard.DisplayName", "&aServer-System");
        config.addDefault("Scoreboard.Zeile 1", "&a");
        config.addDefault("Scoreboard.Zeile 2", "&7Dein Geld:");
        config.addDefault("Scoreboard.Zeile 3", "&8> &e%money%");
        config.addDefault("Scoreboard.Zeile 4", "&b");
        config.addDefault("Scoreboard.Zeile 5", "&7Online:");
        config.addDefault("Scoreboard.Zeile 6", "&8> &e%online%");
        config.addDefault("Scoreboard.Zeile 7", "&c");

        config.options().copyDefaults(true);

        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes defaults for fifteen ranks, keyed "1" to "15", each with a tab list prefix, a chat
     * format holding %name% and %msg%, and a permission node "system.rank.<n>". Existing entries
     * are kept and nothing is read back here.
     */
    private void loadPrefixFile() {
        File file = this.fileHashMap.get("prefixe.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

        config.addDefault("1.Tablist", "&a1 &7| &a");
        config.addDefault("1.Chat", "&aPrefix 1 &a| %name%&8: &7%msg%");
        config.addDefault("1.Permissions", "system.rank.1");

        config.addDefault("2.Tablist", "&a2 &7| &a");
        config.addDefault("2.Chat", "&aPrefix 2 &a| %name%&8: &7%msg%");
        config.addDefault("2.Permissions", "system.rank.2");

        config.addDefault("3.Tablist", "&a3 &7| &a");
        config.addDefault("3.Chat", "&aPrefix 3 &a| %name%&8: &7%msg%");
        config.addDefault("3.Permissions", "system.rank.3");

        config.addDefault("4.Tablist", "&a4 &7| &a");
        config.addDefault("4.Chat", "&aPrefix 4 &a| %name%&8: &7%msg%");
        config.addDefault("4.Permissions", "system.rank.4");

        config.addDefault("5.Tablist", "&a5 &7| &a");
        config.addDefault("5.Chat", "&aPrefix 5 &a| %name%&8: &7%msg%");
        config.addDefault("5.Permissions", "system.rank.5");

        config.addDefault("6.Tablist", "&a6 &7| &a");
        config.addDefault("6.Chat", "&aPrefix 6 &a| %name%&8: &7%msg%");
        config.addDefault("6.Permissions", "system.rank.6");

        config.addDefault("7.Tablist", "&a7 &7| &a");
        config.addDefault("7.Chat", "&aPrefix 7 &a| %name%&8: &7%msg%");
        config.addDefault("7.Permissions", "system.rank.7");

        config.addDefault("8.Tablist", "&a8 &7| &a");
        config.addDefault("8.Chat", "&aPrefix 8 &a| %name%&8: &7%msg%");
        config.addDefault("8.Permissions", "system.rank.8");

        config.addDefault("9.Tablist", "&a9 &7| &a");
        config.addDefault("9.Chat", "&aPrefix 9 &a| %name%&8: &7%msg%");
        config.addDefault("9.Permissions", "system.rank.9");

        config.addDefault("10.Tablist", "&a10 &7| &a");
        config.addDefault("10.Chat", "&aPrefix 10 &a| %name%&8: &7%msg%");
        config.addDefault("10.Permissions", "system.rank.10");

        config.addDefault("11.Tablist", "&a11 &7| &a");
        config.addDefault("11.Chat", "&aPrefix 11 &a| %name%&8: &7%msg%");
        config.addDefault("11.Permissions", "system.rank.11");

        config.addDefault("12.Tablist", "&a12 &7| &a");
        config.addDefault("12.Chat", "&aPrefix 12 &a| %name%&8: &7%msg%");
        config.addDefault("12.Permissions", "system.rank.12");

        config.addDefault("13.Tablist", "&a13 &7| &a");
        config.addDefault("13.Chat", "&aPrefix 13 &a| %name%&8: &7%msg%");
        config.addDefault("13.Permissions", "system.rank.13");

        config.addDefault("14.Tablist", "&a14 &7| &a");
        config.addDefault("14.Chat", "&aPrefix 14 &a| %name%&8: &7%msg%");
        config.addDefault("14.Permissions", "system.rank.14");

        config.addDefault("15.Tablist", "&a15 &7| &a");
        config.addDefault("15.Chat", "&aPrefix 15 &a| %name%&8: &7%msg%");
        config.addDefault("15.Permissions", "system.rank.15");

        // As in the other loaders, copyDefaults plus save adds only the rank keys the file lacks.
        config.options().copyDefaults(true);

        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until onEnable has run.
     */
    public static ServerSystem getInstance() {
        return instance;
    }

    /**
     * Looks the plugin up again on every call, so the result follows whether PlaceholderAPI is
     * loaded at that moment.
     */
    public boolean isPlaceholderAPI() {
        return getServer().getPluginManager().getPlugin("PlaceholderAPI") != null;
    }

    public LocationManager getLocationManager() {
        return this.locationManager;
    }

    /**
     * Returns null for any key other than the six names set in loadFiles; getFile("bans.yml")
     * gives plugins/Server-System/data/bans.yml.
     */
    public File getFile(String key) {
        return this.fileHashMap.get(key);
    }

    /**
     * Maps 0, 1, 2 and 3 to PEACEFUL, EASY, NORMAL and HARD. Any other number, such as 5 or -1,
     * gives null, and the caller then leaves the difficulty unset.
     */
    private static Difficulty intToDifficulty(int i) {
        if(i == 0)
            return Difficulty.PEACEFUL;
        if(i == 1)
            return Difficulty.EASY;
        if(i == 2)
            return Difficulty.NORMAL;
        if(i == 3)
            return Difficulty.HARD;

        return null;
    }
}
