/* Stand-in for the Bukkit API (org.bukkit.command.Command): a named command with aliases and a usage text. */
package org.bukkit.command;

import java.util.List;

public abstract class Command {

    private final String name;
    private final List<String> aliases;
    private final String usage;

    protected Command(String name, String usage, List<String> aliases) {
        this.name = name;
        this.usage = usage == null ? "/" + name : usage;
        this.aliases = aliases;
    }

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public String getUsage() {
        return usage;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
