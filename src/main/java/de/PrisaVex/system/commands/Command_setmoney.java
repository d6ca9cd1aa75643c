/*
 * Sets an online player's balance to an exact integer amount while the money system is on, for any
 * sender with system.setmoney or system.money.*. It takes a player name and an amount and confirms
 * the new value to the sender.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;
import de.PrisaVex.system.api.money.MoneyAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_setmoney implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(ServerSystem.moneysys) {
            // Unlike removemoney, this command does not accept system.* on its own.
            if (sender.hasPermission("system.setmoney") || sender.hasPermission("system.money.*")) {
                if (args.length == 2) {
                    Player p2 = Bukkit.getPlayer(args[0]);
                    if (p2 != null) {
                        // A negative integer is passed on unchanged.
                        int money;
                        try {
                            // Non-numbers and values outside int range end the command with the
                            // format error before any balance changes.
                            money = Integer.parseInt(args[1]);
                        } catch (NumberFormatException e) {
                            sender.sendMessage(ServerSystem.prefix + "§cUngültiges Format!");
                            return true;
                        }
                        MoneyAPI.getInstance().setMoney(p2.getUniqueId().toString(), money);
                        // The message echoes the parsed int, so an argument of 007 is reported as
                        // 7€.
                        sender.sendMessage(ServerSystem.prefix + "§aDu hast das Money von " + Config.getColor(p2) + p2.getName() + " §aauf " + money + "€ gesetzt.");
                    } else {
                        sender.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                    }
                } else {
                    sender.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/setmoney <Spieler> <Money>"));
                }
            }
        }else{
            sender.sendMessage(ServerSystem.prefix + "§cDas Money-System wurde deaktiviert.");
        }
        return true;
    }
}
