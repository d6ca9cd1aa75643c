/*
 * When chat prefixes are enabled, replaces the chat format with the player's configured prefix;
 * otherwise the event is left untouched.
 */
package de.PrisaVex.System.events;

import de.PrisaVex.system.ServerSystem;
import de.PrisaVex.system.api.Config;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatEvent implements Listener {
	//★Chat-Prefix
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (ServerSystem.getInstance().getConfig().getBoolean("System.Settings.Chat-Prefix")) {
			Player p = e.getPlayer();
			// The message becomes part of the format string, so each % is doubled to stop it being
			// read as a specifier: 50% becomes 50%%.
			String msg = e.getMessage().replaceAll("%", "%%");
			
			e.setFormat(Config.getChatPrefix(p).replaceAll("%name%", p.getName()).replace("%msg%", msg));
		}
	}
}
