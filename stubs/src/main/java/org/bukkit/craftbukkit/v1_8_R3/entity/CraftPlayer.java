/*
 * Stand-in for CraftBukkit 1.8.8 (org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer): a player's
 * state, the messages that reached it, and the packets sent to it through getHandle().
 */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class CraftPlayer implements Player {

    private final CraftServer server;
    private final String name;
    private final UUID id;
    private final EntityPlayer handle = new EntityPlayer();
    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory("Inventory");
    private final Inventory enderChest = new Inventory("Ender Chest");
    private Location location;
    private double health = 20;
    private int foodLevel = 20;
    private boolean allowFlight;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Inventory openInventory;
    private Scoreboard scoreboard;
    private String kickMessage;

    public CraftPlayer(CraftServer server, String name, UUID id, Location location) {
        this.server = server;
        this.name = name;
        this.id = id;
        this.location = location;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    /** Types a line: a /command or chat. */
    public void chat(String line) {
        server.chat(this, line);
    }

    public List<String> getMessages() {
        return messages;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /** The text of the kick screen, or null while not kicked. */
    public String getKickMessage() {
        return kickMessage;
    }

    /** The tab list this player sees: each online player's name after the prefix of their team on this player's scoreboard. */
    public List<String> getTabList() {
        List<String> names = new ArrayList<>();
        for (Player player : server.getOnlinePlayers()) {
            Team team = scoreboard.getPlayerTeam(player);
            names.add((team == null ? "" : team.getPrefix()) + player.getName());
        }
        return names;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        server.print(name, message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public boolean isOp() {
        return server.isOp(name);
    }

    @Override
    public boolean hasPermission(String node) {
        return server.hasPermission(name, node);
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public boolean teleport(Location location) {
        // As on a server, a location without a world cannot be reached.
        if (location.getWorld() == null) {
            throw new IllegalArgumentException("Location has no world");
        }
        // No teleport event is fired, so no plugin can cancel or redirect the move as on
        // CraftBukkit.
        this.location = location.clone();
        return true;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // Any value is stored, while CraftBukkit throws when health is below zero or above the
        // maximum.
        this.health = health;
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        this.allowFlight = flight;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        // No game-mode change event is fired here, unlike CraftBukkit.
        this.gameMode = mode;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public Inventory getEnderChest() {
        return enderChest;
    }

    @Override
    public void openInventory(Inventory inventory) {
        this.openInventory = inventory;
        server.print(name, "opens " + inventory.getTitle());
    }

    @Override
    public void openWorkbench(Location location, boolean force) {
        // Location and force are ignored; on CraftBukkit, when force is false, a workbench block
        // must stand at the location.
        openInventory(new Inventory("Crafting"));
    }

    /** The kick event may change the reason; the reason is shown, then the player quits. */
    @Override
    public void kickPlayer(String message) {
        PlayerKickEvent event = new PlayerKickEvent(this, message, "§e" + name + " left the game");
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            kickMessage = event.getReason();
            server.print(name, "kicked: " + kickMessage);
            server.quit(this, event.getLeaveMessage());
        }
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
