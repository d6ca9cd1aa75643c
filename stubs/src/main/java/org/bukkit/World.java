/* Stand-in for the Bukkit API (org.bukkit.World): a loaded world's name, time, PVP, difficulty and spawn. */
package org.bukkit;

public class World {

    private final String name;
    private long time;
    private boolean pvp = true;
    private Difficulty difficulty = Difficulty.NORMAL;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getPVP() {
        return pvp;
    }

    public void setPVP(boolean pvp) {
        this.pvp = pvp;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * A fixed 0, 64, 0 in this stub, while Bukkit returns the world's stored spawn point.
     */
    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0);
    }
}
