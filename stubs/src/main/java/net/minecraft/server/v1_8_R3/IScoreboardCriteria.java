/* Stand-in for Minecraft 1.8.8's server (net.minecraft.server.v1_8_R3.IScoreboardCriteria): b is the dummy criteria. */
package net.minecraft.server.v1_8_R3;

public interface IScoreboardCriteria {

    IScoreboardCriteria b = new IScoreboardCriteria() {
    };
}
