/*
 * Draws a seven-line sidebar for one player from scoreboard.yml by sending raw scoreboard packets
 * straight to that player's connection, without touching the server's own scoreboard. set rereads
 * the file, fills every line through setPlaceholders, ranks the lines by score and sends the
 * packets through sendPacket. No state survives a call, so each later call redraws the board with
 * current values.
 */
package de.PrisaVex.system.scoreboard;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.money.MoneyAPI;

import java.io.File;

import net.minecraft.server.v1_8_R1.IScoreboardCriteria;
import net.minecraft.server.v1_8_R1.Packet;
import net.minecraft.server.v1_8_R1.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_8_R1.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R1.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R1.ScoreboardObjective;
import net.minecraft.server.v1_8_R1.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Scoreboard1_8_R1 {

    /**
     * This is resolved at class load, so the plugin instance must already exist by then; the
     * file's contents are reread on every call.
     */
    private static final File file = ServerSystem.getInstance().getFile("scoreboard.yml");

    /**
     * Every key read here must exist in scoreboard.yml, because getString yields null for a
     * missing key and setPlaceholders would then throw on it.
     */
    public static void set(Player p) {
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        // This detached scoreboard only builds the objective and scores; other players never see
        // it, since packets go to p alone.
        net.minecraft.server.v1_8_R1.Scoreboard sb = new net.minecraft.server.v1_8_R1.Scoreboard();
        ScoreboardObjective obj = sb.registerObjective("zagd", IScoreboardCriteria.b);
        obj.setDisplayName(setPlaceholders(p, config.getString("Scoreboard.DisplayName")));

        PacketPlayOutScoreboardObjective createPacket = new PacketPlayOutScoreboardObjective(obj, 0);
        PacketPlayOutScoreboardDisplayObjective display = new PacketPlayOutScoreboardDisplayObjective(1, obj);

        ScoreboardScore s1 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 1")));
        ScoreboardScore s2 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 2")));
        ScoreboardScore s3 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 3")));
        ScoreboardScore s4 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 4")));
        ScoreboardScore s5 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 5")));
        ScoreboardScore s6 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 6")));
        ScoreboardScore s7 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 7")));

        // Scores count down from 6 to 0, because the client lists sidebar entries by descending
        // score; Zeile 1 therefore ends on top and Zeile 7 at the bottom. Two lines with identical
        // resolved text share one entry, so one row disappears.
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

        // The remove packet clears a same-named objective left by an earlier call before the
        // create packet reuses the name. The display and score packets need the objective to exist
        // on the client first.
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

    private static void sendPacket(Packet packet, Player p) {
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
    }

    /**
     * The replacements run in order: & becomes the § colour prefix, then %name%, %money% from
     * MoneyAPI keyed by the UUID string, and %online%. For example, "&7Online: %online%" with 3
     * players online becomes "§7Online: 3".
     */
    private static String setPlaceholders(Player p, String text) {
        return text.replaceAll("&", "§").replaceAll("%name%", p.getName())
                .replaceAll("%money%", String.valueOf(MoneyAPI.getInstance().getMoney(p.getUniqueId().toString())))
                .replaceAll("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
    }
}
