/*
 * Drives the /world command through creating, editing, entering and deleting a world. Along the
 * way it checks the chat replies, the world folder on disk, the loaded worlds, and the Worlds list
 * and per-world settings in data/worlds.yml. The second test makes sure a world that cannot be
 * unloaded keeps both its folder and its entry.
 */
package de.PrisaVex.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class WorldTest extends ServerTestBase {

    @Test
    void worldCreateEditTeleportAndDelete() {
        CraftPlayer alice = join("Alice", "system.world");
        assertEquals(List.of(PREFIX + "§aErstelle Welt...", PREFIX + "§aWelt wurde erstellt."), type(alice, "/world create farm"));
        assertTrue(new File("farm").isDirectory());
        // The main world stays first in the list and the new one is appended.
        assertEquals(List.of("world", "farm"), yaml("data/worlds.yml").getStringList("Worlds"));
        assertEquals(List.of(PREFIX + "§cDiese Welt existiert bereits."), type(alice, "/world create farm"));

        assertEquals(List.of(PREFIX + "§aSetting auf false gesetzt."), type(alice, "/world edit farm pvp false"));
        type(alice, "/world edit farm difficulty 0");
        // Edits are stored under the world's name, as PVP and Difficulty.
        assertFalse(yaml("data/worlds.yml").getBoolean("farm.PVP"));
        assertEquals(0, yaml("data/worlds.yml").getInt("farm.Difficulty"));

        type(alice, "/world tp farm");
        assertEquals("farm", alice.getWorld().getName());
        // The player leaves farm before the delete, since Bukkit does not unload a world with
        // players in it.
        alice.teleport(server.getWorld("world").getSpawnLocation());

        assertEquals(List.of(PREFIX + "§cDie Welt wurde gelöscht."), type(alice, "/world delete farm"));
        assertFalse(new File("farm").exists());
        assertNull(server.getWorld("farm"));
        assertEquals(List.of("world"), yaml("data/worlds.yml").getStringList("Worlds"));
        assertEquals(List.of(PREFIX + "§cDiese Welt existiert nicht."), type(alice, "/world tp farm"));
        // With no subcommand, five lines come back.
        assertEquals(5, type(alice, "/world").size());
        assertEquals(List.of(NOPERM), type(join("Bob"), "/world create farm"));
    }

    @Test
    void worldThatStaysLoadedIsNotDeleted() {
        CraftPlayer alice = join("Alice", "system.world");
        // Unloading the main world fails, so its folder and list entry must both stay.
        assertEquals(List.of(PREFIX + "§cDie Welt konnte nicht entladen werden."), type(alice, "/world delete world"));
        assertTrue(new File("world").isDirectory());
        assertEquals(List.of("world"), yaml("data/worlds.yml").getStringList("Worlds"));
    }
}
