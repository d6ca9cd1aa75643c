/*
 * Exercises the money commands with balances kept in the playerdata YAML files, both through chat
 * commands and through SystemAPI. The tests check the replies and stored sums for set, add,
 * remove, pay and money. They also cover refusals for bad amounts, absent players and missing
 * permissions, and the config switch that turns every money command off.
 */
package de.PrisaVex.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import de.PrisaVex.system.api.SystemAPI;
import de.PrisaVex.system.api.user.IUser;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class MoneyTest extends ServerTestBase {

    @Test
    void moneyCommandsKeepBalancesInPlayerdata() {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        // The target's balance goes 100, then 150, then 120; paying 20 leaves 100, and the op,
        // starting from 0, ends with 20.
        assertEquals(List.of(PREFIX + "§aDu hast das Money von §7Bob §aauf 100€ gesetzt."), type(alice, "/setmoney Bob 100"));
        assertEquals(List.of(PREFIX + "§aDer Spieler §7Bob §ahat jetzt 150€"), type(alice, "/addmoney Bob 50"));
        assertEquals(List.of(PREFIX + "§aDer Spieler §7Bob hat jetzt 120€"), type(alice, "/removemoney Bob 30"));
        assertEquals(List.of(PREFIX + "§7Du hast dem Spieler §4Alice §e20€ §7gegeben."), type(bob, "/pay Alice 20"));
        assertEquals(100, playerdata(bob).getInt("Money"));
        assertEquals(20, playerdata(alice).getInt("Money"));
        assertEquals(List.of(PREFIX + "§aDein Geld: 100€"), type(bob, "/money"));
        // With a name argument, the op gets the other player's balance in a line without the
        // prefix.
        assertEquals(List.of("§aGeld von §7Bob: 100€"), type(alice, "/money Bob"));
    }

    @Test
    void payRefusesTooLittleMoneyAndBadAmounts() {
        CraftPlayer alice = join("Alice");
        CraftPlayer bob = join("Bob");
        // Sets the balance through the API, so the refusals below are measured against 5.
        SystemAPI.getMoneyAPI().setMoney(alice.getUniqueId(), 5);
        assertEquals(List.of(PREFIX + "§cDu hast nicht genügend Geld!"), type(alice, "/pay Bob 10"));
        assertEquals(List.of(PREFIX + "§cUngültiges Format!"), type(alice, "/pay Bob zehn"));
        // A negative amount is refused the same way as a non-number.
        assertEquals(List.of(PREFIX + "§cUngültiges Format!"), type(alice, "/pay Bob -3"));
        // No player by that name is online.
        assertEquals(List.of(PNO), type(alice, "/pay Ghost 1"));
        assertEquals(List.of(PREFIX + "§cVerwendung: /pay <Spieler> <Geld>"), type(alice, "/pay Bob"));
        assertEquals(5, playerdata(alice).getInt("Money"));
        assertEquals(0, playerdata(bob).getInt("Money"));
    }

    @Test
    void adminMoneyCommandsNeedPermissionAndANumber() {
        CraftPlayer alice = join("Alice", "system.addmoney");
        join("Bob");
        // Holding only system.addmoney, the player gets no reply at all to /setmoney.
        assertEquals(List.of(), type(alice, "/setmoney Bob 5"));
        assertEquals(List.of(PREFIX + "§cVerwendung: /addmoney <Spieler> <Money>"), type(alice, "/addmoney Bob"));
        assertEquals(List.of(PREFIX + "§cUngültiges Format!"), type(alice, "/addmoney Bob viel"));
        // server.join is used here only to get a handle for reading the file, which is still 0
        // after the refused commands.
        assertEquals(0, playerdata(server.join("Bob")).getInt("Money"));
        // Without an admin node, /money with a name answers in the own-balance form, not the "Geld
        // von" line the op got.
        assertEquals(List.of(PREFIX + "§aDein Geld: 0€"), type(join("Carol"), "/money Bob"));
    }

    @Test
    void moneySwitchOffRefusesEveryMoneyCommand() throws Exception {
        // The switch is read at enable, so restartWith stops the server, edits config.yml and
        // starts again.
        restartWith("config.yml", "System.Settings.Money-System", false);
        CraftPlayer alice = op("Alice");
        for (String command : new String[] {"/money", "/setmoney Alice 5", "/addmoney Alice 5", "/removemoney Alice 5", "/pay Alice 5"}) {
            // The command is passed as the failure message, so a failure shows which one it was.
            assertEquals(List.of(PREFIX + "§cDas Money-System wurde deaktiviert."), type(alice, command), command);
        }
        assertEquals(0, playerdata(alice).getInt("Money"));
    }

    @Test
    void systemApiReadsAndChangesMoney() {
        CraftPlayer alice = join("Alice");
        IUser user = SystemAPI.getUserHandler().getUser(alice);
        // 40 + 2 - 10 = 32, with the user object and MoneyAPI changing the same balance.
        user.setMoney(40);
        SystemAPI.getMoneyAPI().addMoney(alice.getUniqueId(), 2);
        user.removeMoney(10);
        assertEquals(32, SystemAPI.getMoneyAPI().getMoney(alice.getUniqueId().toString()));
        assertEquals(List.of(PREFIX + "§aDein Geld: 32€"), type(alice, "/money"));
        SystemAPI.getUserHandler().getUser(join("Bob"));
        // Carol never joined, so there is no user, and the count of 2 covers the two joined
        // players.
        assertNull(SystemAPI.getUserHandler().getUser("Carol"));
        assertEquals(2, SystemAPI.getUserHandler().getUserCount());
    }
}
