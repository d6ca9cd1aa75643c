/* Stand-in for the Bukkit API (org.bukkit.inventory.ItemStack): type, damage value and meta. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

    private final Material type;
    private final short durability;
    private Meta meta = new Meta();

    public ItemStack(Material type, int amount, short durability) {
        // amount is dropped, unlike Bukkit, which keeps it.
        this.type = type;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    /** A copy, as on a server: changes count once set back with setItemMeta. */
    public ItemMeta getItemMeta() {
        Meta copy = new Meta();
        copy.displayName = meta.displayName;
        copy.owner = meta.owner;
        return copy;
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = (Meta) itemMeta;
        return true;
    }

    /**
     * Every type gets SkullMeta here; in Bukkit only skulls do.
     */
    private static final class Meta implements SkullMeta {
        private String displayName;
        private String owner;

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            this.displayName = name;
        }

        @Override
        public String getOwner() {
            return owner;
        }

        @Override
        public boolean setOwner(String owner) {
            this.owner = owner;
            return true;
        }
    }
}
