/* Stand-in for CraftBukkit 1.9.4 (org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer): only compiles; the stand-in server runs 1.8.8 (v1_8_R3). */
package org.bukkit.craftbukkit.v1_9_R2.entity;

import net.minecraft.server.v1_9_R2.EntityPlayer;

import org.bukkit.entity.Player;

public abstract class CraftPlayer implements Player {

    public abstract EntityPlayer getHandle();
}
