/* Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory). */
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

    public PlayerInventory(String title) {
        super(title);
    }
}
