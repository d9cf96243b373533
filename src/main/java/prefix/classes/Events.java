/*
 * Rewrites each chat message into a ranked line: the message gets the configured chat colour,
 * colour codes the sender holds permissions for are turned from & into §, and the chat format is
 * set to rank prefix, player name, suffix and message. Rank prefixes come from static fields in
 * Main, which onEnable and the reload command keep current, while chatcolor, suffix and the plugin
 * tag are read from the config on every message. If anything throws, the sender sees the error
 * text and the message is cancelled.
 */
package prefix.classes;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

public class Events implements Listener{

    /**
     * Static and set by the constructor; onChat reads the live config through it.
     */
    public static Plugin plugin;
    public Events(Plugin plugin) {
        this.plugin = plugin;
    }
    public void test(){

    }

    /**
     * AsyncPlayerChatEvent may fire off the main thread, so this handler only reads config and
     * permissions and changes the event.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        // Read before the try block so the catch can still use it for the error reply.
        String pluginPrefix = plugin.getConfig().getString("config.prefix.plugin");
        // escape % because the message ends up in the chat format string
        String message = plugin.getConfig().getString("config.chatcolor") + (e.getMessage().replaceAll("%", "%%"));

        try {
            // Suffix comes straight from the config, so it follows reloadConfig even without
            // Main.getConfigData.
            String suffix = plugin.getConfig().getString("config.suffix");
                // chatcolor is prepended a second time here, on top of the one already in message.
                // Example with chatcolor §7 and text 50% &cHi from a player holding only
                // EasyPrefix.Color.red: message is §750%% &cHi and msg becomes §7§750%% §cHi.
                String msg = plugin.getConfig().getString("config.chatcolor") + message;
                // Each colour permission a player holds converts its own code, so a player holding
                // both gold and red gets &6 and &c converted. EasyPrefix.Color.all turns every & into
                // §, including ones not followed by a code.
                if (p.hasPermission("EasyPrefix.Color.all")) {
                    msg = msg.replace("&", "§");
                }
                if (p.hasPermission("EasyPrefix.Color.dark_blue")) {
                    msg = msg.replace("&1", "§1");
                }
                if (p.hasPermission("EasyPrefix.Color.dark_green")) {
                    msg = msg.replace("&2", "§2");
                }
                if (p.hasPermission("EasyPrefix.Color.dark_aqua")) {
                    msg = msg.replace("&3", "§3");
                }
                if (p.hasPermission("EasyPrefix.Color.dark_red")) {
                    msg = msg.replace("&4", "§4");
                }
                if (p.hasPermission("EasyPrefix.Color.dark_purple")) {
                    msg = msg.replace("&5", "§5");
                }
                if (p.hasPermission("EasyPrefix.Color.gold")) {
                    msg = msg.replace("&6", "§6");
                }
                if (p.hasPermission("EasyPrefix.Color.gray")) {
                    msg = msg.replace("&7", "§7");
                }
                if (p.hasPermission("EasyPrefix.Color.dark_grey")) {
                    msg = msg.replace("&8", "§8");
                }
                if (p.hasPermission("EasyPrefix.Color.blue")) {
                    msg = msg.replace("&9", "§9");
                }
                if (p.hasPermission("EasyPrefix.Color.green")) {
                    msg = msg.replace("&a", "§a");
                }
                if (p.hasPermission("EasyPrefix.Color.aqua")) {
                    msg = msg.replace("&b", "§b");
                }
                if (p.hasPermission("EasyPrefix.Color.red")) {
                    msg = msg.replace("&c", "§c");
                }
                if (p.hasPermission("EasyPrefix.Color.light_purple")) {
                    msg = msg.replace("&d", "§d");
                }
                if (p.hasPermission("EasyPrefix.Color.yellow")) {
                    msg = msg.replace("&e", "§e");
                }
                if (p.hasPermission("EasyPrefix.Color.white")) {
                    msg = msg.replace("&f", "§f");
                }
                if (p.hasPermission("EasyPrefix.Color.bold")) {
                    msg = msg.replace("&l", "§l");
                }
                if (p.hasPermission("EasyPrefix.Color.obfuscated")) {
                    msg = msg.replace("&k", "§k");
                }
                if (p.hasPermission("EasyPrefix.Color.striketrough")) {
                    msg = msg.replace("&m", "§m");
                }
                if (p.hasPermission("EasyPrefix.Color.underline")) {
                    msg = msg.replace("&n", "§n");
                }
                if (p.hasPermission("EasyPrefix.Color.italic")) {
                    msg = msg.replace("&o", "§o");
                }
                if (p.hasPermission("EasyPrefix.Color.reset")) {
                    msg = msg.replace("&r", "§r");
                }
                // Ranks follow a first-match rule. A player with both EasyPrefix.Admin and
                // EasyPrefix.Vip gets the admin prefix, and players matching none get
                // prefix_default.
                if (p.hasPermission("EasyPrefix.Owner")) {
                    // The format is one finished string with no %s placeholders for name or
                    // message, so chat shows this text with its %% escapes collapsed; with the
                    // default config a Vip's line starts §eVIP §7| §e, then the name, then §f: §7
                    // and msg.
                    e.setFormat(Main.owner + p.getName() + suffix  + "§7" + msg);
                } else if (p.hasPermission("EasyPrefix.Admin")) {
                    e.setFormat(Main.admin + p.getName() + suffix + "§7" + msg);
                } else if (p.hasPermission("EasyPrefix.Developer")) {
                    e.setFormat(Main.developer + p.getName() + suffix + "§7" + msg);
                } else if (p.hasPermission("EasyPrefix.Moderator")) {
                    e.setFormat(Main.moderator + p.getName() + suffix + "§7" + msg);
                } else if (p.hasPermission("EasyPrefix.Supporter")) {
                    e.setFormat(Main.supporter + p.getName() + suffix + "§7" + msg);
                } else if (p.hasPermission("EasyPrefix.Builder")) {
                    e.setFormat(Main.builder + p.getName() + suffix + "§7" + msg);
                } else if (p.hasPermission("EasyPrefix.Youtuber")) {
                    e.setFormat(Main.youtuber + p.getName() + suffix + "§7" + msg);
                } else if (p.hasPermission("EasyPrefix.Vip")) {
                    e.setFormat(Main.vip + p.getName() + suffix + "§7" + msg);
                } else if (p.hasPermission("EasyPrefix.Premium")) {
                    e.setFormat(Main.premium + p.getName() + suffix + "§7" + msg);
                } else if (p.hasPermission("EasyPrefix.Ultimate")) {
                    e.setFormat(Main.ultimate + p.getName() + suffix + "§7" + msg);
                } else if (p.hasPermission("EasyPrefix.Helper")) {
                    e.setFormat(Main.helper + p.getName() + suffix + "§7" + msg);
                } else {
                    // Reached when no rank permission above matches; prefix_default is §7 by
                    // default.
                    e.setFormat(Main.prefix_default + p.getName() + suffix + "§7" + msg);
                }
        } catch(Exception exe){

            // Cancelling drops the message for everyone, so the sender learns of the failure only
            // through this reply, while the stack trace goes to standard error.
            p.sendMessage(pluginPrefix + " " + plugin.getConfig().getString("config.error"));
            e.setCancelled(true);
            exe.printStackTrace();
        }

    }
}
