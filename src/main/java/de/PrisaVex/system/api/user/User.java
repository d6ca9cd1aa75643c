/*
 * Wraps one online Player as a user: name and UUID come from the player, money calls are forwarded
 * to the shared money API keyed by the player's UUID, and per-player data lives in a YAML file
 * named after that UUID. The money API instance and the file path are fixed when the user is
 * built.
 */
package de.PrisaVex.system.api.user;

import de.PrisaVex.system.api.money.IMoneyAPI;
import de.PrisaVex.system.api.money.MoneyAPI;

import java.io.File;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class User implements IUser {

    private final Player player;
    private final File file;

    private final IMoneyAPI moneyAPI;

    public User(Player player) {
        this.player = player;
        // The path is relative to the server's working directory, e.g.
        // plugins/Server-System/playerdata/<uuid>.yml, so a name change keeps the same file.
        this.file = new File("plugins/Server-System/playerdata/" + player.getUniqueId().toString() + ".yml");
        this.moneyAPI = MoneyAPI.getInstance();
    }

    @Override
    public Player getPlayer() {
        return this.player;
    }

    @Override
    public UUID getUniqueId() {
        return this.player.getUniqueId();
    }

    @Override
    public String getName() {
        return this.player.getName();
    }

    @Override
    public int getMoney() {
        return moneyAPI.getMoney(this.getUniqueId());
    }

    @Override
    public void setMoney(int money) {
        moneyAPI.setMoney(this.getUniqueId(), money);
    }

    @Override
    public void addMoney(int money) {
        moneyAPI.addMoney(this.getUniqueId(), money);
    }

    @Override
    public void removeMoney(int money) {
        moneyAPI.removeMoney(this.getUniqueId(), money);
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public YamlConfiguration getConfiguration() {
        // Reads the file anew on each call, so edits must be saved back to getFile() and are not
        // seen by other calls until then.
        return YamlConfiguration.loadConfiguration(this.file);
    }

}
