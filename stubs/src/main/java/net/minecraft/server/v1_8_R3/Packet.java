/* Stand-in for Minecraft 1.8.8's server (net.minecraft.server.v1_8_R3.Packet): something sent to a client. */
package net.minecraft.server.v1_8_R3;

public interface Packet<T> {
}
