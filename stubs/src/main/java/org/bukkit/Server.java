// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server: online players, worlds, the blocks placed at named spots, the default game mode, and
 * the plug-ins in its folder plugins/.
 */
public class Server {
    private final File root;
    private final PluginManager pluginManager = new PluginManager(this);
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Block> blocks = new HashMap<>();
    private GameMode defaultGameMode = GameMode.SURVIVAL;

    public Server(File root) {
        this.root = root;
        Bukkit.server = this;
    }

    public File getPluginFolder() {
        return new File(root, "plugins");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /** The online player of that name, case ignored, or null. */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public GameMode getDefaultGameMode() {
        return defaultGameMode;
    }

    public void setDefaultGameMode(GameMode mode) {
        defaultGameMode = mode;
    }

    public World getWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    /** The player comes online in world "world", in the default game mode. */
    public Player join(String name) {
        Player player = new Player(this, name, getWorld("world"), defaultGameMode);
        players.put(name.toLowerCase(), player);
        return player;
    }

    /**
     * Runs a command line such as "gm cre alice" for the sender. The sender gets the usage when the
     * executor returns false, and an internal error when it throws.
     */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        Command command = null;
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            Command found = plugin.getCommand(words[0]);
            if (found != null && plugin.isEnabled() && found.getExecutor() != null) {
                command = found;
            }
        }
        if (command == null) {
            sender.sendMessage("Unknown command");
            return false;
        }
        try {
            if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                for (String usage : command.getUsage().replace("<command>", words[0]).split("\n")) {
                    sender.sendMessage(usage);
                }
            }
            return true;
        } catch (Throwable e) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            Bukkit.getLogger().log(Level.SEVERE, "Exception executing command '" + line + "' in plugin " + command.getPlugin().getDescription().getName(), e);
            return false;
        }
    }

    public Block getBlock(String spot) {
        return blocks.get(spot);
    }

    /** The player places a wall sign at the spot and writes the lines, unless the change is cancelled. */
    public Block placeSign(Player player, String spot, String... lines) {
        Block block = new Block(Material.WALL_SIGN);
        blocks.put(spot, block);
        String[] written = new String[4];
        for (int i = 0; i < 4; i++) {
            written[i] = i < lines.length ? lines[i] : "";
        }
        SignChangeEvent event = new SignChangeEvent(player, written);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            Sign sign = (Sign) block.getState();
            for (int i = 0; i < 4; i++) {
                sign.setLine(i, event.getLines()[i]);
            }
            sign.update(true);
        }
        return block;
    }

    /** The player breaks the block at the spot; true when it is still there after. */
    public boolean breakBlock(Player player, String spot) {
        Block block = blocks.get(spot);
        if (block != null) {
            BlockBreakEvent event = new BlockBreakEvent(block, player);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                blocks.remove(spot);
            }
        }
        return blocks.containsKey(spot);
    }

    /** The player right-clicks the block at the spot; false when there is none. */
    public boolean click(Player player, String spot) {
        Block block = blocks.get(spot);
        if (block != null) {
            pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
        }
        return block != null;
    }

    public void moveTo(Player player, String worldName) {
        World from = player.getWorld();
        player.setWorld(getWorld(worldName));
        if (from != player.getWorld()) {
            pluginManager.callEvent(new PlayerChangedWorldEvent(player, from));
        }
    }
}
