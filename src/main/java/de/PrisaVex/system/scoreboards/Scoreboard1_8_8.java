/*
 * Sends one player a sidebar scoreboard built on the v1_8_R3 server internals, using the same
 * config file and keys as the other scoreboard classes. set loads scoreboard.yml, resolves
 * placeholders through setPlaceholders, and then writes the remove, create, display and seven
 * score packets through sendPacket. Nothing is cached, so every call rereads the file.
 */
package de.PrisaVex.System.scoreboards;

import de.PrisaVex.System.api.MoneyAPI;

import java.io.File;

import net.minecraft.server.v1_8_R3.IScoreboardCriteria;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.ScoreboardObjective;
import net.minecraft.server.v1_8_R3.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Scoreboard1_8_8 {
	
	public static void set(Player p) {
		// The relative path resolves against the server's working directory. Because the file is
		// loaded fresh each time, config changes show on the next call.
		File file = new File("plugins/Server-System/scoreboard.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		net.minecraft.server.v1_8_R3.Scoreboard sb = new net.minecraft.server.v1_8_R3.Scoreboard();
		// The constant objective name lets the later remove packet clear whatever board a previous
		// call left on the client.
		ScoreboardObjective obj = sb.registerObjective("zagd", IScoreboardCriteria.b);
		// If "Scoreboard.DisplayName" is absent, the null text fails inside setPlaceholders and
		// nothing reaches the player.
		obj.setDisplayName(setPlaceholders(p, cfg.getString("Scoreboard.DisplayName")));
		
		// Mode 0 makes the client create the objective. Mode 1 further down removes it.
		PacketPlayOutScoreboardObjective createPacket = new PacketPlayOutScoreboardObjective(obj, 0);
		
		// display slot 1 is the sidebar
		PacketPlayOutScoreboardDisplayObjective display = new PacketPlayOutScoreboardDisplayObjective(1, obj);
		
		// Each line reads key "Scoreboard.Zeile N". The substituted values are fixed at this
		// moment, not refreshed later.
		ScoreboardScore s1 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 1")));
		ScoreboardScore s2 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 2")));
		ScoreboardScore s3 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 3")));
		ScoreboardScore s4 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 4")));
		ScoreboardScore s5 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 5")));
		ScoreboardScore s6 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 6")));
		ScoreboardScore s7 = new ScoreboardScore(sb, obj, setPlaceholders(p, cfg.getString("Scoreboard.Zeile 7")));
		
		// Scores count down from 6 to 0 so the config order is kept. The sidebar lists higher
		// scores first, so Zeile 1 is on top and Zeile 7 at the bottom.
		s1.setScore(6);
		s2.setScore(5);
		s3.setScore(4);
		s4.setScore(3);
		s5.setScore(2);
		s6.setScore(1);
		s7.setScore(0);
		
		PacketPlayOutScoreboardObjective removePacket = new PacketPlayOutScoreboardObjective(obj, 1);
		
		PacketPlayOutScoreboardScore sp1 = new PacketPlayOutScoreboardScore(s1);
		PacketPlayOutScoreboardScore sp2 = new PacketPlayOutScoreboardScore(s2);
		PacketPlayOutScoreboardScore sp3 = new PacketPlayOutScoreboardScore(s3);
		PacketPlayOutScoreboardScore sp4 = new PacketPlayOutScoreboardScore(s4);
		PacketPlayOutScoreboardScore sp5 = new PacketPlayOutScoreboardScore(s5);
		PacketPlayOutScoreboardScore sp6 = new PacketPlayOutScoreboardScore(s6);
		PacketPlayOutScoreboardScore sp7 = new PacketPlayOutScoreboardScore(s7);
		
		// remove an already shown objective of the same name before creating it again
		sendPacket(removePacket, p);
		
		// The create packet must come before the display and score packets, which refer to the
		// objective by name.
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
	
	 @SuppressWarnings("rawtypes")
	private static final void sendPacket(Packet packet, Player p)
	  {
	    ((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
	  }
	 
	 /**
	  * Replacements are applied in sequence with regular-expression matching. "&" turns into the
	  * "§" formatting prefix. Balance is fetched from MoneyAPI on every call, eight times per set.
	  */
	 private static String setPlaceholders(Player p, String text) {
		return text.replaceAll("&", "§")
					.replaceAll("%name%", p.getName())
					.replaceAll("%money%", String.valueOf(MoneyAPI.getMoney(p.getUniqueId().toString())))
					.replaceAll("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
	 }
	 
}
