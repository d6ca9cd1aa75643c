/* Stand-in for CraftBukkit 1.8.3 (org.bukkit.craftbukkit.v1_8_R2.entity.CraftPlayer): only compiles; the stand-in server runs 1.8.8 (v1_8_R3). */
package org.bukkit.craftbukkit.v1_8_R2.entity;

import net.minecraft.server.v1_8_R2.EntityPlayer;

import org.bukkit.entity.Player;

public abstract class CraftPlayer implements Player {

    public abstract EntityPlayer getHandle();
}
