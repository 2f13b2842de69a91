// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

/** The server console: every permission, and each message printed. */
public class ConsoleCommandSender implements CommandSender {
    /** What the console was sent, in order. */
    public final List<String> received = new ArrayList<>();

    public String getName() {
        return "CONSOLE";
    }

    public void sendMessage(String message) {
        received.add(message);
        System.out.println(ChatColor.stripColor(message));
    }

    public boolean hasPermission(String node) {
        return true;
    }

    public boolean isOp() {
        return true;
    }
}
