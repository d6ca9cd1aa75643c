/* Stand-in for the Bukkit API (org.bukkit.event.player.PlayerLoginEvent). */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

    public PlayerLoginEvent(Player player) {
        super(player);
    }
}
