/*
 * When registered, receives each PlayerLoginEvent and leaves it untouched, so logins proceed as
 * Bukkit decides.
 */
package de.PrisaVex.system.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginListener implements Listener {

    @EventHandler
    public void onLogin(PlayerLoginEvent event) {
    }
}
