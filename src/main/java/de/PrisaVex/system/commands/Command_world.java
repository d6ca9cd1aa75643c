/*
 * Manages extra worlds through the create, delete, tp and edit subcommands, with worlds.yml as the
 * register. Its "Worlds" list names each world the command knows, and each name has PVP and
 * Difficulty keys beneath it. Each permitted call reloads the file first, so hand edits made
 * between calls are seen, and each branch that changes it saves it again. Creating writes the
 * entries before the world is built. Deleting unloads the world before the entries and its folder
 * are removed.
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

public class Command_world implements CommandExecutor {

    /**
     * Resolved once, when the executor is built, so ServerSystem.getInstance() must already return
     * the plugin at that point.
     */
    private final File file = ServerSystem.getInstance().getFile("worlds.yml");

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("system.world")) {
                YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);
                // Two arguments select create, delete or tp, with args[1] as the world name; four
                // select edit; any other count shows the usage list.
                if (args.length == 2) {
                    String world = args[1];
                    if (args[0].equalsIgnoreCase("create")) {
                        // Whether a world exists is judged by this list alone, not by the worlds
                        // loaded in the server or the folders on disk.
                        if (!configuration.getStringList("Worlds").contains(world)) {
                            List<String> list = configuration.getStringList("Worlds");
                            list.add(world);
                            configuration.set("Worlds", list);
                            // New worlds start with PVP on and difficulty 2, a value within the 0
                            // to 3 range that edit accepts.
                            configuration.set(world + ".PVP", true);
                            configuration.set(world + ".Difficulty", 2);
                            // If saving fails, the trace is printed and creation still goes on.
                            try {
                                configuration.save(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            player.sendMessage(ServerSystem.prefix + "§aErstelle Welt...");
                            // The first message is sent before this call and the second after it
                            // returns; the call loads a folder of that name if one exists, or
                            // generates a new world.
                            Bukkit.createWorld(new WorldCreator(world));
                            player.sendMessage(ServerSystem.prefix + "§aWelt wurde erstellt.");
                        } else {
                            player.sendMessage(ServerSystem.prefix + "§cDiese Welt existiert bereits.");
                        }
                    } else if (args[0].equalsIgnoreCase("delete")) {
                        if (configuration.getStringList("Worlds").contains(world)) {
                            // Unloads with saving before anything is removed, so the server no
                            // longer holds the world's files. The main world and a world with
                            // players in it stay loaded, and then nothing is deleted.
                            if (!Bukkit.unloadWorld(world, true)) {
                                player.sendMessage(ServerSystem.prefix + "§cDie Welt konnte nicht entladen werden.");
                                return true;
                            }
                            // remove drops the first matching entry, and the shortened list is
                            // written back under the same key.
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
                                // Both paths are made canonical, which resolves ".." and links, so
                                // the check below compares real locations.
                                File serverDir = new File(System.getProperty("user.dir")).getCanonicalFile();
                                File worldDir = new File(serverDir, world).getCanonicalFile();
                                // Only a folder strictly inside the working directory is deleted.
                                // With a working directory of /srv/mc, "world_nether" gives
                                // /srv/mc/world_nether and is removed, "../plugins" gives
                                // /srv/plugins and is skipped, and "." gives /srv/mc itself and is
                                // skipped.
                                if (worldDir.toPath().startsWith(serverDir.toPath()) && !worldDir.equals(serverDir)) {
                                    FileUtils.deleteDirectory(worldDir);
                                }
                            } catch (IOException e) {
                                // By this point the world is unloaded and its entries are gone
                                // from worlds.yml, so only the folder may remain.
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
                            // The world is looked up by name among the worlds the server holds,
                            // and the player is sent to its spawn point.
                            player.teleport(Bukkit.getWorld(world).getSpawnLocation());
                        } else {
                            player.sendMessage(ServerSystem.prefix + "§cDiese Welt existiert nicht.");
                        }
                    } else {
                        sendDescription(player);
                    }
                } else if (args.length == 4) {
                    String world = args[1];
                    if (args[0].equalsIgnoreCase("edit")) {
                        if (args[2].equalsIgnoreCase("pvp")) {
                            // The value is compared without case, so "TRUE" also works; any other
                            // value shows the usage list and nothing is saved.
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
                            // Only "0" to "3" change the stored value; any other value leaves it
                            // as it was, and the file is saved below in either case.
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
     * Usage list, sent whenever the subcommand or the number of arguments does not match a known
     * form.
     */
    private void sendDescription(Player p) {
        p.sendMessage("§a/world create <Name> §8- §eErstellt eine Welt");
        p.sendMessage("§a/world delete <Name> §8- §eLöscht eine Welt");
        p.sendMessage("§a/world tp <Name> §8- §eTeleportiert dich in die Welt");
        p.sendMessage("§a/world edit <Name> <Setting> <true/false/0-3> §8- §eEdetiert eine Welt");
        p.sendMessage("§aSettings: §epvp, difficulty");
    }
}
