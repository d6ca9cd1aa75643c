/*
 * Tests the ban commands on a running test server. A ban kicks the target, records reason and
 * issuer in data/bans.yml under the target's UUID, and blocks rejoining until unban. Bans on
 * operators, bans with no reason and bans on unknown names are all refused without creating the
 * file.
 */
package de.PrisaVex.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class BanTest extends ServerTestBase {

    @Test
    void banKicksRecordsAndKeepsOutUntilUnban() {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        String id = bob.getUniqueId().toString();
        // The reason words are joined with a trailing space, which is why both the stored reason
        // and the kick text end in one.
        type(alice, "/ban Bob grief spam");
        assertEquals(PREFIX + "§cDu wurdest gebannt. \n\n§cGrund:§4grief spam  \n\n§cVerbleibene Zeit: §4PERMANENT", bob.getKickMessage());
        assertEquals("grief spam ", yaml("data/bans.yml").getString(id + ".Grund"));
        assertEquals("Alice", yaml("data/bans.yml").getString(id + ".Von"));

        alice.getMessages().clear();
        // The rejoin is refused at login, so the banned player is not online and the operator sees
        // no join line.
        CraftPlayer again = join("Bob");
        assertNull(server.getPlayer("Bob"));
        assertTrue(again.getKickMessage().startsWith(PREFIX + "§cDu bist gebannt."));
        assertEquals(List.of(), alice.getMessages());

        // check reports ban state, reason and issuer as three separate lines.
        assertEquals(List.of(PREFIX + "§cDieser Spieler ist gebannt.", PREFIX + "§cGrund: §4grief spam ", PREFIX + "§cVon: §4Alice"), type(alice, "/check Bob"));
        assertEquals(List.of(PREFIX + "§aDu hast den Spieler Bob §aentbannt."), type(alice, "/unban Bob"));
        assertEquals(List.of(PREFIX + "§cDieser Spieler ist nicht gebannt."), type(alice, "/check Bob"));
        // After unban, a new join carries no kick message and the player stays online.
        assertNull(join("Bob").getKickMessage());
        assertNotNull(server.getPlayer("Bob"));
    }

    @Test
    void banRefusesOperatorsAndNeedsAReason() {
        CraftPlayer alice = op("Alice");
        CraftPlayer carol = op("Carol");
        join("Bob");
        assertEquals(List.of(PREFIX + "§cDu kannst diesen Spieler nicht bannen."), type(alice, "/ban Carol test"));
        // A name without a reason counts as wrong usage, not as a ban with an empty reason.
        assertEquals(List.of(PREFIX + "§cVerwendung: /ban <Spieler> <Grund>"), type(alice, "/ban Bob"));
        assertEquals(List.of(PNO), type(alice, "/ban Ghost test"));
        // None of the refused attempts may create the ban file.
        assertFalse(new File("plugins/Server-System/data/bans.yml").exists());
        assertNull(carol.getKickMessage());
    }
}
