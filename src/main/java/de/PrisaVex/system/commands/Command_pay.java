/*
 * Transfers money from the sending player to another online player while the money system is on.
 * The amount must parse as an int, be covered by the sender's balance and be above zero. The
 * transfer credits the target before debiting the sender, then informs both.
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

public class Command_pay implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command cmd, String label, String[] args) {
        if(ServerSystem.moneysys) {
            if (commandSender instanceof Player) {
                Player player = (Player) commandSender;
                if (args.length == 2) {
                    Player p2 = Bukkit.getPlayer(args[0]);
                    if (p2 != null) {
                        try {
                            // A non-number, or a value outside int range such as 99999999999,
                            // throws NumberFormatException and gets the format error.
                            int money = Integer.parseInt(args[1]);
                            IMoneyAPI moneyAPI = MoneyAPI.getInstance();
                            // The balance check runs before the sign check, so 0 or a negative
                            // amount passes it and is then rejected by money > 0 with the format
                            // message. Example: with a balance of 50, an amount of 20 passes both
                            // checks, while 80 fails here with the not-enough-money message.
                            if (moneyAPI.getMoney(player.getUniqueId().toString()) >= money) {
                                if (money > 0) {
                                    // Both calls use the same parsed amount, so for 20 the target
                                    // gains 20 and the sender loses 20.
                                    moneyAPI.addMoney(p2.getUniqueId().toString(), money);
                                    moneyAPI.removeMoney(player.getUniqueId().toString(), money);
                                    player.sendMessage(ServerSystem.prefix + "§7Du hast dem Spieler " + Config.getColor(p2) + p2.getName() + " §e" + money + "€ §7gegeben.");
                                    p2.sendMessage(ServerSystem.prefix + "§7Der Spieler " + Config.getColor(player) + player.getName() + " §7hat dir §e" + money + "€ §7gegeben.");
                                } else {
                                    player.sendMessage(ServerSystem.prefix + "§cUngültiges Format!");
                                }
                            } else {
                                player.sendMessage(ServerSystem.prefix + "§cDu hast nicht genügend Geld!");
                            }
                        } catch (NumberFormatException e) {
                            player.sendMessage(ServerSystem.prefix + "§cUngültiges Format!");
                        }
                    } else {
                        player.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                    }
                } else {
                    player.sendMessage(ServerSystem.prefix + "§cVerwendung: /pay <Spieler> <Geld>");
                }
            } else {
                commandSender.sendMessage(ServerSystem.noPlayer);
            }
        }else{
            commandSender.sendMessage(ServerSystem.prefix + "§cDas Money-System wurde deaktiviert.");
        }
        return true;
    }
}
