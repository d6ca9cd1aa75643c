/* Stand-in for Minecraft 1.13's server (net.minecraft.server.v1_13_R1.ScoreboardObjective): only compiles; the stand-in server runs 1.8.8 (v1_8_R3). */
package net.minecraft.server.v1_13_R1;

public class ScoreboardObjective {

    public void setDisplayName(ChatMessage displayName) {
    }
}
