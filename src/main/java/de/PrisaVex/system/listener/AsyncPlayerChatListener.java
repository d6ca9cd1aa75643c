package de.PrisaVex.system.listener;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        // When the setting is off, the event keeps its default format.
        if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Chat-Prefix")) {
            Player player = event.getPlayer();
            String chatPrefix = Config.getChatPrefix(player);
            // A player without a rank keeps the server's chat format.
            if (chatPrefix == null) {
                return;
            }
            // escape % so the message is not read as a format specifier
            String message = event.getMessage().replaceAll("%", "%%");
            // replace, not replaceAll, inserts the message literally, so a "$" in chat is not read
            // as a group reference. The name is substituted before the message, so a "%name%"
            // typed in chat stays as text.
            event.setFormat(chatPrefix.replaceAll("%name%", player.getName()).replace("%msg%", message));
        }
    }
}
