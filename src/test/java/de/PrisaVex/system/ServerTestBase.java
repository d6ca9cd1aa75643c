package de.PrisaVex.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the plugin as the stand-in server does: loaded from its plugin.yml and enabled, then driven
 * by joins, typed lines and console commands. The working folder is target/server; every test
 * starts from clean files there.
 */
public abstract class ServerTestBase {

    protected static final String PREFIX = "§8[§eSystem§8] ";
    protected static final String NOPERM = PREFIX + "§cDafür hast du keine Permissions.";
    protected static final String PNO = PREFIX + "§cDieser Spieler ist nicht Online!";

    protected CraftServer server;

    @BeforeEach
    void startClean() throws IOException {
        // Points the update URL at port 1 on the local machine, where nothing is expected to
        // listen, so no test reaches the network.
        System.setProperty("serversystem.update-url", "http://127.0.0.1:1/");
        // farm is made by the world and warp tests; its folder must not reach the next test.
        for (String name : new String[] {"plugins", "world", "farm"}) {
            FileUtils.deleteDirectory(new File(name));
        }
        start();
    }

    /** Disables the plugin; fails the test when the plugin threw anything the test did not clear. */
    @AfterEach
    protected void stop() {
        // Disabling comes first, so errors thrown while disabling are counted too.
        server.disablePlugins();
        assertEquals(new ArrayList<>(), server.getErrors());
    }

    /** A new server with the plugin enabled; the steps given, such as joins, run before the plugin is enabled. */
    protected void start(Runnable... beforeEnable) {
        // Each start builds a new server, so players, ops and permissions do not carry over.
        // Players must join again after a restart.
        server = new CraftServer(System.out);
        for (Runnable step : beforeEnable) {
            step.run();
        }
        try {
            // Loads the plugin from the jar or class folder holding ServerSystem, that is, the
            // build under test.
            server.loadPlugin(new File(ServerSystem.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException e) {
            // Wrapped as unchecked, so callers of start need no throws clause.
            throw new IllegalStateException(e);
        }
        server.enablePlugins();
    }

    /** Stops the server, changes one key of a file under plugins/Server-System, and starts again. */
    protected void restartWith(String file, String key, Object value) throws IOException {
        stop();
        File path = new File("plugins/Server-System/" + file);
        YamlConfiguration config = YamlConfiguration.loadConfiguration(path);
        // Only this key changes; all other keys are written back as they were loaded.
        config.set(key, value);
        config.save(path);
        start();
    }

    /** The server keeps the permissions by name, as a permissions plugin would. */
    protected void grant(String name, String... nodes) {
        for (String node : nodes) {
            server.addPermission(name, node);
        }
    }

    protected CraftPlayer join(String name, String... nodes) {
        // Permissions are granted before the join, so they are in place when the player joins.
        grant(name, nodes);
        return server.join(name);
    }

    protected CraftPlayer op(String name) {
        server.setOp(name);
        return server.join(name);
    }

    /** The player types the line; returns what reached that player meanwhile. */
    protected static List<String> type(CraftPlayer player, String line) {
        // Cleared first, so only replies to this line come back. A copy is returned, so a later
        // clear cannot empty it.
        player.getMessages().clear();
        player.chat(line);
        return new ArrayList<>(player.getMessages());
    }

    protected List<String> console(String line) {
        // Same as type, for the console.
        server.getConsoleMessages().clear();
        server.dispatch(server.getConsoleSender(), line);
        return new ArrayList<>(server.getConsoleMessages());
    }

    protected static YamlConfiguration yaml(String file) {
        return YamlConfiguration.loadConfiguration(new File("plugins/Server-System/" + file));
    }

    protected static YamlConfiguration playerdata(CraftPlayer player) {
        return yaml("playerdata/" + player.getUniqueId() + ".yml");
    }
}
