/*
 * Places, breaks and clicks signs through the server's block events to check the plug-in's sign
 * handling. Writing a [GameMode] sign turns it into a coloured header and mode, or into Error
 * lines when the writer lacks the create node. Breaking one needs the break node for its type or
 * gamemode.*. Right-clicking changes the clicker's own mode.
 */
package me.midetia.GameModeChanger;

import static org.bukkit.ChatColor.AQUA;
import static org.bukkit.ChatColor.GOLD;
import static org.bukkit.ChatColor.RED;
import static org.bukkit.ChatColor.WHITE;
import static org.bukkit.ChatColor.YELLOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import me.midetia.GameModeChanger.API.Gamemode;

import org.bukkit.GameMode;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.junit.Test;

public class SignTest extends PluginTest {
    /**
     * The reply a creative sign gives when it changes the clicker's mode.
     */
    private static final String CREATIVE = Gamemode.getSuccess() + "You are now in " + GOLD + "Creative Mode";

    @Test
    public void rightClickingASignChangesTheClickersMode() throws Exception {
        start(null);
        Player alice = join("alice", "gamemode.sign.create.creative", "gamemode.sign.use.creative");
        Player bob = join("bob");
        server.placeSign(alice, "s1", "[GameMode]", "creative");
        // Placing the sign may already have sent alice messages; clearing them leaves only the
        // replies to clicks.
        alice.received.clear();
        server.click(alice, "s1");
        // The second click finds alice already creative and gets getErrorC instead.
        server.click(alice, "s1");
        // bob lacks gamemode.sign.use.creative, so he is refused and stays in survival.
        server.click(bob, "s1");
        assertEquals(Arrays.asList(CREATIVE, Gamemode.getErrorC()), alice.received);
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
        assertEquals(Arrays.asList(Gamemode.getnoPermission()), bob.received);
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
    }

    private static List<String> lines(Block block) {
        return Arrays.asList(((Sign) block.getState()).getLines());
    }

    @Test
    public void writingASignNeedsItsCreateNode() throws Exception {
        start(null);
        Player alice = join("alice", "gamemode.sign.create.creative", "gamemode.sign.create.toggle");
        // The header is matched in any case and the mode word is normalised: CREATIVE becomes gold
        // Creative. Lines not written stay empty.
        assertEquals(Arrays.asList(AQUA + "[GameMode]", GOLD + "Creative", "", ""), lines(server.placeSign(alice, "s1", "[gamemode]", "CREATIVE")));
        // Text on the third line is kept as written.
        assertEquals(Arrays.asList(AQUA + "[GameMode]", GOLD + "Toggle", "note", ""), lines(server.placeSign(alice, "s2", "[GameMode]", "toggle", "note")));
        // Without gamemode.sign.create.survival, all four lines are replaced by Error in four
        // colours.
        assertEquals(Arrays.asList(RED + "Error", GOLD + "Error", WHITE + "Error", YELLOW + "Error"), lines(server.placeSign(alice, "s3", "[GameMode]", "survival")));
        // alice's list was never cleared, so index 2 is the third line she received over the three
        // placements; it is the bare error prefix.
        assertEquals(Gamemode.getError(), alice.received.get(2));
    }

    @Test
    public void breakingASignNeedsItsBreakNodeOrGamemodeStar() throws Exception {
        start(null);
        Player op = join("op");
        // As operator, op writes all three sign types; plain then tries to break each.
        op.setOp(true);
        for (String type : new String[] {"creative", "survival", "toggle"}) {
            server.placeSign(op, type, "[GameMode]", type);
        }
        Player plain = join("plain");
        for (String type : new String[] {"creative", "survival", "toggle"}) {
            // breakBlock is true when the block remains, so each of plain's breaks was cancelled.
            assertTrue(type, server.breakBlock(plain, type));
        }
        // The survival sign refuses with its own text naming the type; the other two give the
        // generic no-permission message.
        assertEquals(Arrays.asList(Gamemode.getnoPermission(), RED + "Error: You do not have permission to break a survival sign!", Gamemode.getnoPermission()), plain.received);
        assertEquals(Arrays.asList(AQUA + "[GameMode]", GOLD + "Survival", "", ""), lines(server.getBlock("survival")));
        // gamemode.* lets a creative sign be broken, so false means it is gone.
        assertFalse(server.breakBlock(join("star", "gamemode.*"), "creative"));
        Player breaker = join("breaker", "gamemode.sign.break.survival", "gamemode.sign.break.toggle");
        // The per-type break nodes work without the star.
        assertFalse(server.breakBlock(breaker, "survival"));
        assertFalse(server.breakBlock(breaker, "toggle"));
    }
}
