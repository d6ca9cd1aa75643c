/* Stand-in for Minecraft 1.8.8's server (net.minecraft.server.v1_8_R3.Scoreboard). */
package net.minecraft.server.v1_8_R3;

public class Scoreboard {

    public ScoreboardObjective registerObjective(String name, IScoreboardCriteria criteria) {
        // Neither stores the objective nor rejects a taken name, unlike the real scoreboard, which
        // throws.
        return new ScoreboardObjective(name);
    }
}
