/*
 * Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfiguration): every call is
 * handed on to the YAML configuration of org.bspfsystems:yamlconfiguration.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.List;

public abstract class FileConfiguration {

    protected final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();
    private final FileConfigurationOptions options = new FileConfigurationOptions(yaml);

    public Object get(String path) {
        return yaml.get(path);
    }

    public String getString(String path) {
        return yaml.getString(path);
    }

    public String getString(String path, String def) {
        return yaml.getString(path, def);
    }

    public boolean getBoolean(String path) {
        return yaml.getBoolean(path);
    }

    public int getInt(String path) {
        return yaml.getInt(path);
    }

    public double getDouble(String path) {
        return yaml.getDouble(path);
    }

    public List<String> getStringList(String path) {
        return yaml.getStringList(path);
    }

    public void set(String path, Object value) {
        yaml.set(path, value);
    }

    public void addDefault(String path, Object value) {
        yaml.addDefault(path, value);
    }

    public FileConfigurationOptions options() {
        return options;
    }

    /** Creates missing parent folders first, as Bukkit does. */
    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            // The result of mkdirs is ignored, while Bukkit throws an IOException when the parent
            // folder cannot be made.
            parent.mkdirs();
        }
        yaml.save(file);
    }
}
