/* Stand-in for the Bukkit API (org.bukkit.event.Event). */
package org.bukkit.event;

/**
 * Unlike Bukkit, no getHandlers is required.
 */
public abstract class Event {
}
