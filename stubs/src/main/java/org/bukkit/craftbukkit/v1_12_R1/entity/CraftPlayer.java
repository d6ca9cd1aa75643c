/* Stand-in for CraftBukkit 1.12 (org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer): only compiles; the stand-in server runs 1.8.8 (v1_8_R3). */
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.entity.Player;

public abstract class CraftPlayer implements Player {

    public abstract EntityPlayer getHandle();
}
