/* Stand-in for the Bukkit API (org.bukkit.Server): what a server offers to plugins. */
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Declares far fewer methods than Bukkit's Server, so an implementation here needs only these.
 */
public interface Server {

    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(String name);

    Player getPlayer(UUID id);

    OfflinePlayer getOfflinePlayer(String name);

    int broadcast(String message, String permission);

    int broadcastMessage(String message);

    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    ScoreboardManager getScoreboardManager();

    HelpMap getHelpMap();

    PluginCommand getPluginCommand(String name);

    World getWorld(String name);

    World createWorld(WorldCreator creator);

    boolean unloadWorld(String name, boolean save);
}
