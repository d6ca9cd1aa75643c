/*
 * Sets the message of the day in the server list from two config lines, joined by a newline, with
 * "&" colour codes turned into "§".
 */
package de.PrisaVex.system.listener;

import de.PrisaVex.system.ServerSystem;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListPingListener implements Listener {

    /**
     * Fetched once, when the listener is built, and reused on every ping.
     */
    private final FileConfiguration config = ServerSystem.getInstance().getConfig();

    @EventHandler
    public void onPing(ServerListPingEvent event) {
        event.setMotd(config.getString("System.Motd.Zeile 1").replaceAll("&", "§")+"\n"+config.getString("System.Motd.Zeile 2").replaceAll("&", "§"));
    }
}
