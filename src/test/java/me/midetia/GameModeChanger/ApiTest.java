/*
 * Checks the static Gamemode calls other plug-ins use: "name,mode" strings with lower-case modes
 * (an empty array when nobody is online), setting every online player's mode, and setting then
 * reading the server default.
 */
package me.midetia.GameModeChanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import me.midetia.GameModeChanger.API.Gamemode;

import org.bukkit.GameMode;
import org.junit.Test;

public class ApiTest extends PluginTest {
    @Test
    public void otherPluginsReadAndSetModes() throws Exception {
        start(null);
        assertArrayEquals(new String[0], Gamemode.getAllPlayersGamemode());
        join("alice").setGameMode(GameMode.CREATIVE);
        join("bob");
        assertArrayEquals(new String[] {"alice,creative", "bob,survival"}, Gamemode.getAllPlayersGamemode());
        Gamemode.setAllPlayersGamemode(GameMode.ADVENTURE);
        assertArrayEquals(new String[] {"alice,adventure", "bob,adventure"}, Gamemode.getAllPlayersGamemode());
        Gamemode.setDefaultGamemode(GameMode.CREATIVE);
        assertEquals(GameMode.CREATIVE, Gamemode.getDefaultGamemode());
    }
}
