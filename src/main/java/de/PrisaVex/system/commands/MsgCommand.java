/*
 * Sends a private message from one player to another online player. The words after the name are
 * joined and shown to both sides with coloured names, unless the recipient is in
 * ServerSystem.msgt, which MsgtoggleCommand fills. Messages to oneself are refused with a
 * configured text, and console senders are turned away.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MsgCommand implements CommandExecutor {
    /**
     * Plugin instance, read only for the configured text that refuses messages to oneself.
     */
    private final ServerSystem serverSystem;

    public MsgCommand(ServerSystem serverSystem) {
        this.serverSystem = serverSystem;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (args.length == 0) {
                player.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/msg <Spieler> <Nachricht>"));
            } else if (args.length == 1) {
                player.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/msg <Spieler> <Nachricht>"));
            } else {
                Player player2 = Bukkit.getPlayer(args[0]);
                if (player2 != null) {
                    // Compares names, so a lookup that resolves a typed name to the sender is
                    // refused the same way as the sender's own name.
                    if (player2.getName().equals(player.getName())) {
                        player.sendMessage(ServerSystem.prefix + this.serverSystem.getConfig().getString("System.Msg.Nicht selber schreiben").replaceAll("&", "§"));
                        return true;
                    } else {
                        // Only the recipient's opt-out is checked. A sender who has turned
                        // messages off can still write to others.
                        if (!ServerSystem.msgt.contains(player2)) {
                            StringBuilder msg = new StringBuilder();
                            for (int i = 1; i < args.length; i++) {
                                // Each word gets a leading space, so "/msg Alex hi there" yields "
                                // hi there", which follows the "§7" colour code directly.
                                msg.append(" ").append(args[i]);
                            }
                            player.sendMessage("§8[§cDu §6-> " + Config.getColor(player2) + player2.getName() + "§8]§7" + msg);
                            player2.sendMessage("§8[" + Config.getColor(player) + player.getName() + " §6-> §cDu§8]§7" + msg);
                        } else {
                            player.sendMessage(ServerSystem.prefix + "§cDieser Spieler hat Nachrichten deaktiviert.");
                        }
                    }
                } else {
                    player.sendMessage(ServerSystem.prefix + ServerSystem.pno);
                }
            }
        } else {
            sender.sendMessage(ServerSystem.noPlayer);
        }
        return true;
    }
}
