/* Stand-in for Minecraft 1.9.4's server (net.minecraft.server.v1_9_R2.ScoreboardObjective): only compiles; the stand-in server runs 1.8.8 (v1_8_R3). */
package net.minecraft.server.v1_9_R2;

public class ScoreboardObjective {

    public void setDisplayName(String displayName) {
    }
}
