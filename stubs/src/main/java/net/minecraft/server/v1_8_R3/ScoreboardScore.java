/* Stand-in for Minecraft 1.8.8's server (net.minecraft.server.v1_8_R3.ScoreboardScore): one line of an objective and its score. */
package net.minecraft.server.v1_8_R3;

/**
 * Ignores its scoreboard argument, so setScore notifies no board, unlike Minecraft's class.
 */
public class ScoreboardScore {

    private final ScoreboardObjective objective;
    private final String playerName;
    private int score;

    public ScoreboardScore(Scoreboard scoreboard, ScoreboardObjective objective, String playerName) {
        this.objective = objective;
        this.playerName = playerName;
    }

    public ScoreboardObjective getObjective() {
        return objective;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
