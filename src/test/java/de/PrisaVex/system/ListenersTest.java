/*
 * Tests the plugin's event handling: join and quit lines, refusal of unknown and blocked server
 * commands, the server list text, rank-based chat format and tab teams, the sidebar, and the
 * update notice. Settings are changed by editing a file and restarting. The update check is
 * pointed at a local HTTP server through a system property.
 */
package de.PrisaVex.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ListenersTest extends ServerTestBase {

    /**
     * First line of the update notice sent to holders of system.update.
     */
    private static final String NOTICE = PREFIX + "§aDu benutzt nicht die neueste Version vom Server-System:";

    @Test
    void joinAndQuitSendConfiguredLines() {
        CraftPlayer alice = join("Alice");
        // A joining player gets the welcome line, then the join line with their own name.
        assertEquals(List.of(PREFIX + "§6Willkommen auf unserem Server.", "§8[§a+§8] §aAlice"), alice.getMessages());
        CraftPlayer bob = join("Bob");
        server.quit(bob, "§eBob left the game");
        assertEquals("§8[§c-§8] §cBob", alice.getMessages().get(alice.getMessages().size() - 1));
    }

    @Test
    void unknownCommandsAreRefusedBeforeTheServerSeesThem() {
        // An unknown command is answered by the plugin with a single line.
        assertEquals(List.of(PREFIX + "§cDieser Befehl existiert nicht."), type(join("Alice"), "/gibtsnicht"));
    }

    @ParameterizedTest
    @CsvSource({"Block /plugins, /pl, Plugins (1): Server-System",
            "Block /plugins, /PLUGINS, Plugins (1): Server-System",
            "Block /me, /me winkt, * Alice winkt",
            "Block /?, /?, Commands:",
            "Block /version, /version, This server is running",
            "Block /version, /about, This server is running"})
    void serverCommandsAreBlockedByTheirSetting(String setting, String line, String serverAnswer) throws Exception {
        // Each line is refused while its Block setting keeps its default. After the setting is set
        // to false and the server restarts, the server's own answer comes through. /pl, /PLUGINS
        // and /about fall under the same settings as /plugins and /version.
        assertEquals(List.of(PREFIX + "§cDieser Command ist blockiert."), type(join("Alice"), line));
        restartWith("config.yml", "System.Settings." + setting, false);
        assertTrue(type(join("Alice"), line).get(0).startsWith(serverAnswer));
    }

    @Test
    void pingShowsTheTwoMotdLines() {
        // The two MOTD lines are joined by a newline.
        assertEquals("§6Zeile 1\n§6Zeile 2 §7-  §aSystem by ServerDev", server.ping());
    }

    @Test
    void chatIsFormattedByFirstMatchingRank() throws Exception {
        // Holding ranks 5 and 3, the player chats with the rank 3 prefix.
        CraftPlayer alice = join("Alice", "system.rank.5", "system.rank.3");
        CraftPlayer bob = join("Bob");
        // The text contains a percent sign and must come out unchanged.
        type(alice, "100% sicher");
        assertEquals("§aPrefix 3 §a| Alice§8: §7100% sicher", alice.getMessages().get(0));
        type(bob, "hallo");
        // A player without a rank keeps the server's default chat format.
        assertEquals("<Bob> hallo", bob.getMessages().get(0));
        // With Chat-Prefix turned off, even a ranked player gets the default format.
        restartWith("config.yml", "System.Settings.Chat-Prefix", false);
        assertEquals("<Alice> hallo", type(join("Alice", "system.rank.3"), "hallo").get(0));
    }

    @Test
    void ranksMissingFromThePrefixFileAreHeldByNoOne() throws Exception {
        // Entries 2 to 15 are removed from prefixe.yml, and chatting must still work in the
        // default format.
        YamlConfiguration prefixes = yaml("prefixe.yml");
        for (int rank = 2; rank <= 15; rank++) {
            prefixes.set(String.valueOf(rank), null);
        }
        prefixes.save(new File("plugins/Server-System/prefixe.yml"));
        assertEquals("<Bob> hallo", type(join("Bob"), "hallo").get(0));
    }

    @Test
    void tabListPutsPlayersIntoRankTeams() {
        // Holding ranks 7 and 2, the player ends up in team 02 only; team names are two-digit rank
        // numbers.
        CraftPlayer alice = join("Alice", "system.rank.7", "system.rank.2");
        CraftPlayer bob = join("Bob");
        Team team = alice.getScoreboard().getTeam("02");
        assertTrue(team.hasPlayer(alice));
        assertEquals("§a2 §7| §a", team.getPrefix());
        assertFalse(alice.getScoreboard().getTeam("07").hasPlayer(alice));
        // A player without a rank has no team 02 on their scoreboard.
        assertNull(bob.getScoreboard().getTeam("02"));
    }

    @Test
    void sidebarShowsConfiguredLinesWithMoneyAndOnlineCount() {
        CraftPlayer alice = op("Alice");
        // Money is set to 250 and a second player joins, so the sidebar shows 250 and an online
        // count of 2 between the configured lines.
        type(alice, "/setmoney Alice 250");
        join("Bob");
        assertEquals(List.of("§aServer-System", "§a", "§7Dein Geld:", "§8> §e250", "§b", "§7Online:", "§8> §e2", "§c"),
                alice.getHandle().playerConnection.sidebar());
    }

    /**
     * Starts an HTTP server on a free local port that answers every path with the given version.
     * It points the update property at that server and restarts so the plugin queries it. The
     * caller must stop the server.
     */
    private HttpServer updateServer(String newest) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = newest.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        System.setProperty("serversystem.update-url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        stop();
        start();
        return http;
    }

    @Test
    void updateNoticeGoesToHoldersOfSystemUpdateWhenNewerVersionExists() throws Exception {
        // With no reachable address, the check at start logs the failure line and even an operator
        // gets no notice.
        assertTrue(server.getConsoleMessages().contains(PREFIX + "§cDie neueste Version konnte nicht abgefragt werden."));
        assertFalse(op("Alice").getMessages().contains(NOTICE));
        HttpServer http = updateServer("2.0");
        try {
            // 2.0 differs from the running 1.9, so a holder of system.update gets the notice and
            // the resource page line.
            assertTrue(join("Alice", "system.update").getMessages().containsAll(List.of(NOTICE, PREFIX + "§ahttps://www.spigotmc.org/resources/62492")));
            // A player without system.update gets nothing.
            assertFalse(join("Bob").getMessages().contains(NOTICE));
        } finally {
            http.stop(0);
        }
        // With the matching version 1.9 the flag stays false, so even an operator gets no notice.
        http = updateServer("1.9");
        try {
            assertFalse(op("Carol").getMessages().contains(NOTICE));
        } finally {
            http.stop(0);
        }
    }
}
