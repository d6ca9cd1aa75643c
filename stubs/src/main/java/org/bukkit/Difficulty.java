/* Stand-in for the Bukkit API (org.bukkit.Difficulty). */
package org.bukkit;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD
}
