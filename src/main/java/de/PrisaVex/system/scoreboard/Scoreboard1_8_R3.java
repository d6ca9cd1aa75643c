/*
 * Renders a private sidebar of a title plus seven configurable rows for a single player, built on
 * the v1_8_R3 server classes. set reads scoreboard.yml, fills placeholders via setPlaceholders,
 * assembles objective and score packets on a local scoreboard the server never tracks, and pushes
 * them through sendPacket. Nothing refreshes on its own: balance and player count are snapshots
 * taken when set is called.
 */
package de.PrisaVex.system.scoreboard;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.money.MoneyAPI;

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

public class Scoreboard1_8_R3 {

    /**
     * Evaluated during class initialization, which requires ServerSystem.getInstance() to be
     * usable at that point; the file is loaded again on each call.
     */
    private static final File file = ServerSystem.getInstance().getFile("scoreboard.yml");

    public static void set(final Player p) {

        // Loading per call picks up config edits without a restart; an absent key yields null and
        // makes setPlaceholders fail with NullPointerException.
        final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        final net.minecraft.server.v1_8_R3.Scoreboard sb = new net.minecraft.server.v1_8_R3.Scoreboard();
        final ScoreboardObjective obj = sb.registerObjective("zagd", IScoreboardCriteria.b);
        obj.setDisplayName(setPlaceholders(p, config.getString("Scoreboard.DisplayName")));
        final PacketPlayOutScoreboardObjective createPacket = new PacketPlayOutScoreboardObjective(obj, 0);
        final PacketPlayOutScoreboardDisplayObjective display = new PacketPlayOutScoreboardDisplayObjective(1, obj);

        final ScoreboardScore s1 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 1")));
        final ScoreboardScore s2 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 2")));
        final ScoreboardScore s3 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 3")));
        final ScoreboardScore s4 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 4")));
        final ScoreboardScore s5 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 5")));
        final ScoreboardScore s6 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 6")));
        final ScoreboardScore s7 = new ScoreboardScore(sb, obj, setPlaceholders(p, config.getString("Scoreboard.Zeile 7")));

        // Higher scores sit higher in the sidebar, so rows appear in Zeile 1 to Zeile 7 order from
        // 6 down to 0; rows whose expanded text matches share an entry, so only the later score
        // remains and one row is lost.
        s1.setScore(6);
        s2.setScore(5);
        s3.setScore(4);
        s4.setScore(3);
        s5.setScore(2);
        s6.setScore(1);
        s7.setScore(0);

        final PacketPlayOutScoreboardObjective removePacket = new PacketPlayOutScoreboardObjective(obj, 1);
        final PacketPlayOutScoreboardScore sp1 = new PacketPlayOutScoreboardScore(s1);
        final PacketPlayOutScoreboardScore sp2 = new PacketPlayOutScoreboardScore(s2);
        final PacketPlayOutScoreboardScore sp3 = new PacketPlayOutScoreboardScore(s3);
        final PacketPlayOutScoreboardScore sp4 = new PacketPlayOutScoreboardScore(s4);
        final PacketPlayOutScoreboardScore sp5 = new PacketPlayOutScoreboardScore(s5);
        final PacketPlayOutScoreboardScore sp6 = new PacketPlayOutScoreboardScore(s6);
        final PacketPlayOutScoreboardScore sp7 = new PacketPlayOutScoreboardScore(s7);

        // The remove packet clears a same-named objective sent by a previous call; create has to
        // precede display (slot 1 is the sidebar) and the score packets, since those name the
        // objective.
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
     * Works only when p is a v1_8_R3 CraftPlayer; the packet is handed straight to that player's
     * connection.
     */
    private static void sendPacket(final Packet packet, final Player p) {
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
    }

    private static String setPlaceholders(final Player p, final String text) {
        // Each pattern is a regex; '&' turns into the section sign used for colour codes, so
        // '&a%name%' for a player named Steve becomes '§aSteve'.
        return text.replaceAll("&", "§")
                .replaceAll("%name%", p.getName())
                .replaceAll("%money%", String.valueOf(MoneyAPI.getInstance().getMoney(p.getUniqueId().toString())))
                .replaceAll("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
    }
}
