/*
 * Keeps each player's balance under the key Money in a per-player YAML file, rereading the file on
 * every call, so add and remove are a read followed by a separate write.
 */
package de.PrisaVex.System;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class MoneyAPI {
	
	/**
	 * A missing file or key reads as 0.
	 */
	public static int getMoney(final String uuid) {
		final File file = new File("plugins/Server-System/playerdata/" + uuid + ".yml");
		final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		return cfg.getInt("Money");
	}
	
	public static void setMoney(final String uuid, final int money) {
		final File file = new File("plugins/Server-System/playerdata/" + uuid + ".yml");
		// Loading before setting keeps the file's other keys in the saved copy.
		final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		cfg.set("Money", money);
		
		try {
			cfg.save(file);
		} catch (IOException e) {
			// The caller must not go on as if the balance had changed.
			throw new UncheckedIOException(e);
		}
	}
	
	/**
	 * A balance of 10 plus 5 writes 15; sums past the int range wrap around.
	 */
	public static void addMoney(final String uuid, final int money) {
		setMoney(uuid, getMoney(uuid) + money);
	}
	
	public static void removeMoney(final String uuid, final int money) {
		setMoney(uuid, getMoney(uuid) - money);
	}
}
