/* Stand-in for Minecraft 1.8.3's server (net.minecraft.server.v1_8_R2.Scoreboard): only compiles; the stand-in server runs 1.8.8 (v1_8_R3). */
package net.minecraft.server.v1_8_R2;

public class Scoreboard {

    public ScoreboardObjective registerObjective(String name, IScoreboardCriteria criteria) {
        return new ScoreboardObjective();
    }
}
