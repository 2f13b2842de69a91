package me.midetia.GameModeChanger;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import me.midetia.GameModeChanger.API.Gamemode;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.Test;

public class SignTest extends PluginTest {
    private static final String CREATIVE = Gamemode.getSuccess() + "You are now in \u00a76Creative Mode";

    @Test
    public void rightClickingASignChangesTheClickersMode() throws Exception {
        start(null);
        Player alice = join("alice", "gamemode.sign.create.creative", "gamemode.sign.use.creative");
        Player bob = join("bob");
        server.placeSign(alice, "s1", "[GameMode]", "creative");
        alice.received.clear();
        server.click(alice, "s1");
        server.click(alice, "s1");
        server.click(bob, "s1");
        assertEquals(Arrays.asList(CREATIVE, Gamemode.getErrorC()), alice.received);
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
        assertEquals(Arrays.asList(Gamemode.getnoPermission()), bob.received);
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
    }
}
