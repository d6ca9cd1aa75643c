/*
 * Opens a crafting window for a player holding system.workbench or system.*; other senders get
 * noPlayer.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Opens a crafting table for the sender.
 */
public class Command_workbench implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("system.workbench") || p.hasPermission("system.*")) {
				// A null location with force set to true opens the crafting view without needing a
				// real crafting table block.
				p.openWorkbench(null, true);
			}else{
				p.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
			}
		}else{
			sender.sendMessage(ServerSystem.noPlayer);
		}
		return true;
	}
}
