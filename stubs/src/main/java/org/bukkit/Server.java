// Stand-in for the Bukkit server, not the real one. Run in a server folder, it loads each plug-in in
// plugins/ (a jar, or a folder of classes holding plugin.yml) and reads console lines until "stop":
// "NAME: TEXT" or "NAME[P1,P2]: TEXT" is a player's chat or /command, any other line a console command.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private static final Pattern PLAYER_LINE = Pattern.compile("(\\w+)(?:\\[([^\\]]*)\\])?: (.*)");

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, OnlinePlayer> players = new HashMap<>();
    private final PrintStream out;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            // The console holds every permission.
            return true;
        }
    };

    /** Loads and enables the plug-ins in folder/plugins, printing everything to out. */
    public Server(File folder, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        File plugins = new File(folder, "plugins");
        File[] files = plugins.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.getName().endsWith(".jar") || new File(file, "plugin.yml").isFile()) {
                load(file, plugins);
            }
        }
    }

    private void load(File file, File plugins) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(plugins, description.getName()));
        for (String name : description.getCommands()) {
            commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand(name));
        }
        pluginManager.enablePlugin(plugin);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    /** Takes one console line; the console loop hands each line here. */
    public void handle(String line) {
        Matcher matcher = PLAYER_LINE.matcher(line);
        if (!matcher.matches()) {
            dispatch(console, line);
            return;
        }
        OnlinePlayer player = players.computeIfAbsent(matcher.group(1), OnlinePlayer::new);
        if (matcher.group(2) != null) {
            player.permissions.clear();
            for (String permission : matcher.group(2).split(",")) {
                player.permissions.add(permission.trim().toLowerCase(Locale.ROOT));
            }
        }
        String text = matcher.group(3);
        if (text.startsWith("/")) {
            dispatch(player, text.substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            out.println(String.format(event.getFormat(), player.getName(), event.getMessage()));
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Server server = new Server(new File("."), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            server.handle(line);
        }
    }

    private class OnlinePlayer implements Player {

        private final String name;
        private final Set<String> permissions = new HashSet<>();

        OnlinePlayer(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[to " + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions.contains(permission.toLowerCase(Locale.ROOT));
        }
    }
}
