/*
 * Reads the newest version string from an update address and stores, in a static flag, whether it
 * differs from the running plugin's version. mustUpdate only returns that flag, so checkUpdate
 * must run first for it to mean anything.
 */
package de.PrisaVex.system.utils;

import de.PrisaVex.system.ServerSystem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;

/**
 * Compares the newest version of SpigotMC resource 62492 with the version in plugin.yml. The
 * address can be changed with the system property serversystem.update-url.
 */
public class Updater {

    private static boolean update;

    public static void checkUpdate() {
        // The flag is reset first, so a failed request leaves it false and no notice follows.
        update = false;
        try {
            URLConnection connection = new URL(System.getProperty("serversystem.update-url", "https://api.spigotmc.org/legacy/update.php?resource=62492")).openConnection();
            // The three-second limits keep a slow or dead address from stalling the caller; a
            // timeout ends in the IOException branch.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String newest = reader.readLine();
                // Only the first line counts, trimmed, and any difference sets the flag, not just
                // a higher number. For example, 2.0 against 1.9 sets it, 1.9 against 1.9 leaves it
                // false, and an empty body leaves it false.
                update = newest != null && !newest.trim().equals(ServerSystem.getInstance().getDescription().getVersion());
            }
        } catch (IOException e) {
            Bukkit.getConsoleSender().sendMessage(ServerSystem.prefix + "§cDie neueste Version konnte nicht abgefragt werden.");
        }
    }

    public static boolean mustUpdate() {
        return update;
    }
}
