/* Stand-in for the Bukkit API (org.bukkit.scoreboard.Scoreboard): keeps its teams by name and finds a player's team. */
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Scoreboard {

    private final Map<String, Team> teams = new LinkedHashMap<>();

    public Team registerNewTeam(String name) {
        // A null name is accepted here; Bukkit rejects it.
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        }
        Team team = new Team();
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    /** The team the player is in on this scoreboard, or null. */
    public Team getPlayerTeam(OfflinePlayer player) {
        for (Team team : teams.values()) {
            if (team.hasPlayer(player)) {
                return team;
            }
        }
        return null;
    }
}
