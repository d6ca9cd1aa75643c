/* Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration), backed by org.bspfsystems:yamlconfiguration. */
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration {

    /** A missing file gives an empty configuration; an unreadable one is reported and also gives one. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.yaml.load(file);
            } catch (Exception e) {
                System.err.println("Cannot load " + file);
                e.printStackTrace();
            }
        }
        return config;
    }
}
