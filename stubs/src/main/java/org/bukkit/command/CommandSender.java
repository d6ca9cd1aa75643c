/* Stand-in for the Bukkit API (org.bukkit.command.CommandSender): who can be sent messages and hold permissions. */
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean isOp();

    boolean hasPermission(String name);
}
