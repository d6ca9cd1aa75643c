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
        // When the setting is off, or the player holds no rank, the event keeps its default format.
        if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Chat-Prefix") && Config.getChatPrefix(event.getPlayer()) != null) {
            Player player = event.getPlayer();
            // escape % so the message is not read as a format specifier
            String message = event.getMessage().replaceAll("%", "%%");
            // replace, not replaceAll, inserts the message literally, so a "$" in chat is not read
            // as a group reference. The name is substituted before the message, so a "%name%"
            // typed in chat stays as text.
            event.setFormat(Config.getChatPrefix(player).replaceAll("%name%", player.getName()).replace("%msg%", message));
        }
    }
}
