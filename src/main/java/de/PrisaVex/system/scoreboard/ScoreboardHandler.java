/*
 * Chooses one scoreboard implementation for the running server version when constructed, and
 * passes each player's scoreboard request to it. For a version not listed, no implementation is
 * chosen and two warnings go to the console. After that, setScoreboard does nothing.
 */
package de.PrisaVex.system.scoreboard;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public class ScoreboardHandler {

	/**
	 * Set at most once, in the constructor, and stays null for unsupported versions.
	 */
	private VersionScoreboard versionScoreboard;

	public ScoreboardHandler(ServerSystem serverSystem) {
		switch (serverSystem.getServerVersion()) {
			case v1_8_R1: this.versionScoreboard = new Scoreboard1_8_R1(serverSystem); break;
			case v1_8_R2: this.versionScoreboard = new Scoreboard1_8_R2(serverSystem); break;
			case v1_8_R3: this.versionScoreboard = new Scoreboard1_8_R3(serverSystem); break;
			case v1_9_R1: this.versionScoreboard = new Scoreboard1_9_R1(serverSystem); break;
			case v1_9_R2: this.versionScoreboard = new Scoreboard1_9_R2(serverSystem); break;
			case v1_10_R1: this.versionScoreboard = new Scoreboard1_10_R1(serverSystem); break;
			case v1_11_R1: this.versionScoreboard = new Scoreboard1_11_R1(serverSystem); break;
			case v1_12_R1: this.versionScoreboard = new Scoreboard1_12_R1(serverSystem); break;

			// Only reports the problem; the field stays null instead of falling back to another
			// version's implementation.
			default: {
				Bukkit.getConsoleSender().sendMessage(ServerSystem.prefix +  "§cAchtung diese Scoreboard Version wird nicht unterstützt.");
				Bukkit.getConsoleSender().sendMessage(ServerSystem.prefix +  "§cStelle bitte §7'BukkitScoreboard' §cauf §atrue§c.");

				break;
			}
		}
	}

	@SuppressWarnings("ALL")
	public void setScoreboard(@NotNull Player player) {
		// The null check makes calls on unsupported versions silently do nothing.
		if (versionScoreboard != null) versionScoreboard.set(player);
	}
}
