/*
 * Draws a seven-line sidebar for one player by writing v1_12_R1 packets directly to their
 * connection. set loads scoreboard.yml anew on every call, fills placeholders per line through
 * setPlaceholders, uses a throwaway server scoreboard only to build the objective and scores, and
 * sends everything through sendPacket: remove, create, display, then scores.
 */
package de.PrisaVex.System.scoreboards;

import de.PrisaVex.System.api.MoneyAPI;

import java.io.File;

import net.minecraft.server.v1_12_R1.IScoreboardCriteria;
import net.minecraft.server.v1_12_R1.Packet;
import net.minecraft.server.v1_12_R1.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_12_R1.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_12_R1.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_12_R1.ScoreboardObjective;
import net.minecraft.server.v1_12_R1.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * 1.12 Scoreboards.
 *
 */

public class Scoreboard1_12 {

	/**
	 * The texts are a snapshot taken when this runs, so money or the online count on screen go
	 * stale until set runs again. The display name and all seven Zeile keys must be in
	 * scoreboard.yml, or setPlaceholders gets null and throws NullPointerException.
	 */
	public static void set(Player p) {
		File file = new File("plugins/Server-System/scoreboard.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// This scoreboard is never handed to the server or the player; it exists only to build the
		// objective and scores for the packets.
		net.minecraft.server.v1_12_R1.Scoreboard sb = new net.minecraft.server.v1_12_R1.Scoreboard();
		// The fixed name "zagd" is what lets the remove packet clear the objective sent by an
		// earlier call.
		ScoreboardObjective obj = sb.registerObjective("zagd", IScoreboardCriteria.b);
		obj.setDisplayName(setPlaceholders(p, cfg.getString("Scoreboard.DisplayName")));
		// Mode 0 creates the objective on the client; the packet built with mode 1 below removes
		// it.
		PacketPlayOutScoreboardObjective createPacket = new PacketPlayOutScoreboardObjective(obj, 0);
		// Slot 1 is the sidebar position in the game protocol.
		PacketPlayOutScoreboardDisplayObjective display = new PacketPlayOutScoreboardDisplayObjective(1, obj);
		
		// The replaced text serves as the score's entry name and is the line the player reads.
		ScoreboardScore s1 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 1")));
		ScoreboardScore s2 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 2")));
		ScoreboardScore s3 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 3")));
		ScoreboardScore s4 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 4")));
		ScoreboardScore s5 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 5")));
		ScoreboardScore s6 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 6")));
		ScoreboardScore s7 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 7")));
		
		// Scores fall from 6 to 0 because the sidebar shows the highest first, keeping the lines
		// in config order.
		s1.setScore(6);
		s2.setScore(5);
		s3.setScore(4);
		s4.setScore(3);
		s5.setScore(2);
		s6.setScore(1);
		s7.setScore(0);
		PacketPlayOutScoreboardObjective removePacket = new PacketPlayOutScoreboardObjective(obj, 1);
		
		// Build one packet per score line
		PacketPlayOutScoreboardScore sp1 = new PacketPlayOutScoreboardScore(s1);
		PacketPlayOutScoreboardScore sp2 = new PacketPlayOutScoreboardScore(s2);
		PacketPlayOutScoreboardScore sp3 = new PacketPlayOutScoreboardScore(s3);
		PacketPlayOutScoreboardScore sp4 = new PacketPlayOutScoreboardScore(s4);
		PacketPlayOutScoreboardScore sp5 = new PacketPlayOutScoreboardScore(s5);
		PacketPlayOutScoreboardScore sp6 = new PacketPlayOutScoreboardScore(s6);
		PacketPlayOutScoreboardScore sp7 = new PacketPlayOutScoreboardScore(s7);
		
		// The stale objective is removed first so it can be created again. Create must precede the
		// display and score packets that refer to the objective.
		sendPacket(removePacket, p);
		sendPacket(createPacket, p);
		sendPacket(display, p);
		sendPacket(sp1, p);
		sendPacket(sp2, p);
		sendPacket(sp3, p);
		sendPacket(sp4, p);
		sendPacket(sp5, p);
		sendPacket(sp6, p);
		sendPacket(sp7, p);
	}

	/**
	 * Requires p to be a v1_12_R1 CraftPlayer; otherwise the cast throws ClassCastException.
	 */
	private static final void sendPacket(Packet packet, Player p) {
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}
	
	/**
	 * Applies & to §, then %name%, %money% and %online%. With 12 players online, "&7Online:
	 * %online%" becomes "§7Online: 12".
	 */
	private static String setPlaceholders(Player p, String text) {
		return text.replaceAll("&", "§").replaceAll("%name%", p.getName()).replaceAll("%money%",
				String.valueOf(MoneyAPI.getMoney(p.getUniqueId().toString()))).replaceAll("%online%",
						String.valueOf(Bukkit.getOnlinePlayers().size()));
	}

}
