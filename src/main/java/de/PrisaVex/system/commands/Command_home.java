/*
 * Handles the home command for players: after a permission check it reads the player's YAML data
 * file, rebuilds the saved home through getHome and teleports the player there, or sends a
 * prefixed message saying why not. getHome reloads the same file on every call and looks up the
 * world by name at that moment, so it keeps no state between calls.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command_home implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player) {
            Player p = (Player) sender;

            //PERMISSION
            if (p.hasPermission("system.home") || p.hasPermission("system.*")) {

                //PLAYERDATA FILE
                File file = new File("plugins/Server-System/playerdata/" + p.getUniqueId().toString() + ".yml");
                YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

                // Any non-null value under "Home" counts as a set home; the coordinates themselves
                // are read separately in getHome.
                if (cfg.getString("Home") != null) {
                    // A home in a world that is not loaded has no world to teleport to.
                    Location home = getHome(p);
                    if (home.getWorld() != null) {
                        p.sendMessage(ServerSystem.prefix + "§aDu wurdest zu deinem Home teleportiert.");
                        p.teleport(home);
                    } else {
                        p.sendMessage(ServerSystem.prefix + "§cDie Welt deines Homes existiert nicht.");
                    }
                }

                //NO HOME SET
                else {
                    p.sendMessage(ServerSystem.prefix + "§cDu hast kein Home gesetzt.");
                }

            }

            //NO PERMISSION
            else {
                p.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
            }

        }

        //SENDER IS NOT A PLAYER
        else {
            sender.sendMessage(ServerSystem.noPlayer);
        }

        // Returning true on every branch means Bukkit never prints the command's usage text.
        return true;
    }

    /**
     *
     * @param p Der Player von dem das Home zurückgegeben werden soll
     * @return Home Location
     */
    public static Location getHome(Player p) {

        // Same UUID-based path as in onCommand; the file is read fresh here so the method can be
        // used on its own.
        File file = new File("plugins/Server-System/playerdata/" + p.getUniqueId().toString() + ".yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        String world = cfg.getString("Home.world");
        // Missing coordinate keys read as 0.0 rather than failing.
        double x = cfg.getDouble("Home.X");
        double y = cfg.getDouble("Home.Y");
        double z = cfg.getDouble("Home.Z");
        double yaw = cfg.getDouble("Home.yaw");
        double pitch = cfg.getDouble("Home.pitch");

        // Bukkit.getWorld yields null when no loaded world has that name, which onCommand checks
        // before teleporting.
        Location loc = new Location(Bukkit.getWorld(world), x, y, z);
        // Yaw and pitch are stored as doubles but Location holds floats, hence the narrowing
        // casts.
        loc.setYaw((float) yaw);
        loc.setPitch((float) pitch);

        return loc;
    }

}
