/*
 * Plugin entry point: on enable it registers the chat listener and the /easyprefix executor, fills
 * config.yml with default prefixes and messages, and copies the prefix strings into public static
 * fields. Those fields are the shared state Events reads to format chat and Commands rewrites on
 * reload, so getConfigData must run after the defaults are in place.
 */
package prefix.classes;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Executor instance bound to the easyprefix command.
     */
    private Commands cmd;
    /**
     * Plugin tag put before command replies.
     */
    public static String prefix;
    public static String suffix;
    public static String admin;
    /**
     * Rank prefixes placed before the player name in chat; each matches one EasyPrefix.<Rank>
     * permission checked in Events.
     */
    public static String owner;
    public static String developer;
    public static String supporter;
    public static String moderator;
    public static String vip;
    public static String premium;
    public static String ultimate;
    public static String helper;
    public static String builder;
    public static String youtuber;
    /**
     * Used when the player holds none of the rank permissions.
     */
    public static String prefix_default;




    @Override
    public void onEnable() {
    getServer().getPluginManager().registerEvents(new Commands(null), this);
    Bukkit.getPluginManager().registerEvents(this,this);

        PluginManager manager = getServer().getPluginManager();
       manager.registerEvents(new Commands(null), this);
       cmd = new Commands(this);
       // getCommand returns the command declared in plugin.yml; the executor set here was
       // constructed with this plugin.
       getCommand("easyprefix").setExecutor(cmd);

        Bukkit.getConsoleSender().sendMessage("[EasyPrefix] Plugin by SampleMaker");

        Bukkit.getPluginManager().registerEvents(new Events(this), this);

        // This construction passes the plugin and is the last one, so it is what the shared static
        // Commands.plugin ends up holding.
        Bukkit.getPluginManager().registerEvents(new Commands(this), this);

        // Loaded before defaults are added so copyDefaults merges into the file's contents.
        reloadConfig();
        getConfig().options().header("############################################################\n" +
                "# +------------------------------------------------------+ #\n" +
                "# |                    - Config -                        | #\n" +
                "# |              Plugin by SampleMaker\t \t\t\t   | #\n" +
                "# +------------------------------------------------------+ #\n" + "" +
                "############################################################\n" + "\t\n" +
                "Please use only § for Chat Color!\n");
        getConfig().addDefault("config.prefix.plugin", "§7[§6EasyPrefix§7]");
        getConfig().addDefault("config.prefix.Owner", "§4Owner §7| §4");
        getConfig().addDefault("config.prefix.Admin", "§4Admin §7| §4");
        getConfig().addDefault("config.prefix.Developer", "§3Dev §7| §4");
        getConfig().addDefault("config.prefix.Moderator", "§cMod §7| §c");
        getConfig().addDefault("config.prefix.Supporter", "§9Sup §7| §9");
        getConfig().addDefault("config.prefix.Builder", "§aBuilder §7| §a");
        getConfig().addDefault("config.prefix.Youtuber", "§5YT §7| §5");
        getConfig().addDefault("config.prefix.Vip", "§eVIP §7| §e");
        getConfig().addDefault("config.prefix.Premium", "§6Premium §7| §6");
        getConfig().addDefault("config.prefix.Ultimate", "§2Ultimate §7| §6");
        getConfig().addDefault("config.prefix.Helper", "§2Helper §7| §2");
        getConfig().addDefault("config.prefix.default", "§7");
        getConfig().addDefault("config.chatcolor", "§7");
        getConfig().addDefault("config.suffix", "§f: ");

        getConfig().addDefault("config.error", "§7Sorry, an error occurred...");
        getConfig().addDefault("config.noperms", "§aYou have no permissions for this command!");
        getConfig().addDefault("config.noargs", "§7Too less arguments!");

        // copyDefaults writes only keys missing from the file, so saveConfig keeps values a server
        // owner edited while adding new ones.
        getConfig().options().copyDefaults(true);
        this.saveConfig();


        // Runs last so the static fields see the merged config.
        getConfigData();
    }
    public void getConfigData(){
        prefix = getConfig().getString("config.prefix.plugin");
        admin = getConfig().getString("config.prefix.Admin");
        owner = getConfig().getString("config.prefix.Owner");
        developer = getConfig().getString("config.prefix.Developer");
        moderator = getConfig().getString("config.prefix.Moderator");
        supporter = getConfig().getString("config.prefix.Supporter");
        builder = getConfig().getString("config.prefix.Builder");
        youtuber = getConfig().getString("config.prefix.Youtuber");
        vip = getConfig().getString("config.prefix.Vip");
        premium = getConfig().getString("config.prefix.Premium");
        ultimate = getConfig().getString("config.prefix.Ultimate");
        helper = getConfig().getString("config.prefix.Helper");
        prefix_default = getConfig().getString("config.prefix.default");
        suffix = getConfig().getString("config.suffix");
    }

}
