/*
 * Handles the /EasyPrefix command for players: with no arguments it prints a help box and the
 * plugin version, and with "reload" it rereads config.yml and refreshes the prefix strings that
 * Main keeps in static fields, which the chat listener reads when formatting each message. Any
 * other first argument gets the configured error text.
 */
package prefix.classes;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class Commands implements Listener,  CommandExecutor{
    /**
     * Static, so every construction overwrites it for all instances; onCommand uses whatever value
     * was assigned last.
     */
    public static Plugin plugin;
    public Commands(Main plugin) {
        this.plugin = plugin;
    }


        @Override
        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
            if (cmd.getName().equalsIgnoreCase("EasyPrefix")) {
                if (!(sender instanceof Player)) {

                } else {

                    if(args.length == 0){

                        sender.sendMessage(" ");
                        sender.sendMessage("§7----------=== §6EasyPrefix §7===----------");
                        sender.sendMessage(" ");
                        sender.sendMessage("§6/EasyPrefix §f| §7Main Commad");
                        sender.sendMessage("§6/EasyPrefix reload §f| §7Reloads the config");
                        sender.sendMessage(" ");
                        sender.sendMessage("§7-------------------------------------");
                        sender.sendMessage(" ");
                        // The version comes from the description of whichever plugin is registered
                        // under the name EasyPrefix.
                        sender.sendMessage("§7Version: " + Bukkit.getServer().getPluginManager().getPlugin("EasyPrefix").getDescription().getVersion());
                        sender.sendMessage("§7Easy Prefix by §6§lSampleMaker");
                    }

                    else if(args[0].equalsIgnoreCase("reload")) {
                        // Reloading needs the EasyPrefix.reload permission; without it the sender
                        // gets the configured noperms text after the plugin tag.
                        if (sender.hasPermission("EasyPrefix.reload")) {
                            // reloadConfig rereads config.yml from disk, and the assignments below
                            // copy the same keys that Main.getConfigData reads, so Events uses the
                            // new prefixes from the next chat message on; Events reads chatcolor
                            // and suffix from the config itself.
                            plugin.reloadConfig();
                            Main.prefix = plugin.getConfig().getString("config.prefix.plugin");
                            Main.admin = plugin.getConfig().getString("config.prefix.Admin");
                            Main.owner = plugin.getConfig().getString("config.prefix.Owner");
                            Main.developer = plugin.getConfig().getString("config.prefix.Developer");
                            Main.moderator = plugin.getConfig().getString("config.prefix.Moderator");
                            Main.supporter = plugin.getConfig().getString("config.prefix.Supporter");
                            Main.builder = plugin.getConfig().getString("config.prefix.Builder");
                            Main.youtuber = plugin.getConfig().getString("config.prefix.Youtuber");
                            Main.vip = plugin.getConfig().getString("config.prefix.Vip");
                            Main.premium = plugin.getConfig().getString("config.prefix.Premium");
                            Main.ultimate = plugin.getConfig().getString("config.prefix.Ultimate");
                            Main.helper = plugin.getConfig().getString("config.prefix.Helper");
                            Main.prefix_default = plugin.getConfig().getString("config.prefix.default");
                            Main.suffix = plugin.getConfig().getString("config.suffix");

                            sender.sendMessage(Main.prefix + " " + "reloaded config.yml");

                        } else {
                            sender.sendMessage(Main.prefix + plugin.getConfig().getString("config.noperms"));
                        }
                    }
                    else {
                        sender.sendMessage(Main.prefix + " " + plugin.getConfig().getString("config.error"));
                    }

                }
            }

            // Returning true in every branch keeps Bukkit from printing the command's usage text.
            return true;
        }
    }
