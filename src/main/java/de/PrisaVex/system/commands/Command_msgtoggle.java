/*
 * Switches whether other players may message the sender by adding the sender to, or removing them
 * from, the shared ServerSystem.msgt collection that the msg command checks. It needs
 * system.msgtoggle or system.*.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_msgtoggle implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player){
            Player p = (Player)sender;
            if(p.hasPermission("system.msgtoggle") || p.hasPermission("system.*")){
                // Membership is the whole state: present means blocked, so running the command
                // twice restores the original setting.
                if(ServerSystem.msgt.contains(p)){
                    ServerSystem.msgt.remove(p);
                    p.sendMessage(ServerSystem.prefix + "§cDie Leute können dich wieder anschreiben.");
                }else{
                    ServerSystem.msgt.add(p);
                    p.sendMessage(ServerSystem.prefix + "§aDie Leute können dir jetzt nicht mehr schreiben.");
                }
            }
        }else{
            sender.sendMessage(ServerSystem.noPlayer);
        }
        return true;
    }
}
