/* Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfigurationOptions). */
package org.bukkit.configuration.file;

/**
 * Offers only copyDefaults of Bukkit's file options.
 */
public class FileConfigurationOptions {

    private final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;

    FileConfigurationOptions(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) {
        this.yaml = yaml;
    }

    public FileConfigurationOptions copyDefaults(boolean value) {
        yaml.getOptions().setCopyDefaults(value);
        return this;
    }
}
