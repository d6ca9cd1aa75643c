/* Stand-in for the Bukkit API (org.bukkit.help.HelpTopic): the help entry of one command, such as "/spawn". */
package org.bukkit.help;

public class HelpTopic {

    private final String name;

    public HelpTopic(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
