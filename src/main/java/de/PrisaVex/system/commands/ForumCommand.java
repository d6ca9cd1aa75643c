/*
 * Sends any sender the forum message stored at System.Nachrichten.Forum in the plugin config,
 * between two blank lines, with no permission check.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ForumCommand implements CommandExecutor {

  private final ServerSystem serverSystem;

  public ForumCommand(final ServerSystem serverSystem) {
    this.serverSystem = serverSystem;
  }

  @Override
  public boolean onCommand(final CommandSender sender, final Command cmd , final String label, final String[] args) {
    sender.sendMessage("");
    // The & to § swap converts color codes written in the config.
    sender.sendMessage(ServerSystem.prefix + serverSystem.getConfig().getString("System.Nachrichten.Forum").replaceAll("&", "§"));
    sender.sendMessage("");
    return true;
  }
}
