package me.midetia.GameModeChanger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server in a new folder and loads the plug-in from the test class path
 * through the server's own loading code.
 */
public abstract class PluginTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected final List<String> log = new ArrayList<>();
    private final Handler handler = new Handler() {
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        public void flush() {
        }

        public void close() {
        }
    };
    protected Server server;
    protected GameModeChanger plugin;

    /** Writes config.yml first when config is not null, then loads and enables the plug-in. */
    protected void start(String config) throws Exception {
        server = new Server(folder.getRoot());
        if (config != null) {
            configFile().getParentFile().mkdirs();
            Files.write(configFile().toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        Bukkit.getLogger().addHandler(handler);
        plugin = (GameModeChanger) server.getPluginManager().loadPlugin(getClass().getClassLoader());
        server.getPluginManager().enablePlugin(plugin);
    }

    @After
    public void stop() {
        Bukkit.getLogger().removeHandler(handler);
    }

    protected File configFile() {
        return new File(folder.getRoot(), "plugins/GameModeChanger/config.yml");
    }

    /** A player who has the nodes. */
    protected Player join(String name, String... nodes) {
        Player player = server.join(name);
        for (String node : nodes) {
            player.setPermission(node, true);
        }
        return player;
    }

    /** What the sender was told for the command line. */
    protected List<String> run(CommandSender sender, String line) {
        List<String> received = sender instanceof Player ? ((Player) sender).received : ((ConsoleCommandSender) sender).received;
        received.clear();
        server.dispatchCommand(sender, line);
        return new ArrayList<>(received);
    }

    protected ConsoleCommandSender console() {
        return server.getConsoleSender();
    }

    protected static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
