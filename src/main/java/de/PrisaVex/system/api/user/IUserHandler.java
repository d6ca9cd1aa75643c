package de.PrisaVex.system.api.user;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

public interface IUserHandler {

    /**
     * Returns the live entry set of the cache, so removing entries here changes the handler
     * itself.
     */
    Set<Map.Entry<Player, IUser>> getUsers();

    /**
     * Returns the cached user for the player, creating and caching one on first request.
     */
    IUser getUser(Player player);

    IUser getUser(UUID uuid);

    IUser getUser(String name);

    int getUserCount(); // The number of users cached so far

}
