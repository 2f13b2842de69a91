// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** A command that a plug-in names in its plugin.yml. */
public class Command {
    private final JavaPlugin plugin;
    private final String name;
    private final String usage;
    private CommandExecutor executor;

    public Command(JavaPlugin plugin, String name, String usage) {
        this.plugin = plugin;
        this.name = name;
        this.usage = usage;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
