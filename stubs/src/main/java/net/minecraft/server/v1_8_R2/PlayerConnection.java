/* Stand-in for Minecraft 1.8.3's server (net.minecraft.server.v1_8_R2.PlayerConnection): only compiles; the stand-in server runs 1.8.8 (v1_8_R3). */
package net.minecraft.server.v1_8_R2;

public class PlayerConnection {

    public void sendPacket(Packet<?> packet) {
    }
}
