/*
 * Tests plugin start and stop. Default files are written, start lines logged, commands registered,
 * and worlds set up from data/worlds.yml. Edited config values survive a restart. Players online
 * at start get sidebar and tab team, and disabling without a database logs no error.
 */
package de.PrisaVex.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Difficulty;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class EnableDisableTest extends ServerTestBase {

    @Test
    void enableWritesDefaultsKeepsChangesAndLoadsWorlds() throws Exception {
        // Each default file must exist after the first start; the file name labels a failed
        // assertion.
        for (String file : new String[] {"config.yml", "mysql.yml", "scoreboard.yml", "prefixe.yml", "data/worlds.yml"}) {
            assertTrue(new File("plugins/Server-System/" + file).isFile(), file);
        }
        assertEquals("&8[&eSystem&8] ", yaml("config.yml").getString("System.Allgemein.Prefix"));
        assertFalse(yaml("mysql.yml").getBoolean("Money-MySQL.MySQL"));
        assertEquals("system.rank.15", yaml("prefixe.yml").getString("15.Permissions"));
        assertTrue(server.getConsoleMessages().contains(PREFIX + "§aDas Server-System wurde aktiviert."));
        assertTrue(server.getConsoleMessages().contains(PREFIX + "§bVersion: §61.9"));
        assertNotNull(server.getPluginCommand("wb"));
        // The default world starts with PvP on and normal difficulty.
        assertTrue(server.getWorld("world").getPVP());
        assertEquals(Difficulty.NORMAL, server.getWorld("world").getDifficulty());

        // Three restarts each change one value: a second world is listed, it is given difficulty
        // 3, and the prefix is replaced. The checks below see all three together.
        restartWith("data/worlds.yml", "Worlds", Arrays.asList("world", "farm"));
        restartWith("data/worlds.yml", "farm.Difficulty", 3);
        restartWith("config.yml", "System.Allgemein.Prefix", "&7[Test] ");
        // The edited prefix is kept instead of being reset to the default, and the start line uses
        // it with & turned into §.
        assertEquals("&7[Test] ", yaml("config.yml").getString("System.Allgemein.Prefix"));
        assertTrue(server.getConsoleMessages().contains("§7[Test] §aDas Server-System wurde aktiviert."));
        // Difficulty 3 reads back as HARD, PvP in the new world is off, and its folder now exists.
        assertEquals(Difficulty.HARD, server.getWorld("farm").getDifficulty());
        assertFalse(server.getWorld("farm").getPVP());
        assertTrue(new File("farm").isDirectory());
    }

    @Test
    void playersOnlineAtEnableGetScoreboardAndTabPrefix() {
        // Stopping first lets the player join before the plugin starts, so enabling alone must
        // give them the sidebar and team 02 for rank 2.
        stop();
        start(() -> join("Alice", "system.rank.2"));
        CraftPlayer alice = (CraftPlayer) server.getPlayer("Alice");
        assertEquals("§aServer-System", alice.getHandle().playerConnection.sidebar().get(0));
        assertTrue(alice.getScoreboard().getTeam("02").hasPlayer(alice));
    }

    @Test
    void disablePrintsLineWithoutDatabase() {
        // Shutdown runs with the MySQL setting at its default false and must log the disable line
        // without any error.
        server.disablePlugins();
        assertTrue(server.getConsoleMessages().contains(PREFIX + "§cDas Server-System wurde deaktiviert."));
        assertTrue(server.getErrors().isEmpty());
        // start brings the plugin back up after the stop.
        start();
    }
}
