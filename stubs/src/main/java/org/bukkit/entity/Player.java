/* Stand-in for the Bukkit API (org.bukkit.entity.Player): the player members the plugin calls. */
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Declares only these members; Bukkit's Player has many more.
 */
public interface Player extends CommandSender, OfflinePlayer {

    Location getLocation();

    boolean teleport(Location location);

    World getWorld();

    double getHealth();

    void setHealth(double health);

    int getFoodLevel();

    void setFoodLevel(int foodLevel);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    PlayerInventory getInventory();

    Inventory getEnderChest();

    void openInventory(Inventory inventory);

    void openWorkbench(Location location, boolean force);

    void kickPlayer(String message);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);
}
