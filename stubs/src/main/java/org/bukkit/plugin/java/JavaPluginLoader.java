/*
 * Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPluginLoader): reads plugin.yml from a jar
 * or folder and creates its main class; a plugin finds the classes of the other loaded plugins.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {

    /** The description of the plugin being created, read by JavaPlugin's constructor. */
    static PluginDescriptionFile loading;

    private JavaPluginLoader() {
    }

    public static JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new PluginClassLoader(file.toURI().toURL());
        URL descriptionUrl = loader.findResource("plugin.yml");
        if (descriptionUrl == null) {
            // Bukkit throws InvalidDescriptionException here rather than IllegalArgumentException.
            throw new IllegalArgumentException(file + " has no plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStream in = descriptionUrl.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        synchronized (JavaPluginLoader.class) {
            loading = description;
            try {
                // Constructor failures come out as reflection exceptions; Bukkit wraps them in
                // InvalidPluginException.
                return Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
            } finally {
                loading = null;
            }
        }
    }

    /** Looks in the server's classes, then in its own jar, then in the jars of the server's other plugins. */
    private static final class PluginClassLoader extends URLClassLoader {

        private PluginClassLoader(URL url) {
            super(new URL[] {url}, JavaPluginLoader.class.getClassLoader());
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            try {
                return findOwnClass(name);
            } catch (ClassNotFoundException e) {
                for (Plugin plugin : Bukkit.getServer().getPluginManager().getPlugins()) {
                    ClassLoader other = plugin.getClass().getClassLoader();
                    if (other != this && other instanceof PluginClassLoader) {
                        try {
                            return ((PluginClassLoader) other).findOwnClass(name);
                        } catch (ClassNotFoundException notThere) {
                            // the next plugin
                        }
                    }
                }
                throw e;
            }
        }

        private Class<?> findOwnClass(String name) throws ClassNotFoundException {
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : super.findClass(name);
            }
        }
    }
}
