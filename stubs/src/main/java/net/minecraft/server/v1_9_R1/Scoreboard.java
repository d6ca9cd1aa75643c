/* Stand-in for Minecraft 1.9's server (net.minecraft.server.v1_9_R1.Scoreboard): only compiles; the stand-in server runs 1.8.8 (v1_8_R3). */
package net.minecraft.server.v1_9_R1;

public class Scoreboard {

    public ScoreboardObjective registerObjective(String name, IScoreboardCriteria criteria) {
        return new ScoreboardObjective();
    }
}
