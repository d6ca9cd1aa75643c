/*
 * Builds a per-player sidebar scoreboard with the v1_13_R1 server internals and sends it to one
 * client as raw packets. The set method reads a display name and seven lines from the inherited
 * configuration, runs each through setPlaceholders for that player, and scores them from six down
 * to zero. Nothing is registered with the server's own scoreboard, so only the client receiving
 * the packets knows the objective exists.
 */
package de.PrisaVex.system.scoreboard;

import de.PrisaVex.system.ServerSystem;

import net.minecraft.server.v1_13_R1.ChatMessage;
import net.minecraft.server.v1_13_R1.IScoreboardCriteria;
import net.minecraft.server.v1_13_R1.Packet;
import net.minecraft.server.v1_13_R1.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_13_R1.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_13_R1.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_13_R1.Scoreboard;
import net.minecraft.server.v1_13_R1.ScoreboardObjective;
import net.minecraft.server.v1_13_R1.ScoreboardScore;
import net.minecraft.server.v1_13_R1.ScoreboardServer;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Keeps no state of its own, so each set call rebuilds the whole board from the current
 * configuration.
 */
public class Scoreboard1_13_R1 extends VersionScoreboard {

    public Scoreboard1_13_R1(ServerSystem serverSystem) {
        super(serverSystem);
    }

    /**
     * Can be called again to refresh a player's board, because the objective is removed and
     * recreated under the same name before the lines are resent.
     */
    @Override
    public void set(@NotNull Player player) {
        YamlConfiguration config = getConfiguration();

        Scoreboard scoreboard = new Scoreboard();
        // The scoreboard and objective here are local helpers for building packets; the display
        // name given in this call is replaced on the next line before anything is sent.
        ScoreboardObjective objective = scoreboard.registerObjective("zgad", IScoreboardCriteria.b, new ChatMessage("Test §<-- geht"), IScoreboardCriteria.EnumScoreboardHealthDisplay.INTEGER);
        objective.setDisplayName(new ChatMessage(this.setPlaceholders(player, config.getString("Scoreboard.DisplayName"))));
        // Each line's text after placeholders becomes the entry name, so two lines that come out
        // identical share one entry, the later score wins, and the sidebar shows one row fewer.
        ScoreboardScore s1 = new ScoreboardScore(scoreboard, objective, this.setPlaceholders(player, config.getString("Scoreboard.Zeile 1")));
        ScoreboardScore s2 = new ScoreboardScore(scoreboard, objective, this.setPlaceholders(player, config.getString("Scoreboard.Zeile 2")));
        ScoreboardScore s3 = new ScoreboardScore(scoreboard, objective, this.setPlaceholders(player, config.getString("Scoreboard.Zeile 3")));
        ScoreboardScore s4 = new ScoreboardScore(scoreboard, objective, this.setPlaceholders(player, config.getString("Scoreboard.Zeile 4")));
        ScoreboardScore s5 = new ScoreboardScore(scoreboard, objective, this.setPlaceholders(player, config.getString("Scoreboard.Zeile 5")));
        ScoreboardScore s6 = new ScoreboardScore(scoreboard, objective, this.setPlaceholders(player, config.getString("Scoreboard.Zeile 6")));
        ScoreboardScore s7 = new ScoreboardScore(scoreboard, objective, this.setPlaceholders(player, config.getString("Scoreboard.Zeile 7")));

        // The sidebar sorts by descending score, so Zeile 1 is at the top and Zeile 7 at the bottom.
        s1.setScore(6);
        s2.setScore(5);
        s3.setScore(4);
        s4.setScore(3);
        s5.setScore(2);
        s6.setScore(1);
        s7.setScore(0);

        //Packets

        this.sendPacket(new PacketPlayOutScoreboardObjective(objective, 1), player);
        // Mode 1 removes any objective of this name the client already has, then mode 0 creates it
        // fresh, which avoids a clash when set runs twice; slot 1 on the next line is the sidebar.
        this.sendPacket(new PacketPlayOutScoreboardObjective(objective, 0), player);
        this.sendPacket(new PacketPlayOutScoreboardDisplayObjective(1, objective), player);
        // Each configured line is sent as an entry of the objective, with the score set above.
        this.sendPacket(new PacketPlayOutScoreboardScore(ScoreboardServer.Action.CHANGE, "zgad", s1.getPlayerName(), s1.getScore()), player);
        this.sendPacket(new PacketPlayOutScoreboardScore(ScoreboardServer.Action.CHANGE, "zgad", s2.getPlayerName(), s2.getScore()), player);
        this.sendPacket(new PacketPlayOutScoreboardScore(ScoreboardServer.Action.CHANGE, "zgad", s3.getPlayerName(), s3.getScore()), player);
        this.sendPacket(new PacketPlayOutScoreboardScore(ScoreboardServer.Action.CHANGE, "zgad", s4.getPlayerName(), s4.getScore()), player);
        this.sendPacket(new PacketPlayOutScoreboardScore(ScoreboardServer.Action.CHANGE, "zgad", s5.getPlayerName(), s5.getScore()), player);
        this.sendPacket(new PacketPlayOutScoreboardScore(ScoreboardServer.Action.CHANGE, "zgad", s6.getPlayerName(), s6.getScore()), player);
        this.sendPacket(new PacketPlayOutScoreboardScore(ScoreboardServer.Action.CHANGE, "zgad", s7.getPlayerName(), s7.getScore()), player);


    }

    /**
     * Writes straight to the player's connection, so the player must be a CraftPlayer; any other
     * Player implementation fails the cast with a ClassCastException.
     */
    private void sendPacket(Packet<?> packet, Player player) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
    }
}
