/*
 * Implements /pay, which moves a whole-number amount from the sending player's balance to another
 * online player's balance while the money system is enabled. The amount is parsed and checked
 * against the sender's current balance, then it must be positive. After that the money API credits
 * the target and debits the sender, and both players are told. Console senders are refused, and
 * any argument count other than two gets the usage line.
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

public class PayCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command cmd, String label, String[] args) {
        if (ServerSystem.moneysys) {
            if (commandSender instanceof Player) {
                Player player = (Player) commandSender;
                if (args.length == 2) {
                    Player p2 = Bukkit.getPlayer(args[0]);
                    if (p2 != null) {
                        // A NumberFormatException from the parse is caught below. It covers
                        // non-numbers and values beyond int range.
                        try {
                            int money = Integer.parseInt(args[1]);
                            // Fetched from MoneyAPI.getInstance() on every command rather than
                            // kept in a field.
                            IMoneyAPI moneyAPI = MoneyAPI.getInstance();
                            // The balance test comes before the sign test. With a balance of 50,
                            // "/pay Alex 80" reports too little money. "-5" or "0" passes this
                            // test and is then rejected as an invalid format by the next one.
                            if (moneyAPI.getMoney(player.getUniqueId().toString()) >= money) {
                                if (money > 0) {
                                    // The target is credited first and the sender is debited
                                    // second, in separate calls keyed by UUID strings.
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
        } else {
            commandSender.sendMessage(ServerSystem.prefix + "§cDas Money-System wurde deaktiviert.");
        }
        return true;
    }
}
