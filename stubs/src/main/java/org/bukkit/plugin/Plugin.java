/* Stand-in for the Bukkit API (org.bukkit.plugin.Plugin). */
package org.bukkit.plugin;

public interface Plugin {

    PluginDescriptionFile getDescription();

    void onEnable();

    void onDisable();
}
