/* Stand-in for Minecraft 1.8's server (net.minecraft.server.v1_8_R1.IScoreboardCriteria): only compiles; the stand-in server runs 1.8.8 (v1_8_R3). */
package net.minecraft.server.v1_8_R1;

public interface IScoreboardCriteria {

    IScoreboardCriteria b = new IScoreboardCriteria() {
    };
}
