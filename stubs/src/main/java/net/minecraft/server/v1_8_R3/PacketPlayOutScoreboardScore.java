/* Stand-in for Minecraft 1.8.8's server (net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore): sets one line's score. */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardScore implements Packet<Object> {

    public final String entry;
    public final String objective;
    public final int score;

    public PacketPlayOutScoreboardScore(ScoreboardScore score) {
        this.entry = score.getPlayerName();
        this.objective = score.getObjective().getName();
        this.score = score.getScore();
    }
}
