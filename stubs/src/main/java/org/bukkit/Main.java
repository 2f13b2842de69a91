// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

/**
 * Starts a server in the working folder, loads and enables the plug-ins in ./plugins and reads
 * console lines from standard input until "stop" or its end.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server(new File("."));
        server.getPluginManager().loadPlugins(server.getPluginFolder());
        server.getPluginManager().enablePlugins();
        System.out.println("Ready.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                run(server, line.trim());
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                System.out.println("Cannot do that: " + e.getMessage());
            }
        }
        server.getPluginManager().disablePlugins();
    }

    private static void run(Server server, String line) {
        String[] words = line.split("\\s+", 4);
        switch (words[0]) {
            case "":
                return;
            case "join":
                server.join(words[1]);
                System.out.println(words[1] + " joined");
                return;
            case "list":
                for (Player player : server.getOnlinePlayers()) {
                    System.out.println(player.getName() + " in " + player.getWorld().getName() + ", " + player.getGameMode());
                }
                System.out.println("default game mode: " + server.getDefaultGameMode());
                return;
            case "op":
                player(server, words[1]).setOp(true);
                return;
            case "perm":
                player(server, words[1]).setPermission(words[2], words.length < 4 || !words[3].equals("false"));
                return;
            case "as":
                server.dispatchCommand(player(server, words[1]), line.split("\\s+", 3)[2]);
                return;
            case "sign":
                Sign sign = (Sign) server.placeSign(player(server, words[1]), words[2], words.length > 3 ? words[3].split("\\|", -1) : new String[0]).getState();
                System.out.println(words[2] + ": " + ChatColor.stripColor(String.join("|", sign.getLines())));
                return;
            case "break":
                System.out.println(words[2] + (server.breakBlock(player(server, words[1]), words[2]) ? " is still there" : " is not there"));
                return;
            case "click":
                if (!server.click(player(server, words[1]), words[2])) {
                    System.out.println("No block at " + words[2]);
                }
                return;
            case "world":
                server.moveTo(player(server, words[1]), words[2]);
                return;
            default:
                server.dispatchCommand(server.getConsoleSender(), line);
        }
    }

    private static Player player(Server server, String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }
}
