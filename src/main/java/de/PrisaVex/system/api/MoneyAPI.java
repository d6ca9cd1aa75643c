package de.PrisaVex.System.api;

import de.PrisaVex.system.utils.mysql.MoneyMySQL;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MoneyAPI {

	// Prueft, ob der Spieler existiert
	// Benoetigt String uuid
	private static boolean playerExists(String uuid) {
		// Stays false when the query finds no row or throws an SQLException.
		boolean wert = false;

		try {
			// The uuid is joined straight into the SQL text.
			ResultSet rs = MoneyMySQL.query("SELECT * FROM Money WHERE UUID= '" + uuid + "'");
			if (rs.next()) {
				wert = rs.getString("UUID") != null;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return wert;
	}

	// Erstellt den Spieler
	// Benoetigt String uuid
	private static void createPlayer(String uuid) {
		if (!playerExists(uuid)) {
			// New players start with 1000 in the MySQL table.
			MoneyMySQL.update("INSERT INTO Money (UUID, Money) VALUES ('" + uuid + "', '1000');");
		}
	}
	
	/**
	 * Reads mysql.yml on every call, so switching storage takes effect without a restart; a
	 * missing key counts as false, which selects the YAML files.
	 */
	private static boolean isMySQL() {
		File file = new File("plugins/Server-System/mysql.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getBoolean("Money-MySQL.MySQL");
	}

	// Gibt Geld zurueck
	// Benoetigt String uuid
	// return Inteager
	public static int getMoney(String uuid) {
		// With MySQL on, a missing player is created first and then read again through recursion.
		if (isMySQL()) {
			Integer i = 0;
			if (playerExists(uuid)) {
				try {
					ResultSet rs = MoneyMySQL.query("SELECT * FROM Money WHERE UUID= '" + uuid + "'");
					if (rs.next()) {
						i = rs.getInt("Money");
					}
					rs.close();
				} catch (SQLException e) {
					// A balance that could not be read is not 0; callers that add or remove would
					// store the wrong sum.
					throw new IllegalStateException(e);
				}
				return i;
			}
			createPlayer(uuid);
			return getMoney(uuid);
		}else {
			// File storage: a missing file or key yields 0 here, not the 1000 that MySQL rows
			// start with.
			File file = new File("plugins/Server-System/playerdata/"+uuid+".yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			return cfg.getInt("Money");
		}
	}

	// Setzt Geld zu Spieler
	// Benoetigt String uuid und Inteager money
	public static void setMoney(String uuid, int money) {
		if(isMySQL()) {
			if (playerExists(uuid)) {
				MoneyMySQL.update("UPDATE Money SET Money= '" + money + "' WHERE UUID= '" + uuid + "';");
			} else {
				createPlayer(uuid);
				setMoney(uuid, money);
			}
		}else {
			File file = new File("plugins/Server-System/playerdata/"+uuid+".yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			cfg.set("Money", money);
			try {
				cfg.save(file);
			} catch (IOException e) {
				// The caller must not go on as if the balance had changed.
				throw new UncheckedIOException(e);
			}
		}
		
	}

	// Fuegt Geld zum Spieler hinzu
	// Benoetigt String uuid und Inteager money
	public static void addMoney(String uuid, int money) {
		// Read then write with no locking, so two calls running at once can lose an update; the
		// int sum can overflow.
		setMoney(uuid, getMoney(uuid) + money);
	}

	// Zieht Geld vom Spieler ab
	// Benoetigt String uuid und Inteager money
	public static void removeMoney(String uuid, int money) {
		// Nothing stops the balance from going below zero.
		setMoney(uuid, getMoney(uuid) - money);
	}
}
