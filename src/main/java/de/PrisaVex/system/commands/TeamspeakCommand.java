/*
 * Replies to any sender, player or console alike, with the configured TeamSpeak message set
 * between two blank lines. It returns true, so Bukkit never prints the command's usage text.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TeamspeakCommand implements CommandExecutor {

    private final ServerSystem serverSystem;

    public TeamspeakCommand(ServerSystem serverSystem) {
        this.serverSystem = serverSystem;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        sender.sendMessage("");
        // Each & in the configured text becomes §, so colour codes can be written with & in the
        // config.
        sender.sendMessage(ServerSystem.prefix + this.serverSystem.getConfig().getString("System.Nachrichten.TeamSpeak").replaceAll("&", "§"));
        sender.sendMessage("");

        return true;
    }
}
