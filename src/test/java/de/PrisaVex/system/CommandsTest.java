/*
 * Runs commands through the test server as players or the console. Each test checks both the lines
 * sent back and the effect on players and worlds. Players get exactly the permissions they join
 * with, or all of them through op, so the tests also cover the refusal branches.
 */
package de.PrisaVex.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTestBase {

    @Test
    void systemShowsDeveloperAndVersion() {
        // Only the first two lines are checked: the developer line and plugin version 1.9.
        List<String> lines = type(join("Alice"), "/system");
        assertEquals(PREFIX + "§7Developer: §aExampleDev", lines.get(0));
        assertEquals(PREFIX + "§7System Version: §a1.9", lines.get(1));
    }

    @Test
    void healFeedAndFlyActOnSelfAndOnOthers() {
        // Both the self and .other permissions are granted, so every branch below should succeed.
        CraftPlayer alice = join("Alice", "system.heal", "system.heal.other", "system.feed", "system.feed.other", "system.fly", "system.fly.other");
        CraftPlayer bob = join("Bob");
        // Health and food are lowered first, so the later checks prove the commands restored them.
        alice.setHealth(3);
        alice.setFoodLevel(2);
        assertEquals(List.of(PREFIX + "§aDu wurdest geheilt."), type(alice, "/heal"));
        assertEquals(20.0, alice.getHealth());
        alice.setFoodLevel(2);
        type(alice, "/feed");
        assertEquals(20, alice.getFoodLevel());
        // The first /fly turns flying on and the second turns it off, since each call flips
        // allowFlight.
        assertEquals(List.of(PREFIX + "§aDu kannst jetzt Fliegen."), type(alice, "/fly"));
        assertTrue(alice.getAllowFlight());
        assertEquals(List.of(PREFIX + "§cDu kannst jetzt nicht mehr Fliegen."), type(alice, "/fly"));
        assertFalse(alice.getAllowFlight());

        bob.setHealth(1);
        bob.setFoodLevel(1);
        type(alice, "/heal Bob");
        type(alice, "/feed Bob");
        // The target's messages are cleared, so only what the fly toggle sends remains.
        bob.getMessages().clear();
        // The lowercase name still finds the target, because getPlayer ignores case.
        type(alice, "/fly bob");
        assertEquals(20.0, bob.getHealth());
        assertEquals(20, bob.getFoodLevel());
        assertTrue(bob.getAllowFlight());
        // The target receives only the toggle text; the confirmation goes to the sender alone.
        assertEquals(List.of(PREFIX + "§aDu kannst jetzt Fliegen."), bob.getMessages());
    }

    @Test
    void healFeedAndFlyKeepTheirRules() {
        // Only base permissions are granted, so any command aimed at another player must fail.
        CraftPlayer alice = join("Alice", "system.heal", "system.feed", "system.fly");
        CraftPlayer bob = join("Bob");
        for (String command : new String[] {"heal", "feed", "fly"}) {
            // The command name is passed as the assertion message, so a failure names which
            // command broke.
            assertEquals(List.of(NOPERM), type(alice, "/" + command + " Bob"), command);
            assertEquals(List.of(NOPERM), type(bob, "/" + command), command);
            // Two arguments reach the usage line even without .other, because the argument count
            // is checked before that permission.
            assertEquals(List.of(PREFIX + "§cVerwendung: /" + command + " <Spieler>"), type(alice, "/" + command + " Bob Carol"), command);
            // console runs the command without a slash and returns what the console received.
            assertEquals(List.of(PREFIX + "§cDu bist kein Spieler!"), console(command), command);
        }
        // The refused fly attempt left the target unchanged.
        assertFalse(bob.getAllowFlight());
        // Once heal.other is granted, an unknown name gets past the permission check and yields
        // PNO.
        grant("Alice", "system.heal.other");
        assertEquals(List.of(PNO), type(alice, "/heal Ghost"));
    }

    @Test
    void gamemodeSetsModeAndSendsConfiguredMessage() {
        CraftPlayer alice = join("Alice", "system.gamemode", "system.gamemode.other");
        CraftPlayer bob = join("Bob");
        // 1 maps to creative, and the message comes from that mode's config key.
        assertEquals(List.of(PREFIX + "§6Du bist nun in Gamemode Creative."), type(alice, "/gamemode 1"));
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
        // gm is accepted as an alias; with two arguments, spectator is applied to the other
        // player.
        type(alice, "/gm 3 Bob");
        assertEquals(GameMode.SPECTATOR, bob.getGameMode());
        assertTrue(bob.getMessages().contains(PREFIX + "§6Du bist nun in Gamemode Spectator."));
        // 4 maps to no mode, so only the usage line is sent.
        assertEquals(List.of(PREFIX + "§cVerwendung: /gamemode <0-3> [Spieler]"), type(alice, "/gamemode 4"));
        assertEquals(List.of(NOPERM), type(bob, "/gm 0"));
        // The refused /gm 0 changed nothing, so the sender is still in creative from before.
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
    }

    @Test
    void teamspeakDiscordAndForumSendConfiguredText() {
        CraftPlayer alice = join("Alice");
        // For ts only the second line is checked. discord and forum wrap their text in blank
        // lines, and forum also works from the console.
        assertEquals(PREFIX + "§7Unser TeamSpeak Server: §e...", type(alice, "/ts").get(1));
        assertEquals(List.of("", PREFIX + "§7Unser Discord Server: §e...", ""), type(alice, "/discord"));
        assertEquals(List.of("", PREFIX + "§7Unser Forum: §e...", ""), console("forum"));
    }

    @Test
    void kickRemovesTargetAndTellsKickHolders() {
        // The operator can kick. The second joiner holds only system.kick and so receives the kick
        // notices; the last holds nothing and should see only the quit line.
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        CraftPlayer carol = join("Carol", "system.kick");
        CraftPlayer dave = join("Dave");
        // Kicking oneself is refused.
        assertEquals(List.of(PREFIX + "§cDu kannst dich nicht selber kicken!"), type(alice, "/kick Alice test"));
        dave.getMessages().clear();
        type(alice, "/kick Bob spam now");
        // The reason words are joined with a leading space, giving the extra space after the
        // colon.
        assertEquals(PREFIX + "\n§cDu wurdest gekickt. \n §3Grund§8: §e spam now", bob.getKickMessage());
        assertNull(server.getPlayer("Bob"));
        assertTrue(carol.getMessages().contains(PREFIX + "§6Der Spieler §7Bob §6wurde von §4Alice §6gekickt."));
        assertTrue(carol.getMessages().contains(PREFIX + "§3Grund§8: §c spam now"));
        // A player without system.kick sees the quit line but no kick notice.
        assertEquals(List.of("§8[§c-§8] §cBob"), dave.getMessages());
        // From the console the kicker is named Console; subList keeps only the first line the
        // console received.
        assertEquals(List.of(PREFIX + "§6Du hast den Spieler §7Dave §6gekickt."), console("kick Dave afk").subList(0, 1));
        assertTrue(carol.getMessages().contains(PREFIX + "§6Der Spieler §7Dave §6wurde von §c Console §6gekickt."));
        assertNull(server.getPlayer("Dave"));
        assertEquals(List.of(NOPERM), type(join("Erin"), "/kick Carol x"));
    }

    @Test
    void tphereMovesTargetToSender() {
        CraftPlayer alice = join("Alice", "system.tphere");
        CraftPlayer bob = join("Bob");
        // The sender is moved first, so a Z of -5 on the target proves it landed on the sender's
        // position.
        alice.teleport(new Location(server.getWorld("world"), 10, 70, -5));
        type(alice, "/tphere Bob");
        assertEquals(-5, bob.getLocation().getZ());
        assertEquals(PREFIX + "§aDu wurdest zu §7Alice §ateleportiert.", bob.getMessages().get(bob.getMessages().size() - 1));
    }

    @Test
    void broadcastAndClearchatReachEveryone() {
        CraftPlayer alice = join("Alice", "system.broadcast", "system.clearchat");
        CraftPlayer bob = join("Bob");
        // The & codes in the text become § codes in the broadcast.
        type(alice, "/bc Hallo &aWelt");
        assertEquals("§8[§cRundruf§8]§7 Hallo §aWelt", bob.getMessages().get(bob.getMessages().size() - 1));
        bob.getMessages().clear();
        type(alice, "/cc");
        // 100 blank lines plus the notice make exactly 101.
        assertEquals(101, bob.getMessages().size());
        assertEquals(Collections.nCopies(100, ""), bob.getMessages().subList(0, 100));
        assertEquals(PREFIX + "§7Der Chat wurde von §7Alice §7geleert.", bob.getMessages().get(100));
        // From the console, the notice names Console in the configured console colour.
        console("clearchat");
        assertEquals(PREFIX + "§7Der Chat wurde von §cConsole §7geleert.", bob.getMessages().get(bob.getMessages().size() - 1));
        // Without system.clearchat, the player gets only the no-permission line.
        assertEquals(List.of(NOPERM), type(bob, "/cc"));
    }

    @Test
    void dayAndNightSetWorldTime() {
        CraftPlayer alice = join("Alice", "system.day", "system.night");
        // Night is set first, and it gives 13000, so the 0 after /day proves day really reset the
        // time.
        type(alice, "/night");
        assertEquals(13000, server.getWorld("world").getTime());
        assertEquals(PREFIX + "§7Du hast die Zeit auf §eTag §7gestellt.", type(alice, "/day").get(0));
        assertEquals(0, server.getWorld("world").getTime());
    }

    @Test
    void msgIsDeliveredUnlessTargetTurnedItOff() {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob", "system.msgtoggle");
        // The sender sees its own echo line, and the target gets a line with the sender's name.
        assertEquals(List.of("§8[§cDu §6-> §7Bob§8]§7 Hallo du"), type(alice, "/msg Bob Hallo du"));
        assertEquals("§8[§4Alice §6-> §cDu§8]§7 Hallo du", bob.getMessages().get(bob.getMessages().size() - 1));
        // The target turns messages off, so the next /msg is refused; the second toggle turns
        // delivery back on.
        type(bob, "/msgtoggle");
        assertEquals(List.of(PREFIX + "§cDieser Spieler hat Nachrichten deaktiviert."), type(alice, "/msg Bob noch da?"));
        type(bob, "/msgtoggle");
        // With delivery back on, the sender gets its single echo line again.
        assertEquals(1, type(alice, "/msg Bob wieder").size());
        assertEquals(List.of(PREFIX + "§cDu kannst dir nicht selber schreiben!"), type(alice, "/msg Alice hi"));
        assertEquals(List.of(PNO), type(alice, "/msg Ghost hi"));
    }

    @Test
    void workbenchEnderchestAndInvseeOpenInventories() {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob", "system.enderchest");
        type(alice, "/wb");
        // The crafting view reports the title Crafting.
        assertEquals("Crafting", alice.getOpenInventory().getTitle());
        type(alice, "/ec");
        // assertSame checks that the opened view is the player's own ender chest object.
        assertSame(alice.getEnderChest(), alice.getOpenInventory());
        type(alice, "/ec Bob");
        assertSame(bob.getEnderChest(), alice.getOpenInventory());
        type(alice, "/invsee Bob");
        assertSame(bob.getInventory(), alice.getOpenInventory());
        // The second player holds only system.enderchest, so opening another player's chest or
        // inventory is refused and nothing opens.
        assertEquals(List.of(NOPERM), type(bob, "/ec Alice"));
        assertEquals(List.of(NOPERM), type(bob, "/invsee Alice"));
        assertNull(bob.getOpenInventory());
    }

    @Test
    void kopfGivesNamedHead() {
        CraftPlayer alice = join("Alice", "system.kopf");
        // The head lands in the first inventory slot, named and owned after the argument.
        assertEquals(List.of(PREFIX + "§aDu hast den Kopf von §eSteve §aerhalten."), type(alice, "/kopf Steve"));
        ItemStack head = alice.getInventory().getContents()[0];
        assertEquals(Material.SKULL_ITEM, head.getType());
        assertEquals(3, head.getDurability());
        assertEquals("§aKopf von Steve", head.getItemMeta().getDisplayName());
        assertEquals("Steve", ((SkullMeta) head.getItemMeta()).getOwner());
    }
}
