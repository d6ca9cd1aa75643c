/*
 * Reports whether a player is banned by reading bans.yml, the file BanCommand writes, keyed by the
 * player's UUID; only players holding system.check or system.* get an answer.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CheckCommand implements CommandExecutor {

  private final ServerSystem serverSystem;

  public CheckCommand(final ServerSystem serverSystem) {
    this.serverSystem =  serverSystem;
  }

  @Override
  public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
    if (sender instanceof Player) {
      final Player player = (Player) sender;
      // Players without either permission get no reply at all.
      if (player.hasPermission("system.check") || player.hasPermission("system.*")) {
        if (args.length == 1) {
          // Looking the name up as an OfflinePlayer lets targets who are not online be checked,
          // since only their UUID is needed.
          final OfflinePlayer p2 = Bukkit.getOfflinePlayer(args[0]);
          final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(serverSystem.getFile("bans.yml"));

          // A stored Grund entry alone decides that a player counts as banned; the Von entry is
          // then shown alongside it.
          if (cfg.getString(p2.getUniqueId().toString() + ".Grund") != null) {
            player.sendMessage(ServerSystem.prefix + "§cDieser Spieler ist gebannt.");
            player.sendMessage(ServerSystem.prefix + "§cGrund: §4" + cfg.getString(p2.getUniqueId().toString() + ".Grund"));
            player.sendMessage(ServerSystem.prefix + "§cVon: §4" + cfg.getString(p2.getUniqueId().toString() + ".Von"));
          } else {
            player.sendMessage(ServerSystem.prefix + "§cDieser Spieler ist nicht gebannt.");
          }
        } else {
          player.sendMessage(ServerSystem.prefix + "§cVerwendung: /check <Spieler>");
        }
      }
    } else {
      sender.sendMessage(ServerSystem.noPlayer);
    }
    return true;
  }
}
