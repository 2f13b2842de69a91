package me.midetia.GameModeChanger;

import static org.junit.Assert.assertEquals;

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
        assertEquals(read(new File("src/main/resources/config.yml")), read(configFile()));
        assertEquals(Arrays.asList("world_creative"), plugin.worlds);
        for (String command : new String[] {"gm", "gs", "gc", "gt"}) {
            assertEquals(Gamemode.getplayerDoesNotExist(), run(console(), command + (command.equals("gm") ? " cre" : "") + " nobody").get(0));
        }
        assertEquals(Arrays.asList("Unknown command"), run(console(), "nothing"));
    }
}
