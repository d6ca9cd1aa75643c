/*
 * Takes a given amount of money from an online player and reports the resulting balance. Any
 * sender, console included, can run it with system.removemoney, system.money.* or system.*; a
 * sender lacking all three gets no reply. Two arguments are required: a player name and an integer
 * amount.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;
import de.PrisaVex.system.api.money.IMoneyAPI;
import de.PrisaVex.system.api.money.MoneyAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_removemoney implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(ServerSystem.moneysys) {
            if (sender.hasPermission("system.removemoney") || sender.hasPermission("system.money.*") || sender.hasPermission("system.*")) {
                if (args.length == 2) {
                    Player p2 = Bukkit.getPlayer(args[0]);
                    if (p2 != null) {
                        int money;
                        try {
                            // Parsing ends the command early on a non-integer or out-of-range
                            // value, before the money API is touched.
                            money = Integer.parseInt(args[1]);
                        } catch (NumberFormatException e) {
                            sender.sendMessage(ServerSystem.prefix + "§cUngültiges Format!");
                            return true;
                        }
                        IMoneyAPI moneyAPI = MoneyAPI.getInstance();
                        moneyAPI.removeMoney(p2.getUniqueId().toString(), money);
                        // The balance shown is read back from the money API after the removal, so
                        // the message reports the stored value rather than one computed here.
                        sender.sendMessage(ServerSystem.prefix + "§aDer Spieler " + Config.getColor(p2) + p2.getName() + " hat jetzt " + moneyAPI.getMoney(p2.getUniqueId().toString()) + "€");
                    } else {
                        sender.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                    }
                } else {
                    sender.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/removemoney <Spieler> <Money>"));
                }
            }
        }else{
            sender.sendMessage(ServerSystem.prefix + "§cDas Money-System wurde deaktiviert.");
        }
        return true;
    }
}
