/* Stand-in for the Bukkit API (org.bukkit.command.PluginCommand): runs the executor, and sends the usage when it returns false. */
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage, Plugin owner) {
        super(name, usage);
        this.owner = owner;
    }

    public Plugin getPlugin() {
        return owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // This stub has no enabled or permission checks, and Bukkit defaults the executor to the
        // owning plugin.
        if (executor == null) {
            return false;
        }
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success) {
            for (String line : getUsage().replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }
}
