/*
 * Runs the money commands with Money-MySQL switched on against a local MariaDB, reading balances
 * straight from the Money table over the test's own JDBC connection. Setup drops that table and
 * restarts the plugin with the database settings. The test compares balances with the sums of the
 * commands, then checks that stopping closes the plugin's session and that a restart keeps the
 * balance.
 */
package de.PrisaVex.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Needs the MariaDB on 127.0.0.1:3306 with the database and user that .ci/run creates. */
class MoneyMySQLTest extends ServerTestBase {

    /**
     * The test's own session, opened before each test and closed after it; it also counts in the
     * process list.
     */
    private Connection db;

    @BeforeEach
    void useMySQL() throws Exception {
        db = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/serversystem", "serversystem", "serversystem");
        // Dropping the table means each test starts with no stored balances, whatever an earlier
        // run left.
        db.createStatement().executeUpdate("DROP TABLE IF EXISTS Money");
        // The base class has already started the plugin, so it is stopped here and the edited
        // mysql.yml is read by the following start().
        stop();
        YamlConfiguration config = yaml("mysql.yml");
        config.set("Money-MySQL.MySQL", true);
        config.set("Money-MySQL.Host", "127.0.0.1");
        config.set("Money-MySQL.Database", "serversystem");
        config.set("Money-MySQL.User", "serversystem");
        config.set("Money-MySQL.Password", "serversystem");
        config.save(new java.io.File("plugins/Server-System/mysql.yml"));
        start();
    }

    @AfterEach
    void closeDatabase() throws SQLException {
        db.close();
    }

    private int balance(CraftPlayer player) throws SQLException {
        try (PreparedStatement ps = db.prepareStatement("SELECT Money FROM Money WHERE UUID = ?")) {
            ps.setString(1, player.getUniqueId().toString());
            try (ResultSet rs = ps.executeQuery()) {
                // Returns -1 for a player with no row.
                return rs.next() ? rs.getInt(1) : -1;
            }
        }
    }

    private int connections() throws SQLException {
        // Counts every open session of the serversystem user, including the test's own.
        try (ResultSet rs = db.createStatement().executeQuery("SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE USER = 'serversystem'")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    void moneyCommandsUseTheMoneyTableAcrossRestarts() throws Exception {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        type(alice, "/setmoney Bob 50");
        type(alice, "/addmoney Bob 25");
        type(alice, "/removemoney Bob 5");
        // 50 + 25 - 5 = 70.
        assertEquals(70, balance(bob));
        type(alice, "/pay Bob 10");
        assertEquals(80, balance(bob));
        // 990 after paying 10 means the payer's row held 1000 before.
        assertEquals(990, balance(alice));
        // The playerdata file stays at 0, so in this mode the balance lives only in the table.
        assertEquals(0, playerdata(bob).getInt("Money"));

        // Two sessions, the test's and the plugin's; after stop() only the test's remains.
        assertEquals(2, connections());
        stop();
        assertEquals(1, connections());
        start();
        assertEquals(List.of(PREFIX + "§aDein Geld: 990€"), type(op("Alice"), "/money"));
    }
}
