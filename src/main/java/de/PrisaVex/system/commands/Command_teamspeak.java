/*
 * Sends any sender the configured System.Nachrichten.TeamSpeak text, with & colour codes turned
 * into § and an empty line above and below.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_teamspeak implements CommandExecutor{
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        sender.sendMessage("");
        sender.sendMessage(ServerSystem.prefix + ServerSystem.getInstance().getConfig().getString("System.Nachrichten.TeamSpeak").replaceAll("&", "§"));
        sender.sendMessage("");
        return true;
    }
}
