package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Teleports a player to the location kept by the location manager. This needs no permission.
 */
public class SpawnCommand implements CommandExecutor {
    private final ServerSystem serverSystem;

    public SpawnCommand(ServerSystem serverSystem) {
        this.serverSystem = serverSystem;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            Location location = serverSystem.getLocationManager().getSpawnLocation();
            // A null location means no spawn is stored yet, or its world is not loaded, and the
            // player is told instead of being teleported.
            if (location != null) {
                player.teleport(location);
                player.sendMessage(ServerSystem.prefix + "§aDu wurdest zum Spawn teleportiert.");
            } else {
                player.sendMessage(ServerSystem.prefix + "§cDer Spawn existiert noch nicht.");
            }
        } else {
            sender.sendMessage(ServerSystem.noPlayer);
        }
        return true;
    }
}
