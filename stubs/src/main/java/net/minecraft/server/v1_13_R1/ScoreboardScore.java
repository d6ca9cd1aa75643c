/* Stand-in for Minecraft 1.13's server (net.minecraft.server.v1_13_R1.ScoreboardScore): only compiles; the stand-in server runs 1.8.8 (v1_8_R3). */
package net.minecraft.server.v1_13_R1;

public class ScoreboardScore {

    public ScoreboardScore(Scoreboard scoreboard, ScoreboardObjective objective, String playerName) {
    }

    public void setScore(int score) {
    }

    public String getPlayerName() {
        // Always null in this stub; the real score returns its entry's name.
        return null;
    }

    public int getScore() {
        return 0;
    }
}
