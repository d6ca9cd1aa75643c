/* Stand-in for Minecraft 1.8.8's server (net.minecraft.server.v1_8_R3.EntityPlayer): holds the player's connection. */
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {

    public final PlayerConnection playerConnection = new PlayerConnection();
}
