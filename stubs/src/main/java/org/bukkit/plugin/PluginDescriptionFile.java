/* Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile): name, version, main class and commands of plugin.yml. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public final class PluginDescriptionFile {

    private final String name;
    private final String version;
    private final String main;
    private final Map<String, List<String>> commandAliases = new LinkedHashMap<>();
    private final Map<String, String> commandUsages = new LinkedHashMap<>();

    public PluginDescriptionFile(InputStream stream) throws Exception {
        // Only name, version, main and commands are read; Bukkit also reads depend, softdepend and
        // more.
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.load(new InputStreamReader(stream, StandardCharsets.UTF_8));
        // A missing name, version or main gives null here; Bukkit throws
        // InvalidDescriptionException.
        name = yaml.getString("name");
        version = yaml.getString("version");
        main = yaml.getString("main");
        ConfigurationSection commands = yaml.getConfigurationSection("commands");
        if (commands != null) {
            for (String command : commands.getKeys(false)) {
                commandAliases.put(command, commands.getStringList(command + ".aliases"));
                commandUsages.put(command, commands.getString(command + ".usage"));
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    /** Each command name with its aliases. */
    public Map<String, List<String>> getCommandAliases() {
        return commandAliases;
    }

    /** The usage text of a command, or null for the default "/name". */
    public String getUsage(String command) {
        return commandUsages.get(command);
    }
}
