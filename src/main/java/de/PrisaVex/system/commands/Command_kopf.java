/*
 * Gives the player a player head that shows the skin of the named account, with a display name
 * taken from the config. It needs system.kopf or system.*, exactly one argument and a player
 * sender; other senders get no reply.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Command_kopf implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player){
            Player p = (Player)sender;
            if(p.hasPermission("system.kopf") || p.hasPermission("system.*")){
                if(args.length == 0){
                    p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/kopf <Kopf>"));
                }else if(args.length == 1){
                    String kopf = args[0];
                    // Data value 3 selects the player-head variant of SKULL_ITEM; the owner set
                    // below picks whose skin it shows.
                    ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    SkullMeta meta = (SkullMeta) item.getItemMeta();
                    // Example: a configured name "&eKopf von %kopf%" with the argument Steve
                    // becomes "§eKopf von Steve".
                    meta.setDisplayName(ServerSystem.getInstance().getConfig().getString("System.Kopf.Name").replaceAll("&", "§").replace("%kopf%", kopf));
                    meta.setOwner(kopf);
                    item.setItemMeta(meta);
                    p.getInventory().addItem(item);
                    p.sendMessage(ServerSystem.prefix + "§aDu hast den Kopf von §e" + kopf + " §aerhalten.");
                }else{
                    p.sendMessage(ServerSystem.prefix + ServerSystem.verwendung.replaceAll("%cmd%", "/kopf <Kopf>"));
                }
            }
        }
        return true;
    }
}
