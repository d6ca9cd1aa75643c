/*
 * Picks the scoreboard sender class that matches the running server's internals revision and hands
 * the player to it.
 */
package de.PrisaVex.system.scoreboard;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.entity.Player;

public class Scoreboard {

    private static final String packageName = ServerSystem.getInstance().getServer().getClass().getPackage().getName();
    /**
     * Keeps the last package segment; for example, org.bukkit.craftbukkit.v1_12_R1 gives v1_12_R1.
     */
    private static final String version = packageName.substring(packageName.lastIndexOf('.') + 1);

    public static void set(Player p) {
        // A revision that matches no branch falls through, and set then does nothing; 1.10 to 1.12
        // are matched by prefix only.
        if(version.equals("v1_8_R1")) Scoreboard1_8_R1.set(p);
        else if(version.equals("v1_8_R2")) Scoreboard1_8_R2.set(p);
        else if(version.equals("v1_8_R3")) Scoreboard1_8_R3.set(p);
        else if(version.equalsIgnoreCase("v1_9_R1")) Scoreboard1_9_R1.set(p);
        else if(version.equalsIgnoreCase("v1_9_R2")) Scoreboard1_9_R2.set(p);
        else if(version.startsWith("v1_10")) Scoreboard1_10_R1.set(p);
        else if(version.startsWith("v1_11")) Scoreboard1_11_R1.set(p);
        else if(version.startsWith("v1_12")) Scoreboard1_12_R1.set(p);
    }

}
