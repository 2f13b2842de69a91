/*
 * Checks start-up and shutdown through the log lines the plug-in writes, each with the prefix
 * below. A normal enable logs its steps in order, writes the bundled config.yml and registers the
 * four commands. enabled: false in the config disables the plug-in and its commands. A config at
 * version 1.0 is replaced by the bundled one. Disabling the plug-ins logs the final line.
 */
package me.midetia.GameModeChanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import me.midetia.GameModeChanger.API.Gamemode;

import org.junit.Test;

public class EnableTest extends PluginTest {
    private static final String PREFIX = "[GameModeChanger] version 1.1: ";

    @Test
    public void enableRegistersCommandsListenersAndWritesTheConfig() throws Exception {
        start(null);
        assertEquals(Arrays.asList(PREFIX + "is now enabling!", PREFIX + "registering events...", PREFIX + "registered events!",
                PREFIX + "registering commands...", PREFIX + "registered commands!", PREFIX + "registering config!",
                PREFIX + "registered config!", PREFIX + "is now enabled!"), log);
        // With no config written before start, the data folder's config.yml must match the bundled
        // resource exactly, both read as UTF-8.
        assertEquals(read(new File("src/main/resources/config.yml")), read(configFile()));
        // The bundled config lists world_creative as its one world.
        assertEquals(Arrays.asList("world_creative"), plugin.worlds);
        for (String command : new String[] {"gm", "gs", "gc", "gt"}) {
            // An unknown target reaches each command's executor, so a player-does-not-exist reply
            // shows the command is registered. gm needs a mode word before the name.
            assertEquals(Gamemode.getplayerDoesNotExist(), run(console(), command + (command.equals("gm") ? " cre" : "") + " nobody").get(0));
        }
        // A word no enabled plug-in registered gets the dispatcher's Unknown command.
        assertEquals(Arrays.asList("Unknown command"), run(console(), "nothing"));
    }

    @Test
    public void enabledFalseDisablesThePlugin() throws Exception {
        start("enabled: false\nversion: 1.1\n");
        assertEquals(Arrays.asList(PREFIX + "is disabling!", PREFIX + "Check config!", PREFIX + "is now disabled!"), log);
        assertFalse(plugin.isEnabled());
        // The dispatcher skips commands of a disabled plug-in, so even gm help is unknown.
        assertEquals(Arrays.asList("Unknown command"), run(console(), "gm help"));
    }

    @Test
    public void anOutdatedConfigIsReplacedByTheBundledOne() throws Exception {
        start("enabled: true\nversion: 1.0\n");
        assertTrue(log.contains(PREFIX + "[ERROR] Config file is not up to date!"));
        // The outdated file is overwritten as a whole, so its contents now equal the bundled
        // resource.
        assertEquals(read(new File("src/main/resources/config.yml")), read(configFile()));
    }

    @Test
    public void serverStopDisablesThePlugin() throws Exception {
        start(null);
        server.getPluginManager().disablePlugins();
        assertEquals(PREFIX + "is now disabled!", log.get(log.size() - 1));
    }
}
