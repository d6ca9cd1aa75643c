/*
 * Permanently bans an online player. It first checks that the sender is a player with system.ban
 * or system.*. It then kicks the named target with the reason and records the ban in bans.yml
 * under the target's UUID, with keys Grund for the reason and Von for the banning player's name,
 * which CheckCommand reads back.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class BanCommand implements CommandExecutor {

  private final ServerSystem serverSystem;

  public BanCommand(final ServerSystem serverSystem) {
    this.serverSystem = serverSystem;
  }

  @Override
  public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
    if (sender instanceof Player) {
      final Player player = (Player) sender;
      if (player.hasPermission("system.ban") || player.hasPermission("system.*")) {
        // Exactly two arguments are accepted, so the reason is the single word in args[1]; any
        // other count shows the usage text.
        if (args.length == 2) {
          final Player p2 = Bukkit.getPlayer(args[0]);
          if (p2 != null) {
            if (!p2.isOp()) {
              final StringBuilder reason = new StringBuilder();
              // Each argument from index 1 on gets a trailing space, e.g. /ban Steve griefing
              // yields the reason "griefing ".
              for (int i = 1; i != args.length; i++) {
                reason.append(args[i]).append(" ");
              }
              player.sendMessage(ServerSystem.prefix + "§cDu hast den Spieler " + Config.getColor(p2) + p2.getName() + " §cgebannt.");
              // The target is kicked before bans.yml is written, so if the save below throws, the
              // player stays kicked but no entry is recorded.
              p2.kickPlayer(ServerSystem.prefix + "§cDu wurdest gebannt. \n\n§cGrund:§4" + reason + " \n\n§cVerbleibene Zeit: §4PERMANENT");
              final File file = serverSystem.getFile("bans.yml");
              final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

              cfg.set(p2.getUniqueId().toString() + ".Grund", reason.toString());
              cfg.set(p2.getUniqueId().toString() + ".Von", player.getName());
              try {
                cfg.save(file);
              } catch (final IOException e) {
                e.printStackTrace();
              }
            } else {
              player.sendMessage(ServerSystem.prefix + "§cDu kannst diesen Spieler nicht bannen.");
            }
          } else {
            player.sendMessage(ServerSystem.prefix + ServerSystem.pno);
          }
        } else {
          player.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/ban <Spieler> <Grund>"));
        }
      }
    } else {
      sender.sendMessage(ServerSystem.noPlayer);
    }
    // Returning true in every branch keeps Bukkit from printing the command's usage message.
    return true;
  }
}
