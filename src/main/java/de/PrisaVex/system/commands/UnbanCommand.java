/*
 * Lets a player holding system.unban or system.* lift a ban by clearing the reason and issuer
 * entries kept under the target's UUID in bans.yml. The file is read fresh and saved on each use,
 * so entries written elsewhere between calls are seen.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class UnbanCommand implements CommandExecutor {

    private final ServerSystem serverSystem;

    public UnbanCommand(ServerSystem serverSystem) {
        this.serverSystem = serverSystem;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player) {
            final Player p = (Player) sender;
            if (p.hasPermission("system.unban") || p.hasPermission("system.*")) {
                if (args.length == 1) {
                    // The name is looked up as an offline player, so it gives a UUID whether or
                    // not that player is online; the confirmation goes out before the file is
                    // touched.
                    OfflinePlayer p2 = Bukkit.getOfflinePlayer(args[0]);
                    p.sendMessage(ServerSystem.prefix + "§aDu hast den Spieler " + p2.getName() + " §aentbannt.");
                    File file = this.serverSystem.getFile("bans.yml");
                    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
                    // Setting both keys to null removes them; the section named by the UUID itself
                    // stays in the file.
                    cfg.set(p2.getUniqueId().toString() + ".Grund", null);
                    cfg.set(p2.getUniqueId().toString() + ".Von", null);
                    try {
                        cfg.save(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/unban <Spieler>"));
                }
            }
        } else {
            sender.sendMessage(ServerSystem.noPlayer);
        }
        return true;
    }
}
