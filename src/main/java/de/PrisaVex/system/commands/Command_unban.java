/*
 * Handles the unban command for players: it resolves the given name to a player record, removes
 * that player's reason and issuer entries from bans.yml and saves the file. Removing the ".Grund"
 * key lets the player in again, because the join listener kicks anyone whose UUID still has that
 * key.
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

public class Command_unban implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("system.unban") || p.hasPermission("system.*")) {
                if (args.length == 1) {
                    // Looking up by name gives a record even for a name never seen here, so the
                    // keys are cleared by that UUID without checking that a ban exists.
                    OfflinePlayer p2 = Bukkit.getOfflinePlayer(args[0]);

                    File file = ServerSystem.getInstance().getFile("bans.yml");
                    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
                    // Setting a key to null removes it from the YAML tree, so both entries vanish
                    // from the saved file.
                    cfg.set(p2.getUniqueId().toString() + ".Grund", null);
                    cfg.set(p2.getUniqueId().toString() + ".Von", null);
                    try {
                        cfg.save(file);
                        // The confirmation is sent only after the file has been written.
                        p.sendMessage(ServerSystem.prefix + "§aDu hast den Spieler " + p2.getName() + " §aentbannt.");
                    } catch (IOException e) {
                        e.printStackTrace();
                        p.sendMessage(ServerSystem.prefix + "§cDie Bans konnten nicht gespeichert werden.");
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
