/*
 * Manages extra worlds listed in worlds.yml for players with system.world: create lists a name and
 * loads a new world, delete unloads it and removes its entries and its folder, tp sends the caller
 * to its spawn, and edit stores PVP and difficulty values for a name. The YAML file is reloaded at
 * the start of each call and saved after changes, so the Worlds list is the record of which names
 * the command knows. Any argument shape it does not recognise shows the help text.
 */
package de.PrisaVex.system.commands;

import de.PrisaVex.system.ServerSystem;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class WorldCommand implements CommandExecutor {

    private final ServerSystem serverSystem;
    private final File file;

    public WorldCommand(ServerSystem serverSystem) {
        this.serverSystem = serverSystem;
        file = this.serverSystem.getFile("worlds.yml");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player) {
            final Player player = (Player) sender;
            if (player.hasPermission("system.world")) {

                // Loaded on every call rather than cached, so each branch sees what the previous
                // command saved.
                YamlConfiguration configuration = YamlConfiguration.loadConfiguration(this.file);

                // Two arguments select create, delete or tp, with args[1] as the world name; four
                // arguments select edit; any other count, zero included, shows the help.
                if (args.length == 2) {

                    String world = args[1];

                    if (args[0].equalsIgnoreCase("create")) {
                        // Membership is checked against the stored list, not against the worlds
                        // Bukkit has loaded, so a folder on disk whose name is not listed still
                        // counts as new.
                        if (!configuration.getStringList("Worlds").contains(world)) {

                            List<String> list = configuration.getStringList("Worlds");
                            list.add(world);

                            configuration.set("Worlds", list);
                            // A new entry starts with PVP on and difficulty 2.
                            configuration.set(world + ".PVP", true);
                            configuration.set(world + ".Difficulty", 2);

                            // The entry is saved before createWorld runs, so the name stays listed
                            // even if world generation throws.
                            try {
                                configuration.save(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            player.sendMessage(ServerSystem.prefix + "§aErstelle Welt...");
                            // createWorld loads the world if a folder of that name exists and
                            // generates it otherwise; it runs on the calling thread, so the
                            // success message only follows once it has returned.
                            Bukkit.createWorld(new WorldCreator(world));
                            player.sendMessage(ServerSystem.prefix + "§aWelt wurde erstellt.");
                        } else {
                            player.sendMessage(ServerSystem.prefix + "§cDiese Welt existiert bereits.");
                        }
                    } else if (args[0].equalsIgnoreCase("delete")) {
                        if (configuration.getStringList("Worlds").contains(world)) {

                            // Unloads with saving before anything is removed. The main world and
                            // a world with players in it stay loaded, and then nothing is deleted.
                            if (!Bukkit.unloadWorld(world, true)) {
                                player.sendMessage(ServerSystem.prefix + "§cDie Welt konnte nicht entladen werden.");
                                return true;
                            }
                            // Reached only after a successful unload, so the list entry and the
                            // folder are never removed while the world is still loaded.
                            List<String> list = configuration.getStringList("Worlds");
                            list.remove(world);

                            configuration.set("Worlds", list);
                            configuration.set(world + ".PVP", null);
                            configuration.set(world + ".Difficulty", null);

                            try {
                                configuration.save(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                // The folder is resolved against the working directory of the
                                // server process.
                                File baseDir = new File(System.getProperty("user.dir"));
                                File worldDir = new File(baseDir, world);
                                // The name comes straight from the command, so this check keeps
                                // deletion inside the working directory; a name such as ../other
                                // would otherwise resolve outside it.
                                if (isInsideDirectory(baseDir, worldDir)) {
                                    FileUtils.deleteDirectory(worldDir);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                player.sendMessage(ServerSystem.prefix + "§cDer Ordner der Welt konnte nicht gelöscht werden.");
                                return true;
                            }
                            player.sendMessage(ServerSystem.prefix + "§cDie Welt wurde gelöscht.");
                        } else {
                            player.sendMessage(ServerSystem.prefix + "§cDiese Welt existiert nicht.");
                        }
                    } else if (args[0].equalsIgnoreCase("tp")) {

                        if (configuration.getStringList("Worlds").contains(world)) {
                            player.teleport(Bukkit.getWorld(world).getSpawnLocation());
                        } else {
                            player.sendMessage(ServerSystem.prefix + "§cDiese Welt existiert nicht.");
                        }
                    } else {
                        sendDescription(player);
                    }
                } else if (args.length == 4) {

                    String world = args[1];

                    // Edit only changes stored values in worlds.yml; nothing in this class applies
                    // them to a loaded world.
                    if (args[0].equalsIgnoreCase("edit")) {
                        if (args[2].equalsIgnoreCase("pvp")) {
                            // The value is compared ignoring case, so TRUE and True are accepted;
                            // anything else shows the help and saves nothing.
                            if (args[3].equalsIgnoreCase("true")) {
                                configuration.set(world + ".PVP", true);
                                player.sendMessage(ServerSystem.prefix + "§aSetting auf true gesetzt.");
                                try {
                                    configuration.save(file);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else if (args[3].equalsIgnoreCase("false")) {
                                configuration.set(world + ".PVP", false);
                                player.sendMessage(ServerSystem.prefix + "§aSetting auf false gesetzt.");
                                try {
                                    configuration.save(file);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                sendDescription(player);
                            }
                        } else if (args[2].equalsIgnoreCase("difficulty")) {
                            // Only the strings 0 to 3 change the value; any other value sends no
                            // message, yet the file is still saved, unchanged, below.
                            if (args[3].equalsIgnoreCase("0")) {
                                configuration.set(world + ".Difficulty", 0);
                                player.sendMessage(ServerSystem.prefix + "§aSetting auf 0 gesetzt.");
                            } else if (args[3].equalsIgnoreCase("1")) {
                                configuration.set(world + ".Difficulty", 1);
                                player.sendMessage(ServerSystem.prefix + "§aSetting auf 1 gesetzt.");
                            } else if (args[3].equalsIgnoreCase("2")) {
                                configuration.set(world + ".Difficulty", 2);
                                player.sendMessage(ServerSystem.prefix + "§aSetting auf 2 gesetzt.");
                            } else if (args[3].equalsIgnoreCase("3")) {
                                configuration.set(world + ".Difficulty", 3);
                                player.sendMessage(ServerSystem.prefix + "§aSetting auf 3 gesetzt.");
                            }

                            try {
                                configuration.save(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        sendDescription(player);
                    }
                } else {
                    sendDescription(player);
                }
            } else {
                player.sendMessage(ServerSystem.prefix + ServerSystem.noperm);
            }
        } else {
            sender.sendMessage(ServerSystem.noPlayer);
        }
        return true;
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links, so a name like ../plugins
     * becomes a sibling path and fails the prefix test. The separator is appended so that a base
     * of /srv/mc does not accept /srv/mcOther; the base itself, as from the name ., gives /srv/mc,
     * which lacks the trailing separator and is rejected.
     */
    private boolean isInsideDirectory(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Sent for every argument shape the command does not recognise; it only prints text and
     * changes nothing.
     */
    private void sendDescription(Player p) {
        p.sendMessage("§a/world create <Name> §8- §eErstellt eine Welt");
        p.sendMessage("§a/world delete <Name> §8- §eLöscht eine Welt");
        p.sendMessage("§a/world tp <Name> §8- §eTeleportiert dich in die Welt");
        p.sendMessage("§a/world edit <Name> <Setting> <true/false/0-3> §8- §eEdetiert eine Welt");
        p.sendMessage("§aSettings: §epvp, difficulty");
    }
}
