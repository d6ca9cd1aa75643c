/*
 * Caches one user per Player object and creates it lazily on the first lookup; the UUID and name
 * lookups resolve an online player through Bukkit and then take the same path. The constructor
 * publishes itself as the static instance, so getInstance returns null until a handler is built.
 */
package de.PrisaVex.system.api.user;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class UserHandler implements IUserHandler {

    private static IUserHandler instance;
    private final HashMap<Player, IUser> users = new HashMap<>();

    public UserHandler() {
        instance = this;
    }

    @Override
    public Set<Map.Entry<Player, IUser>> getUsers() {
        // Returns the map's live entry view, so it reflects users added later.
        return this.users.entrySet();
    }

    @Override
    public IUser getUser(Player player) {
        // An offline or unknown player, looked up by UUID or name, has no user.
        if (player == null) {
            return null;
        }
        if (this.users.containsKey(player)) {
            return this.users.get(player);
        }

        // This is the first lookup for this player; this class adds entries here and never removes
        // them, so getUserCount grows with each distinct player.
        IUser user = new User(player);
        this.users.put(player, user);
        return user;
    }

    @Override
    public IUser getUser(UUID uuid) {
        // Bukkit.getPlayer returns null for offline players, so this then returns null.
        return this.getUser(Bukkit.getPlayer(uuid));
    }

    @Override
    public IUser getUser(String name) {
        return this.getUser(Bukkit.getPlayer(name));
    }

    @Override
    public int getUserCount() {
        return this.users.size();
    }

    public static IUserHandler getInstance() {
        return instance;
    }
}
