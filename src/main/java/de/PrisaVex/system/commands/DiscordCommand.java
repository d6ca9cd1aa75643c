/*
 * Sends every sender, console included, the Discord message stored in the plugin config at
 * System.Nachrichten.Discord, framed by blank lines.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class DiscordCommand implements CommandExecutor {

  private final ServerSystem serverSystem;

  public DiscordCommand(final ServerSystem serverSystem) {
    this.serverSystem = serverSystem;
  }

  @Override
  public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
    sender.sendMessage("");
    // Replacing & with § turns color codes written in the config into the form the client renders.
    sender.sendMessage(ServerSystem.prefix + serverSystem.getConfig().getString("System.Nachrichten.Discord").replaceAll("&", "§"));
    sender.sendMessage("");
    return true;
  }
}
