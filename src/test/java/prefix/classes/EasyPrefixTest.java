package prefix.classes;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/**
 * Starts the built plug-in (target/classes) on the stand-in server in a fresh folder and types
 * console lines, as an admin would.
 */
public class EasyPrefixTest {

    private static final String PLUGIN_PREFIX = "§7[§6EasyPrefix§7]";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Server server;
    private Path config;

    /** Writes configText (if any) to config.yml, then starts the server. */
    private void start(String configText) throws Exception {
        File plugins = folder.newFolder("plugins");
        Files.createSymbolicLink(plugins.toPath().resolve("build"), Path.of("target/classes").toAbsolutePath());
        config = plugins.toPath().resolve("EasyPrefix/config.yml");
        if (configText != null) {
            Files.createDirectories(config.getParent());
            Files.writeString(config, configText, UTF_8);
        }
        server = new Server(folder.getRoot(), new PrintStream(printed, true, UTF_8));
    }

    /** What the server prints for these lines. */
    private String type(String... lines) {
        printed.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return printed.toString(UTF_8);
    }

    @Test
    public void enableWritesEveryDefaultAndKeepsTheFilesValues() throws Exception {
        start("config:\n  prefix:\n    Owner: '§bBoss | '\n");
        assertEquals("[EasyPrefix] Plugin by SampleMaker\n", printed.toString(UTF_8));
        String text = Files.readString(config, UTF_8);
        assertTrue(text.startsWith("# ####"));
        assertTrue(text.contains("\n# Please use only § for Chat Color!\n"));
        Map<String, Map<String, Object>> yaml = new Yaml().load(text);
        Map<String, Object> section = yaml.get("config");
        assertEquals(Set.of("prefix", "chatcolor", "suffix", "error", "noperms", "noargs"), section.keySet());
        Map<?, ?> prefixes = (Map<?, ?>) section.get("prefix");
        assertEquals(13, prefixes.size());
        assertEquals("§4Admin §7| §4", prefixes.get("Admin"));
        assertEquals("§bBoss | Ann§f: §7§7§7hi\n", type("Ann[EasyPrefix.Owner]: hi"));
    }

    @Test
    public void helpShowsTheVersionFromPluginYml() throws Exception {
        start(null);
        String help = type("Cy: /EasyPrefix");
        assertTrue(help.startsWith("[to Cy]  \n[to Cy] §7----------=== §6EasyPrefix §7===----------\n"));
        assertTrue(help.contains("\n[to Cy] §7Version: 1.0\n"));
    }

    @Test
    public void reloadNeedsThePermissionAndReadsTheEditedFile() throws Exception {
        start(null);
        Files.writeString(config, Files.readString(config, UTF_8).replace("§4Admin", "§bChief"), UTF_8);
        assertEquals("[to Cy] " + PLUGIN_PREFIX + "§aYou have no permissions for this command!\n"
                + "§4Admin §7| §4Cy§f: §7§7§7a\n", type("Cy[EasyPrefix.Admin]: /easyprefix reload", "Cy: a"));
        assertEquals("[to Dee] " + PLUGIN_PREFIX + " reloaded config.yml\n§bChief §7| §4Dee§f: §7§7§7b\n",
                type("Dee[EasyPrefix.reload,EasyPrefix.Admin]: /easyprefix reload", "Dee: b"));
    }

    @Test
    public void chatIsRankPrefixNameSuffixMessage() throws Exception {
        start(null);
        assertEquals("§eVIP §7| §eBob§f: §7§7§7hello\n", type("Bob[EasyPrefix.Vip]: hello"));
    }

    @Test
    public void firstRankInOrderWinsAndNoRankGetsTheDefault() throws Exception {
        start(null);
        assertEquals("§4Admin §7| §4Bob§f: §7§7§7x\n§7Cy§f: §7§7§7y\n",
                type("Bob[EasyPrefix.Vip,EasyPrefix.Admin]: x", "Cy: y"));
    }

    @Test
    public void colourPermissionsConvertTheirCodesAndPercentComesOutOnce() throws Exception {
        start(null);
        assertEquals("§7Eve§f: §7§7§7§cred &agreen\n§7Ann§f: §7§7§7§cred §agreen 100%\n",
                type("Eve[EasyPrefix.Color.red]: &cred &agreen", "Ann[EasyPrefix.Color.all]: &cred &agreen 100%"));
    }

    @Test
    public void strayPercentInRankPrefixCancelsTheLine() throws Exception {
        start("config:\n  prefix:\n    Owner: '50% '\n");
        assertEquals("[to Ann] " + PLUGIN_PREFIX + " §7Sorry, an error occurred...\n", type("Ann[EasyPrefix.Owner]: hi"));
    }

    @Test
    public void unknownArgumentGetsTheErrorAndTheConsoleNoReply() throws Exception {
        start(null);
        assertEquals("[to Cy] " + PLUGIN_PREFIX + " §7Sorry, an error occurred...\n", type("Cy: /easyprefix nope"));
        assertEquals("", type("easyprefix"));
    }
}
