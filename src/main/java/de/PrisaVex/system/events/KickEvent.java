/*
 * Rewrites each player kick message into a prefixed, templated text.
 */
package de.PrisaVex.System.events;

import de.PrisaVex.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;

public class KickEvent implements Listener {
    @EventHandler
    public void onKick(PlayerKickEvent e){
        // Original reason fills each %grund% placeholder, below the prefix line.
        e.setReason(Main.prefix + "\n" + Main.kick.replace("%grund%", e.getReason()));
    }
}
