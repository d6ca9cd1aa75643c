/* Stand-in for the Bukkit API (org.bukkit.scoreboard.Team): a prefix and its members. */
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {

    private final Set<String> entries = new LinkedHashSet<>();
    private String prefix = "";

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void addPlayer(OfflinePlayer player) {
        // Other teams keep the player here; Bukkit removes them there.
        entries.add(player.getName());
    }

    public boolean hasPlayer(OfflinePlayer player) {
        return entries.contains(player.getName());
    }
}
