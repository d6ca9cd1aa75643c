/* Stand-in for Minecraft 1.13's server (net.minecraft.server.v1_13_R1.PacketPlayOutScoreboardDisplayObjective): only compiles; the stand-in server runs 1.8.8 (v1_8_R3). */
package net.minecraft.server.v1_13_R1;

public class PacketPlayOutScoreboardDisplayObjective implements Packet<Object> {

    public PacketPlayOutScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
    }
}
