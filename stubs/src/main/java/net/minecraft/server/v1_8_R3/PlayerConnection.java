/* Stand-in for Minecraft 1.8.8's server (net.minecraft.server.v1_8_R3.PlayerConnection): keeps the packets sent, so the client's sidebar can be read back. */
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Minecraft's connection, which sends each packet to the client, this stub only appends it
 * to a list that is never cleared, and sidebar() replays that list in order.
 */
public class PlayerConnection {

    private final List<Packet<?>> sent = new ArrayList<>();

    public void sendPacket(Packet<?> packet) {
        sent.add(packet);
    }

    /** What the client shows in its sidebar: the display name, then the lines by score, highest first. */
    public List<String> sidebar() {
        Map<String, String> titles = new HashMap<>();
        Map<String, Map<String, Integer>> scores = new HashMap<>();
        String shown = null;
        for (Packet<?> packet : sent) {
            if (packet instanceof PacketPlayOutScoreboardObjective) {
                PacketPlayOutScoreboardObjective objective = (PacketPlayOutScoreboardObjective) packet;
                if (objective.mode == 1) {
                    titles.remove(objective.name);
                    scores.remove(objective.name);
                    shown = objective.name.equals(shown) ? null : shown;
                } else {
                    titles.put(objective.name, objective.displayName);
                }
            } else if (packet instanceof PacketPlayOutScoreboardDisplayObjective) {
                PacketPlayOutScoreboardDisplayObjective display = (PacketPlayOutScoreboardDisplayObjective) packet;
                if (display.slot == 1) {
                    shown = display.name;
                }
            } else if (packet instanceof PacketPlayOutScoreboardScore) {
                PacketPlayOutScoreboardScore score = (PacketPlayOutScoreboardScore) packet;
                scores.computeIfAbsent(score.objective, name -> new HashMap<>()).put(score.entry, score.score);
            }
        }
        List<String> lines = new ArrayList<>();
        if (shown != null && titles.containsKey(shown)) {
            lines.add(titles.get(shown));
            scores.getOrDefault(shown, new HashMap<>()).entrySet().stream()
                    .sorted((a, b) -> b.getValue() - a.getValue())
                    .forEach(entry -> lines.add(entry.getKey()));
        }
        return lines;
    }
}
