/* Stand-in for Minecraft 1.8.8's server (net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective): slot 1 is the sidebar. */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardDisplayObjective implements Packet<Object> {

    public final int slot;
    public final String name;

    public PacketPlayOutScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
        this.slot = slot;
        // A null objective throws here; the real packet sends an empty name to clear the slot.
        this.name = objective.getName();
    }
}
