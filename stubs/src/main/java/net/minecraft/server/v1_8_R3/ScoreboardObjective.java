/* Stand-in for Minecraft 1.8.8's server (net.minecraft.server.v1_8_R3.ScoreboardObjective): a name and a display name. */
package net.minecraft.server.v1_8_R3;

public class ScoreboardObjective {

    private final String name;
    private String displayName;

    public ScoreboardObjective(String name) {
        this.name = name;
        this.displayName = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        // Does not notify the scoreboard, unlike the real objective.
        this.displayName = displayName;
    }
}
