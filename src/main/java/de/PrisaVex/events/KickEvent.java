package de.PrisaVex.events;

import de.PrisaVex.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;

public class KickEvent implements Listener {
	
	@EventHandler
	public void onKick(PlayerKickEvent event) {
		
		// The reason is inserted literally, so "$" or "\" in it are kept as typed
		event.setReason(Main.prefix + "\n" + Main.kick.replace("%grund%", event.getReason()));
		
	}
	
}
