/*
 * Replaces the join and quit broadcasts with configured templates and sends each joining player a
 * private welcome.
 */
package de.PrisaVex.events;

import de.PrisaVex.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitEvent implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		
		Player spieler = event.getPlayer();
		
		// "&" is turned into "§" colour codes before the name is filled in, so "&e%player% joined"
		// becomes "§eSteve joined".
		event.setJoinMessage(Main.join.replaceAll("&", "§").replaceAll("%player%", spieler.getName()));
		spieler.sendMessage(Main.prefix + Main.willkommen);
		
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		
		Player spieler = event.getPlayer();
		
		event.setQuitMessage(Main.left.replaceAll("&", "§").replaceAll("%player%", spieler.getName()));
		
	}
	
}
