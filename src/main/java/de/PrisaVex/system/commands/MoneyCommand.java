/*
 * Implements /money: it shows the sender's own balance or another online player's balance, or it
 * sets, adds to or removes from a player's balance through the money API. Each action is gated by
 * its own permission, by system.money.* or by system.*. Everything is refused when
 * ServerSystem.moneysys is off, and console senders are turned away. The argument count picks the
 * action: none shows the sender's own balance, one names a player to inspect, and three give a
 * subcommand, a target and a whole-number amount. Two arguments, four or more, or an unknown
 * subcommand end without any reply.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;
import de.PrisaVex.system.api.SystemAPI;
import de.PrisaVex.system.api.money.IMoneyAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MoneyCommand implements CommandExecutor {
    /**
     * Resolved once, when the command object is built, so SystemAPI must already provide its money
     * API at that point. Every later call uses this same instance.
     */
    private final IMoneyAPI moneyAPI = SystemAPI.getInstance().getMoneyAPI();

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (ServerSystem.moneysys) {
            if (commandSender instanceof Player) {
                Player player = (Player) commandSender;
                if (args.length == 0) {
                    player.sendMessage(ServerSystem.prefix + "§aDein Geld: " + this.moneyAPI.getMoney(player.getUniqueId()) + "€");
                } else if (args.length == 1) {
                    // Without an inspect permission the name is ignored and the sender sees their
                    // own balance instead of a permission error.
                    if (player.hasPermission("system.money.other") || player.hasPermission("system.money.*") || player.hasPermission("system.*")) {
                        Player target = Bukkit.getPlayer(args[0]);
                        if (target != null) {
                            player.sendMessage("§aGeld von " + Config.getColor(target) + target.getName() + ": " + this.moneyAPI.getMoney(target.getUniqueId()) + "€");
                        } else {
                            player.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                        }
                    } else {
                        player.sendMessage(ServerSystem.prefix + "§aDein Geld: " + this.moneyAPI.getMoney(player.getUniqueId()) + "€");
                    }
                } else {
                    if (args.length == 3) {
                        if (args[0].equalsIgnoreCase("set")) {
                            if (player.hasPermission("system.money.set") || player.hasPermission("system.money.*") || player.hasPermission("system.*")) {
                                // The target is looked up before the amount is parsed. An offline
                                // name with a bad number therefore gets the player-not-found
                                // reply, not the format error.
                                Player target = Bukkit.getPlayer(args[1]);
                                if (target != null) {
                                    // Negative values are passed on unchanged.
                                    int money;
                                    try {
                                        // Integer.parseInt accepts only whole numbers within int
                                        // range, with an optional sign. Inputs such as "12.5",
                                        // "abc" or "3000000000" throw and end the command with the
                                        // format error.
                                        money = Integer.parseInt(args[2]);
                                    } catch (NumberFormatException e) {
                                        commandSender.sendMessage(ServerSystem.prefix + "§cUngültiges Format!");
                                        return true;
                                    }
                                    this.moneyAPI.setMoney(target.getUniqueId(), money);
                                    // This reply echoes the parsed value instead of reading the
                                    // balance back, unlike the add and remove replies.
                                    commandSender.sendMessage(ServerSystem.prefix + "§aDu hast das Money von " + Config.getColor(target) + target.getName() + " §aauf " + money + "€ gesetzt.");
                                } else {
                                    commandSender.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                                }
                            } else {
                                player.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
                            }
                        } else if (args[0].equalsIgnoreCase("add")) {
                            if (player.hasPermission("system.money.add") || player.hasPermission("system.money.*") || player.hasPermission("system.*")) {
                                Player target = Bukkit.getPlayer(args[1]);
                                if (target != null) {
                                    int money;
                                    try {
                                        money = Integer.parseInt(args[2]);
                                    } catch (NumberFormatException e) {
                                        commandSender.sendMessage(ServerSystem.prefix + "§cUngültiges Format!");
                                        return true;
                                    }
                                    moneyAPI.addMoney(target.getUniqueId(), money);
                                    // The balance is read back after addMoney, so the reply shows
                                    // whatever total the API now stores rather than a value
                                    // computed here.
                                    commandSender.sendMessage(ServerSystem.prefix + "§aDer Spieler " + Config.getColor(target) + target.getName() + " §ahat jetzt " + moneyAPI.getMoney(target.getUniqueId().toString()) + "€");
                                } else {
                                    commandSender.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                                }
                            } else {
                                player.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
                            }
                        } else if (args[0].equalsIgnoreCase("remove")) {
                            if (player.hasPermission("system.money.remove") || player.hasPermission("system.money.*") || player.hasPermission("system.*")) {
                                Player target = Bukkit.getPlayer(args[1]);
                                if (target != null) {
                                    int money;
                                    try {
                                        money = Integer.parseInt(args[2]);
                                    } catch (NumberFormatException e) {
                                        commandSender.sendMessage(ServerSystem.prefix + "§cUngültiges Format!");
                                        return true;
                                    }
                                    moneyAPI.removeMoney(target.getUniqueId().toString(), money);
                                    // The reply again reads the stored balance after removeMoney,
                                    // so it reflects the API's result for the given amount.
                                    commandSender.sendMessage(ServerSystem.prefix + "§aDer Spieler " + Config.getColor(target) + target.getName() + " hat jetzt §a" + moneyAPI.getMoney(target.getUniqueId().toString()) + "€");
                                } else {
                                    commandSender.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                                }
                            } else {
                                player.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
                            }
                        }
                    }
                }
            } else {
                // Console senders get this reply even for set, add and remove, because every
                // branch above needs a Player for its permission checks.
                commandSender.sendMessage(ServerSystem.noPlayer);
            }
        } else {
            commandSender.sendMessage(ServerSystem.prefix + "§cDas Money-System wurde deaktiviert.");
        }
        return true;
    }
}
