/*
 * Stand-in for CraftBukkit 1.8.8 (org.bukkit.craftbukkit.v1_8_R3.CraftServer): the host that loads
 * plugins and hands them joins, quits, commands, chat and server-list pings. Minecraft itself is
 * not rebuilt; everything that reaches a player or the console is printed with whom it reached.
 */
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scoreboard.ScoreboardManager;

public class CraftServer implements Server {

    private final PrintStream out;
    private final List<Throwable> errors = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager(this::error);
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final HelpMap helpMap = new HelpMap();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Console console = new Console();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();

    public CraftServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
        for (String name : new String[] {"plugins", "pl", "version", "ver", "about", "icanhasbukkit", "me", "?", "help"}) {
            helpMap.addTopic(new HelpTopic("/" + name));
        }
        createWorld(new WorldCreator("world"));
    }

    /** Prints one line that reached who. */
    public void print(String who, String message) {
        out.println("[" + who + "] " + message);
    }

    /** What a plugin threw; the server logs it and goes on. */
    public void error(Throwable error) {
        errors.add(error);
        error.printStackTrace(out);
    }

    public List<Throwable> getErrors() {
        return errors;
    }

    /** Loads and enables each plugin jar in the folder. */
    public void loadPlugins(File folder) {
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            Arrays.sort(jars);
            for (File jar : jars) {
                loadPlugin(jar);
            }
        }
        enablePlugins();
    }

    public void enablePlugins() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            try {
                plugin.onEnable();
            } catch (Throwable e) {
                error(e);
            }
        }
    }

    /** Reads plugin.yml from a jar or class folder, creates the plugin and registers its commands. */
    public Plugin loadPlugin(File file) {
        try {
            Plugin plugin = JavaPluginLoader.loadPlugin(file);
            pluginManager.addPlugin(plugin);
            for (Map.Entry<String, List<String>> entry : plugin.getDescription().getCommandAliases().entrySet()) {
                PluginCommand command = new PluginCommand(entry.getKey(), plugin.getDescription().getUsage(entry.getKey()), plugin);
                List<String> labels = new ArrayList<>(entry.getValue());
                labels.add(0, entry.getKey());
                for (String label : labels) {
                    // The first plugin to claim a label keeps it, and a later plugin's command
                    // with that label cannot be reached at all; CraftBukkit also registers every
                    // command under a plugin-name prefix, so a clash stays reachable.
                    commands.putIfAbsent(label.toLowerCase(), command);
                    helpMap.addTopic(new HelpTopic("/" + label));
                }
            }
            return plugin;
        } catch (Exception e) {
            error(e);
            return null;
        }
    }

    public void disablePlugins() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            try {
                plugin.onDisable();
            } catch (Throwable e) {
                error(e);
            }
        }
    }

    /**
     * Ops and permissions are kept by name, online or not, for as long as the server runs, as the
     * ops list and a permissions plugin keep them.
     */
    public void setOp(String name) {
        ops.add(name.toLowerCase());
    }

    public void addPermission(String name, String node) {
        permissions.computeIfAbsent(name.toLowerCase(), key -> new HashSet<>()).add(node);
    }

    public boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    /** An op holds every permission. As on a server, a permission needs a name. */
    public boolean hasPermission(String name, String node) {
        if (node == null) {
            throw new IllegalArgumentException("Permission name cannot be null");
        }
        // An op passes every check here, while on CraftBukkit a permission registered with default
        // false is withheld from ops too.
        return isOp(name) || permissions.getOrDefault(name.toLowerCase(), Collections.emptySet()).contains(node);
    }

    /** A player with the offline-mode UUID of the name logs in and joins. */
    public CraftPlayer join(String name) {
        CraftPlayer player = players.get(name.toLowerCase());
        // A second join under the same name returns the player already online; CraftBukkit kicks
        // the earlier connection instead.
        if (player != null) {
            return player;
        }
        player = new CraftPlayer(this, name, offlineId(name), worlds.get("world").getSpawnLocation());
        player.setScoreboard(scoreboardManager.getMainScoreboard());
        // Nothing is read back from the login event, so no plugin can turn the player away at this
        // point as it can on CraftBukkit.
        pluginManager.callEvent(new PlayerLoginEvent(player));
        players.put(name.toLowerCase(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) {
            broadcastMessage(event.getJoinMessage());
        }
        return player;
    }

    /** The quit event runs while the player is still online, then the player is gone. */
    public void quit(CraftPlayer player, String message) {
        if (players.get(player.getName().toLowerCase()) != player) {
            return;
        }
        PlayerQuitEvent event = new PlayerQuitEvent(player, message);
        pluginManager.callEvent(event);
        players.remove(player.getName().toLowerCase());
        if (event.getQuitMessage() != null) {
            broadcastMessage(event.getQuitMessage());
        }
    }

    /** A line a player typed: a /command, or chat. */
    public void chat(CraftPlayer player, String line) {
        if (line.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                dispatch(player, event.getMessage().substring(1));
            }
        } else {
            // The chat event runs on the calling thread and reaches every online player, while
            // CraftBukkit usually fires it off the main thread with a recipient set that plugins
            // may trim.
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                broadcastMessage(String.format(event.getFormat(), player.getName(), event.getMessage()));
            }
        }
    }

    /** Runs a command line without its slash; the server's own commands answer as on a server. */
    public void dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        String label = parts[0].toLowerCase();
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        PluginCommand command = commands.get(label);
        if (command != null) {
            try {
                command.execute(sender, label, args);
            } catch (Throwable e) {
                error(e);
                sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
            }
        } else if (label.equals("plugins") || label.equals("pl")) {
            List<String> names = new ArrayList<>();
            for (Plugin plugin : pluginManager.getPlugins()) {
                names.add(plugin.getDescription().getName());
            }
            sender.sendMessage("Plugins (" + names.size() + "): " + String.join(", ", names));
        } else if (label.equals("version") || label.equals("ver") || label.equals("about") || label.equals("icanhasbukkit")) {
            sender.sendMessage("This server is running CraftBukkit version 1.8.8 (stand-in)");
        } else if (label.equals("me")) {
            broadcastMessage("* " + sender.getName() + " " + String.join(" ", args));
        } else if (label.equals("help") || label.equals("?")) {
            sender.sendMessage("Commands: /" + String.join(", /", commands.keySet()));
        } else {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        }
    }

    /** The MOTD a client's server list shows. */
    public String ping() {
        // The MOTD always starts from this fixed text, not from server.properties.
        ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server");
        pluginManager.callEvent(event);
        return event.getMotd();
    }

    private static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // A new copy on each call, whereas CraftBukkit returns an unmodifiable live view of the
        // online players.
        return new ArrayList<>(players.values());
    }

    /** Exact name in any case, or else the one online name that starts with it. */
    @Override
    public Player getPlayer(String name) {
        // Two or more prefix matches give null here, while CraftBukkit returns the match whose
        // name is closest in length.
        Player found = players.get(name.toLowerCase());
        if (found == null) {
            for (CraftPlayer player : players.values()) {
                if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                    if (found != null) {
                        return null;
                    }
                    found = player;
                }
            }
        }
        return found;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (CraftPlayer player : players.values()) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        CraftPlayer online = players.get(name.toLowerCase());
        if (online != null) {
            return online;
        }
        UUID id = offlineId(name);
        return new OfflinePlayer() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public UUID getUniqueId() {
                return id;
            }
        };
    }

    /** To the players who hold the permission, and the console. */
    @Override
    public int broadcast(String message, String permission) {
        int count = 0;
        for (CraftPlayer player : players.values()) {
            if (player.hasPermission(permission)) {
                player.sendMessage(message);
                count++;
            }
        }
        console.sendMessage(message);
        return count + 1;
    }

    @Override
    public int broadcastMessage(String message) {
        for (CraftPlayer player : players.values()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return players.size() + 1;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public List<String> getConsoleMessages() {
        return console.messages;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    @Override
    public HelpMap getHelpMap() {
        return helpMap;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        // The name is not lowercased, so a mixed-case label finds nothing here; CraftBukkit's
        // command map looks names up case-insensitively.
        return commands.get(name);
    }

    @Override
    public World getWorld(String name) {
        return worlds.get(name);
    }

    /** Loads the world, making its folder when there is none yet. */
    @Override
    public World createWorld(WorldCreator creator) {
        World world = worlds.get(creator.name());
        if (world == null) {
            new File(creator.name()).mkdirs();
            world = new World(creator.name());
            worlds.put(creator.name(), world);
        }
        return world;
    }

    @Override
    public boolean unloadWorld(String name, boolean save) {
        // As on a server, the main world and a world with players in it stay loaded.
        World world = worlds.get(name);
        // No world-unload event is fired, so no plugin can cancel an unload as on CraftBukkit.
        if (world == null || world == worlds.values().iterator().next()) {
            return false;
        }
        for (CraftPlayer player : players.values()) {
            if (player.getWorld() == world) {
                return false;
            }
        }
        return worlds.remove(name) != null;
    }

    private final class Console implements ConsoleCommandSender {
        private final List<String> messages = new ArrayList<>();

        @Override
        public void sendMessage(String message) {
            messages.add(message);
            print("Console", message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean isOp() {
            return true;
        }

        /**
         * Every check passes for the console here; CraftBukkit's console is an op but is still
         * refused a permission registered with default false.
         */
        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    }
}
