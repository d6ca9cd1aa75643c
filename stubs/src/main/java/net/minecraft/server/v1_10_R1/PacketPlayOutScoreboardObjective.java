/* Stand-in for Minecraft 1.10's server (net.minecraft.server.v1_10_R1.PacketPlayOutScoreboardObjective): only compiles; the stand-in server runs 1.8.8 (v1_8_R3). */
package net.minecraft.server.v1_10_R1;

public class PacketPlayOutScoreboardObjective implements Packet<Object> {

    public PacketPlayOutScoreboardObjective(ScoreboardObjective objective, int mode) {
    }
}
