/*
 * Builds the server-list MOTD from two config lines, turning & into § colour codes and joining the
 * lines with a newline.
 */
package de.PrisaVex.System.events;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerPingEvent implements Listener {
	//★Server-Motd

	@EventHandler
	public void onPing(ServerListPingEvent e) {
		e.setMotd(ServerSystem.getInstance().getConfig().getString("System.Motd.Zeile 1").replaceAll("&", "§") + "\n" + ServerSystem.getInstance().getConfig().getString("System.Motd.Zeile 2").replaceAll("&", "§"));
	}
}
