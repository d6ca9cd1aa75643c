/* Stand-in for the Bukkit API (org.bukkit.Material): only the item the plugin names. */
package org.bukkit;

public enum Material {
    SKULL_ITEM
}
