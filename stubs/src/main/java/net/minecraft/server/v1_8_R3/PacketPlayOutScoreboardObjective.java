/* Stand-in for Minecraft 1.8.8's server (net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective): mode 0 creates, 1 removes, 2 renames. */
package net.minecraft.server.v1_8_R3;

/**
 * Fields are public here, while Minecraft's packet keeps them private.
 */
public class PacketPlayOutScoreboardObjective implements Packet<Object> {

    public final String name;
    public final String displayName;
    public final int mode;

    public PacketPlayOutScoreboardObjective(ScoreboardObjective objective, int mode) {
        this.name = objective.getName();
        this.displayName = objective.getDisplayName();
        this.mode = mode;
    }
}
