/*
 * Answers any sender and any arguments with two fixed lines naming developer and version, with no
 * permission check, and always returns true.
 */
package de.PrisaVex.commands;

import de.PrisaVex.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_system implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		sender.sendMessage(Main.prefix + "§7Developer: §aExampleDev");
		sender.sendMessage(Main.prefix + "§7System Version: §a1.9");

		return true;
	}

}
