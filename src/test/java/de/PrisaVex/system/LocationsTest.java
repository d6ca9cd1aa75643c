/*
 * Checks that the spawn, home and warp commands save a player's position and later teleport
 * players back to exactly that point. Each test moves a player to the fixed point from somewhere()
 * and saves it with a set command. A player then uses the matching teleport command, and assertAt
 * compares where they land, next to the chat replies, the saved YAML and the permission refusals.
 */
package de.PrisaVex.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class LocationsTest extends ServerTestBase {

    /**
     * Builds a new Location on each call, so tests compare equal values instead of sharing one
     * object. The fractional X and Z and the non-zero yaw and pitch would show any rounding or
     * dropped value.
     */
    private Location somewhere() {
        Location location = new Location(server.getWorld("world"), 12.5, 70, -3.25);
        location.setYaw(90);
        location.setPitch(-10);
        return location;
    }

    /**
     * Compares exactly, with no tolerance. Yaw and pitch are widened to double so all five values
     * fit in one list and a failure shows them side by side.
     */
    private static void assertAt(Location expected, CraftPlayer player) {
        Location actual = player.getLocation();
        assertEquals(expected.getWorld(), actual.getWorld());
        assertEquals(List.of(expected.getX(), expected.getY(), expected.getZ(), (double) expected.getYaw(), (double) expected.getPitch()),
                List.of(actual.getX(), actual.getY(), actual.getZ(), (double) actual.getYaw(), (double) actual.getPitch()));
    }

    @Test
    void setspawnThenSpawnTeleports() {
        CraftPlayer alice = join("Alice", "system.setspawn");
        assertEquals(List.of(PREFIX + "§cDer Spawn existiert noch nicht."), type(alice, "/spawn"));
        alice.teleport(somewhere());
        assertEquals(List.of(PREFIX + "§aDu hast den Spawn gesetzt."), type(alice, "/setspawn"));
        // The spawn is written to data/locations.yml under the Spawn key, with the world stored by
        // name.
        assertEquals("world", yaml("data/locations.yml").getString("Spawn.world"));
        CraftPlayer bob = join("Bob");
        assertEquals(List.of(NOPERM), type(bob, "/setspawn"));
        // The player without system.setspawn is refused /setspawn but may still use /spawn.
        assertEquals(List.of(PREFIX + "§aDu wurdest zum Spawn teleportiert."), type(bob, "/spawn"));
        assertAt(somewhere(), bob);
    }

    @Test
    void sethomeThenHomeTeleports() {
        CraftPlayer alice = join("Alice", "system.home");
        assertEquals(List.of(PREFIX + "§cDu hast kein Home gesetzt."), type(alice, "/home"));
        alice.teleport(somewhere());
        assertEquals(List.of(PREFIX + "§aErfolgreich Home gesetzt."), type(alice, "/sethome"));
        assertEquals(12.5, playerdata(alice).getDouble("Home.X"));
        World world = server.getWorld("world");
        // Moving to the world spawn first makes the later jump by /home observable.
        alice.teleport(world.getSpawnLocation());
        assertEquals(List.of(PREFIX + "§aDu wurdest zu deinem Home teleportiert."), type(alice, "/home"));
        assertAt(somewhere(), alice);
        // /home itself needs system.home, not only /sethome.
        assertEquals(List.of(NOPERM), type(join("Bob"), "/home"));
    }

    @Test
    void setwarpThenWarpTeleportsAndUnknownWarpIsRefused() {
        CraftPlayer alice = join("Alice", "system.setwarp");
        alice.teleport(somewhere());
        // Only the first reply is compared, so any further lines do not fail the test.
        assertEquals(PREFIX + "§7Erfolgreich §aShop §7gesetzt.", type(alice, "/setwarp Shop").get(0));
        CraftPlayer bob = join("Bob");
        assertEquals(PREFIX + "§7Du wurdest zu §aShop §7teleportiert.", type(bob, "/warp Shop").get(0));
        assertAt(somewhere(), bob);
        assertEquals(PREFIX + "§cDieser Warp existiert nicht.", type(bob, "/warp Mine").get(0));
        assertEquals(PREFIX + "§cVerwendung: /warp <Name>", type(bob, "/warp").get(0));
        assertEquals(List.of(NOPERM), type(bob, "/setwarp Mine"));
        // Sets a warp in a second world and then unloads that world. The player leaves it first,
        // since Bukkit does not unload a world with players in it, and the warp must then report
        // its world as missing.
        alice.teleport(server.createWorld(new WorldCreator("farm")).getSpawnLocation());
        type(alice, "/setwarp Farm");
        alice.teleport(somewhere());
        server.unloadWorld("farm", true);
        assertEquals(List.of(PREFIX + "§cDie Welt dieses Warps existiert nicht."), type(bob, "/warp Farm"));
    }
}
