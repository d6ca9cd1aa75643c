/*
 * Shows money balances while the money system is enabled, reading them from MoneyAPI keyed by each
 * player's UUID string. With no argument it shows the sender's own balance. With one argument it
 * shows another online player's balance if the sender holds system.money.other, and otherwise
 * falls back to the sender's own balance. Console senders get the player-only message.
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

public class Command_money implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command cmd, String label, String[] args) {
        if(ServerSystem.moneysys) {
            if (commandSender instanceof Player) {
                Player player = (Player) commandSender;
                IMoneyAPI moneyAPI = MoneyAPI.getInstance();
                // Only zero or one argument is handled; with two or more, no branch matches and
                // nothing is sent.
                if (args.length == 0) {
                    player.sendMessage(ServerSystem.prefix + "§aDein Geld: " + moneyAPI.getMoney(player.getUniqueId().toString()) + "€");
                } else if (args.length == 1) {
                    // Without system.money.other the name argument is ignored rather than refused,
                    // and the sender sees their own balance.
                    if (player.hasPermission("system.money.other")){
                        Player p2 = Bukkit.getPlayer(args[0]);
                        if(p2 != null){
                            player.sendMessage("§aGeld von " + Config.getColor(p2) + p2.getName() + ": " + moneyAPI.getMoney(p2.getUniqueId().toString()) + "€");
                        }else{
                            player.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                        }
                    }else{
                        player.sendMessage(ServerSystem.prefix + "§aDein Geld: " + moneyAPI.getMoney(player.getUniqueId().toString()) + "€");
                    }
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
