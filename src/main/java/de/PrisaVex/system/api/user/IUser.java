package de.PrisaVex.system.api.user;

import java.io.File;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * A user wraps one online player; money is read and written through the money API under the
 * player's UUID, so values stay shared with other callers of that API.
 */
public interface IUser {

    /**
     * Returns the user's player if online.
     *
     * @return the user's player
     */
    Player getPlayer();

    /**
     * Returns the user's UniqueId.
     *
     * @return the player's uuid
     */
    UUID getUniqueId();

    /**
     * Returns the user's name.
     *
     * @return the player's name
     */
    String getName();

    /**
     * Receives the current amount of money of the user which was saved in the MoneyAPI class.
     *
     * @return the current amount of money
     * @see de.PrisaVex.system.api.money.IMoneyAPI
     */
    int getMoney();

    /**
     * Sets a specific amount of a player's money.
     *
     * @param money the new amount of money
     * @implNote see {@link IUser#getMoney()} & {@link de.PrisaVex.system.api.money.IMoneyAPI#setMoney(String, int)}
     */
    void setMoney(int money);

    /**
     * Simply adds a specific amount of money to a player money score.
     *
     * @param money the new amount of money
     * @implNote see {@link IUser#getMoney()} & {@link de.PrisaVex.system.api.money.IMoneyAPI#addMoney(String, int)}
     */
    void addMoney(int money);

    /**
     * Simply removes a specific amount of money to a player money score.
     *
     * @param money the new amount of money
     * @implNote see {@link IUser#getMoney()} & {@link de.PrisaVex.system.api.money.IMoneyAPI#removeMoney(String, int)}
     */
    void removeMoney(int money);

    /**
     * Receives the desired user's configuration file.
     *
     * @return the desided file
     * @implNote every user can have his own file.
     */
    File getFile();

    /**
     * Loads the appropriate user file and returns it.
     *
     * @return the loaded YamlConfiguration instance
     */
    YamlConfiguration getConfiguration();

}
