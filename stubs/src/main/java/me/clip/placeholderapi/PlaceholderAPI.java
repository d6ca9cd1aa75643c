/* Stand-in for PlaceholderAPI (me.clip.placeholderapi.PlaceholderAPI) with no expansions installed: the text stays as it is. */
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    private PlaceholderAPI() {
    }

    public static String setPlaceholders(Player player, String text) {
        return text;
    }
}
