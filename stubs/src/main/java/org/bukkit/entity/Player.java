// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** An online player; each message it gets is printed behind its name. */
public class Player implements CommandSender {
    /** What the player was sent, in order. */
    public final List<String> received = new ArrayList<>();
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final Server server;
    private final String name;
    private World world;
    private GameMode gameMode;
    private boolean op;

    public Player(Server server, String name, World world, GameMode gameMode) {
        this.server = server;
        this.name = name;
        this.world = world;
        this.gameMode = gameMode;
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void setPermission(String node, boolean value) {
        permissions.put(node.toLowerCase(), value);
    }

    /** A node given to the player counts, case ignored; any other is true for operators only. */
    public boolean hasPermission(String node) {
        Boolean given = permissions.get(node.toLowerCase());
        return given != null ? given : op;
    }

    public void sendMessage(String message) {
        received.add(message);
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }
}
