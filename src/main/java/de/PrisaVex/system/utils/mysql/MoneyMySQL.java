/*
 * Holds one static JDBC connection for money data. connect opens it from mysql.yml; createTable
 * and update run statements without rows; query returns rows; disconnect closes it. Every
 * statement method uses the shared connection, so connect must have succeeded before any of them
 * runs.
 */
package de.PrisaVex.system.utils.mysql;

import de.PrisaVex.system.ServerSystem;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The one connection to the money database, set up from the Money-MySQL keys in mysql.yml.
 */
public class MoneyMySQL {

    private static Connection con;

    public static void connect() {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(ServerSystem.getInstance().getFile("mysql.yml"));
        // Host, port and database are joined as host:port/database after the jdbc:mysql prefix; an
        // unset port reads as 0.
        String url = "jdbc:mysql://" + cfg.getString("Money-MySQL.Host") + ":" + cfg.getInt("Money-MySQL.Port") + "/" + cfg.getString("Money-MySQL.Database");
        try {
            // A failed connection only prints the stack trace and leaves con as it was.
            con = DriverManager.getConnection(url, cfg.getString("Money-MySQL.User"), cfg.getString("Money-MySQL.Password"));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void createTable() {
        // IF NOT EXISTS lets this run on every start without error once the table exists.
        update("CREATE TABLE IF NOT EXISTS Money (UUID VARCHAR(100), Money INT)");
    }

    /**
     * The statement closes itself once the caller closes the result set.
     */
    public static ResultSet query(String sql) {
        try {
            // The statement is left open here because closing it would also close the returned
            // result set.
            PreparedStatement ps = con.prepareStatement(sql);
            ps.closeOnCompletion();
            return ps.executeQuery();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // null means the query failed, so callers must check before reading rows.
        return null;
    }

    public static void update(String sql) {
        // try-with-resources closes the statement after each update, even when it throws.
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void disconnect() {
        if (con != null) {
            try {
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Setting con to null makes a second disconnect call do nothing.
            con = null;
        }
    }
}
