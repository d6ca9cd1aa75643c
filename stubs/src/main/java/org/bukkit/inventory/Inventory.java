/* Stand-in for the Bukkit API (org.bukkit.inventory.Inventory): a titled list of item stacks. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Inventory {

    private final String title;
    private final List<ItemStack> contents = new ArrayList<>();

    public Inventory(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** Everything fits; the map of what did not is always empty. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        for (ItemStack item : items) {
            // Stacks are appended as given; Bukkit first fills matching stacks.
            contents.add(item);
        }
        return new HashMap<>();
    }

    public ItemStack[] getContents() {
        return contents.toArray(new ItemStack[0]);
    }
}
