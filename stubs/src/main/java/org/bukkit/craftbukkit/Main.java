/*
 * Stand-in for the CraftBukkit console (org.bukkit.craftbukkit.Main): loads the plugin jars in
 * ./plugins, then reads lines from standard input until "stop".
 */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public final class Main {

    private Main() {
    }

    /**
     * The args are ignored here, while CraftBukkit's Main parses them as launch options.
     */
    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        out.println("Stand-in server 1.8.8. Lines: join <name>, quit <name>, op <name>, perm <name> <node>,");
        out.println("<name>: <text or /command>, <console command>, ping, board <name>, stop");
        CraftServer server = new CraftServer(out);
        server.loadPlugins(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split(" ", 3);
            CraftPlayer player = words.length > 1 ? (CraftPlayer) server.getPlayer(words[1]) : null;
            CraftPlayer typing = words[0].endsWith(":") ? (CraftPlayer) server.getPlayer(words[0].substring(0, words[0].length() - 1)) : null;
            if (words[0].isEmpty()) {
                continue;
            } else if (typing != null) {
                typing.chat(line.trim().substring(words[0].length()).trim());
            } else if (words[0].equals("join") && words.length == 2) {
                server.join(words[1]);
            } else if (words[0].equals("ping")) {
                server.print("Ping", server.ping());
            } else if (words[0].equals("op") && words.length == 2) {
                server.setOp(words[1]);
            } else if (words[0].equals("perm") && words.length == 3) {
                server.addPermission(words[1], words[2]);
            } else if (words[0].matches("quit|board") && player == null) {
                out.println("No player " + (words.length > 1 ? words[1] : "") + " online");
            } else if (words[0].equals("quit")) {
                server.quit(player, "§e" + player.getName() + " left the game");
            } else if (words[0].equals("board")) {
                server.print("Sidebar of " + player.getName(), String.join(" | ", player.getHandle().playerConnection.sidebar()));
                server.print("Tab list of " + player.getName(), String.join(" | ", player.getTabList()));
            } else {
                server.dispatch(server.getConsoleSender(), line.trim());
            }
        }
        server.disablePlugins();
        System.exit(0);
    }
}
