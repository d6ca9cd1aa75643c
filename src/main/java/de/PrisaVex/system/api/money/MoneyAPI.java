/*
 * Keeps each player's int balance either in a MySQL Money table or in a per-player YAML file. The
 * backend is chosen again on every call from the Money-MySQL.MySQL flag in mysql.yml. Every
 * overload reduces to the String-uuid methods, and addMoney and removeMoney read the balance and
 * write back the sum. getInstance returns null until a MoneyAPI has been constructed.
 */
package de.PrisaVex.system.api.money;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.user.IUser;
import de.PrisaVex.system.utils.mysql.MoneyMySQL;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

public class MoneyAPI implements IMoneyAPI {

	private static IMoneyAPI instance;

	public MoneyAPI() {
		instance = this;
	}

	// Escapes a value for use inside a single-quoted SQL string literal
	private static String escape(String value) {
		if (value == null) {
			return null;
		}
		// For example, it's becomes it''s, and a single backslash becomes two.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Returns true only when a row exists and its UUID is not null. An SQLException is printed and
	 * reported as false.
	 */
	private boolean playerExists(String uuid) {
		boolean wert = false;
		try {
			ResultSet rs = MoneyMySQL.query("SELECT * FROM Money WHERE UUID= '" + escape(uuid) + "'");
			if (rs.next()) {
				wert = rs.getString("UUID") != null;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return wert;
	}

	/**
	 * Database players start with a balance of 1000.
	 */
	private void createPlayer(String uuid) {
		if (!playerExists(uuid))
			MoneyMySQL.update("INSERT INTO Money (UUID, Money) VALUES ('" + escape(uuid) + "', '1000');");
	}

	/**
	 * If the key is missing, getBoolean gives false, which selects the file backend.
	 */
	private boolean isMySQL() {
		return YamlConfiguration.loadConfiguration(ServerSystem.getInstance().getFile("mysql.yml")).getBoolean("Money-MySQL.MySQL");
	}

	@Override
	public int getMoney(UUID uuid) {
		return getMoney(uuid.toString());
	}

	@Override
	public int getMoney(String uuid) {
		if(isMySQL()) {
			int i = 0;
			if (playerExists(uuid)) {
				try {
					ResultSet rs = MoneyMySQL.query("SELECT * FROM Money WHERE UUID= '" + escape(uuid) + "'");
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
			// Inserts the starting row and then recurses, so the second pass finds the row and
			// returns 1000.
			createPlayer(uuid);
			return getMoney(uuid);
		}else {
			// On the file backend, a missing file or key reads as 0.
			File file = new File("plugins/Server-System/playerdata/" + uuid + ".yml");
			YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
			return config.getInt("Money");
		}
	}

	@Override
	public int getMoney(IUser iUser) {
		return getMoney(iUser.getUniqueId().toString());
	}

	@Override
	public void setMoney(UUID uuid, int money) {
		setMoney(uuid.toString(), money);
	}

	@Override
	public void setMoney(String uuid, int money) {
		if(isMySQL()) {
			if (playerExists(uuid)) {
				MoneyMySQL.update("UPDATE Money SET Money= '" + money + "' WHERE UUID= '" + escape(uuid) + "';");
			} else {
				// After the insert, the recursive call takes the UPDATE branch and overwrites the
				// starting 1000.
				createPlayer(uuid);
				setMoney(uuid, money);
			}
		}else {
			File file = new File("plugins/Server-System/playerdata/" + uuid + ".yml");
			YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
			config.set("Money", money);
			try {
				config.save(file);
			} catch (IOException e) {
				// The caller must not go on as if the balance had changed.
				throw new UncheckedIOException(e);
			}
		}
	}

	@Override
	public void setMoney(IUser iUser, int money) {
		setMoney(iUser.getUniqueId().toString(), money);
	}

	@Override
	public void addMoney(UUID uuid, int money) {
		addMoney(uuid.toString(), money);
	}

	@Override
	public void addMoney(String uuid, int money) {
		// For example, a balance of 1000 plus 250 writes 1250.
		setMoney(uuid, getMoney(uuid) + money);
	}

	@Override
	public void addMoney(IUser iUser, int money) {
		addMoney(iUser.getUniqueId().toString(), money);
	}

	@Override
	public void removeMoney(UUID uuid, int money) {
		removeMoney(uuid.toString(), money);
	}

	@Override
	public void removeMoney(String uuid, int money) {
		// Nothing here bounds the result, so a balance of 100 minus 250 stores -150.
		setMoney(uuid, getMoney(uuid) - money);
	}

	@Override
	public void removeMoney(IUser iUser, int money) {
		removeMoney(iUser.getUniqueId().toString(), money);
	}

	public static IMoneyAPI getInstance() {
		return instance;
	}
}
