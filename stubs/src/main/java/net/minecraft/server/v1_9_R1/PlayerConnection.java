/* Stand-in for Minecraft 1.9's server (net.minecraft.server.v1_9_R1.PlayerConnection): only compiles; the stand-in server runs 1.8.8 (v1_8_R3). */
package net.minecraft.server.v1_9_R1;

public class PlayerConnection {

    public void sendPacket(Packet<?> packet) {
    }
}
