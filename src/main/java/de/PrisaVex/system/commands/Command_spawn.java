/*
 * Teleports the sending player to the spawn point kept by the plugin's location manager. There is
 * no permission check, so any player can use it; console senders get the player-only message.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_spawn implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player){
            Player p = (Player)sender;
            Location location = ServerSystem.getInstance().getLocationManager().getSpawnLocation();
            // A null location means no spawn has been set yet, or its world is not loaded.
            if(location != null){
                p.teleport(location);
                p.sendMessage(ServerSystem.prefix + "§aDu wurdest zum Spawn teleportiert.");
            }else{
                p.sendMessage(ServerSystem.prefix + "§cDer Spawn existiert noch nicht.");
            }
        }else{
            sender.sendMessage(ServerSystem.noPlayer);
        }
        return true;
    }
}
