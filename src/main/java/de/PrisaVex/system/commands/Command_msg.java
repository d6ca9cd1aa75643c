/*
 * Sends a private message from one player to another online player and echoes it to both sides
 * with coloured names. The recipient must not be the sender and must not be in ServerSystem.msgt,
 * the shared collection that the msgtoggle command fills and empties. Only the recipient's entry
 * is checked, so a player who turned messages off can still write. Console senders are refused.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_msg implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player){
            Player p = (Player)sender;
            if(args.length == 0){
                p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/msg <Spieler> <Nachricht>"));
            }else if(args.length == 1){
                p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/msg <Spieler> <Nachricht>"));
            }else{
                Player p2 = Bukkit.getPlayer(args[0]);
                // The self check compares the resolved name, so a shortened name that
                // Bukkit.getPlayer matches to the sender is also caught.
                if(p2 != null && p2.getName().equals(p.getName())){
                    p.sendMessage(ServerSystem.prefix + ServerSystem.getInstance().getConfig().getString("System.Msg.Nicht selber schreiben").replaceAll("&", "§"));
                }else{
                    if(p2 != null){
                        if(!ServerSystem.msgt.contains(p2)){
                            // Each word after the name gets a leading space, so hi there becomes "
                            // hi there", which follows the §7 colour code directly.
                            String msg = "";
                            for (int i = 1; i < args.length; i++) {
                                msg = msg + " " + args[i];
                            }
                            p.sendMessage("§8[§cDu §6-> " + Config.getColor(p2) + p2.getName() + "§8]§7" + msg);
                            p2.sendMessage("§8[" + Config.getColor(p) + p.getName() + " §6-> §cDu§8]§7" + msg);
                        }else{
                            p.sendMessage(ServerSystem.prefix + "§cDieser Spieler hat Nachrichten deaktiviert.");
                        }
                    }else{
                        p.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                    }
                }
            }
        }else{
            sender.sendMessage(ServerSystem.noPlayer);
        }
        return true;
    }
}
