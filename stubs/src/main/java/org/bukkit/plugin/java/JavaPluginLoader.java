/* Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPluginLoader): reads plugin.yml from a jar or folder and creates its main class. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {

    /** The description of the plugin being created, read by JavaPlugin's constructor. */
    static PluginDescriptionFile loading;

    private JavaPluginLoader() {
    }

    public static JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
        URL descriptionUrl = loader.findResource("plugin.yml");
        if (descriptionUrl == null) {
            throw new IllegalArgumentException(file + " has no plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStream in = descriptionUrl.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        synchronized (JavaPluginLoader.class) {
            loading = description;
            try {
                return Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
            } finally {
                loading = null;
            }
        }
    }
}
