/*
 * Runs /gc, /gs, /gt and /gm through the server's command dispatch and checks both what the sender
 * is told and the modes that result. Each test starts the plug-in afresh and gives players only
 * the nodes it names. The console serves as a sender that has no mode of its own. The tests cover
 * changing oneself and others, toggling, refusals with their usage line, already-in-mode replies,
 * help pages, setall and the server default.
 */
package me.midetia.GameModeChanger;

import static java.util.Arrays.asList;
import static org.bukkit.GameMode.ADVENTURE;
import static org.bukkit.GameMode.CREATIVE;
import static org.bukkit.GameMode.SURVIVAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import me.midetia.GameModeChanger.API.Gamemode;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Test;

public class CommandsTest extends PluginTest {
    /**
     * Only the first line the sender gets is checked for the success prefix. The mode is then
     * checked on the target, who need not be the sender. The command line labels any failed
     * assertion.
     */
    private void changes(CommandSender sender, String line, Player target, GameMode mode) {
        assertTrue(line, run(sender, line).get(0).startsWith(Gamemode.getSuccess()));
        assertEquals(line, mode, target.getGameMode());
    }

    @Test
    public void gcPutsTheSenderOrAPlayerInCreative() throws Exception {
        start(null);
        // alice holds gamemode.change plus the creative self and player nodes; bob and carol hold
        // none and serve only as targets.
        Player alice = join("alice", "gamemode.change", "gamemode.creative.self", "gamemode.creative.player");
        Player bob = join("bob");
        Player carol = join("carol");
        changes(alice, "gc", alice, CREATIVE);
        changes(alice, "gc bob", bob, CREATIVE);
        // Only alice's list is cleared by run, so bob's list holding exactly this line also shows
        // that alice's self change told him nothing; the target is told who changed them.
        assertEquals(asList(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Creative Mode " + ChatColor.GREEN + "by" + ChatColor.BLUE + "alice"), bob.received);
        // No node is set on the console, yet it changes carol.
        changes(console(), "gc carol", carol, CREATIVE);
    }

    @Test
    public void gsPutsTheSenderOrAPlayerInSurvival() throws Exception {
        start(null);
        Player alice = join("alice", "gamemode.change", "gamemode.survival.self", "gamemode.survival.player");
        Player bob = join("bob");
        Player carol = join("carol");
        // Everyone joins in the default survival, so all are put in creative first to give /gs
        // something to change.
        for (Player player : server.getOnlinePlayers()) {
            player.setGameMode(CREATIVE);
        }
        changes(alice, "gs", alice, SURVIVAL);
        changes(alice, "gs bob", bob, SURVIVAL);
        changes(console(), "gs carol", carol, SURVIVAL);
    }

    @Test
    public void gtTogglesTheSenderOrAPlayer() throws Exception {
        start(null);
        Player alice = join("alice", "gamemode.change", "gamemode.toggle.self", "gamemode.toggle.player");
        Player bob = join("bob");
        // Without a target, gt flips between creative and survival, so two calls bring alice back
        // to survival. The same holds for bob, whether named by alice or by the console.
        changes(alice, "gt", alice, CREATIVE);
        changes(alice, "gt", alice, SURVIVAL);
        changes(alice, "gt bob", bob, CREATIVE);
        changes(alice, "gt bob", bob, SURVIVAL);
        changes(console(), "gt bob", bob, CREATIVE);
        changes(console(), "gt bob", bob, SURVIVAL);
    }

    @Test
    public void gmChangesModesForPlayersAndTheConsole() throws Exception {
        start(null);
        Player alice = join("alice", "gamemode.change", "gamemode.creative.self", "gamemode.survival.self", "gamemode.toggle.self",
                "gamemode.creative.player", "gamemode.survival.player", "gamemode.toggle.player");
        Player bob = join("bob");
        // The mode word is the short cre or sur, while toggle is written in full; a target, when
        // given, follows it.
        changes(alice, "gm cre", alice, CREATIVE);
        changes(alice, "gm sur", alice, SURVIVAL);
        changes(alice, "gm toggle", alice, CREATIVE);
        changes(alice, "gm toggle", alice, SURVIVAL);
        changes(alice, "gm cre bob", bob, CREATIVE);
        changes(alice, "gm sur bob", bob, SURVIVAL);
        changes(alice, "gm toggle bob", bob, CREATIVE);
        changes(alice, "gm toggle bob", bob, SURVIVAL);
        changes(console(), "gm cre bob", bob, CREATIVE);
        changes(console(), "gm sur bob", bob, SURVIVAL);
        changes(console(), "gm toggle bob", bob, CREATIVE);
        changes(console(), "gm toggle bob", bob, SURVIVAL);
    }

    @Test
    public void refusalsTellWhyShowTheUsageAndChangeNothing() throws Exception {
        start(null);
        // plain has no nodes. alice has only gamemode.change, which is not enough to change
        // anyone.
        Player plain = join("plain");
        Player alice = join("alice", "gamemode.change");
        for (String command : new String[] {"gc", "gs", "gt", "gm cre", "gm sur", "gm toggle"}) {
            // The command's name is its first word, so "gm cre" looks up gm's usage.
            String name = command.split(" ")[0];
            // When the executor returns false, the dispatcher sends the usage with <command>
            // replaced by the typed name. So each refusal here is expected as a reason line
            // followed by that usage.
            String usage = plugin.getCommand(name).getUsage().replace("<command>", name);
            assertEquals(command, asList(Gamemode.getnoPermission(), usage), run(plain, command));
            assertEquals(command, asList(Gamemode.getnoPermission(), usage), run(alice, command));
            // With a target, the reason depends on the name. An online player without the .player
            // node gives the other-permission message. A name nobody is online under gives
            // player-does-not-exist, for alice and the console alike.
            assertEquals(command, asList(Gamemode.getnoOtherPermission(), usage), run(alice, command + " plain"));
            assertEquals(command, asList(Gamemode.getplayerDoesNotExist(), usage), run(alice, command + " nobody"));
            assertEquals(command, asList(Gamemode.getplayerDoesNotExist(), usage), run(console(), command + " nobody"));
            // The console without a target may get more than one line, so only the last is checked
            // as the usage.
            List<String> noName = run(console(), command);
            assertEquals(command, usage, noName.get(noName.size() - 1));
        }
        // For gc the console's reply is pinned whole: the error prefix and text, then gc's usage.
        assertEquals(asList(Gamemode.getError() + "You can't change your gamemode.", "/gc [player]"), run(console(), "gc"));
        // No refusal changed anything, so both are still in the default survival.
        assertEquals(SURVIVAL, plain.getGameMode());
        assertEquals(SURVIVAL, alice.getGameMode());
    }

    @Test
    public void aPlayerAlreadyInTheModeIsTold() throws Exception {
        start(null);
        Player alice = join("alice");
        // Made operator so that permission checks don't stop her; what this test checks is the
        // already-in-mode reply.
        alice.setOp(true);
        assertEquals(Gamemode.getErrorS(), run(alice, "gs").get(0));
        assertEquals(Gamemode.getErrorS(), run(alice, "gm sur").get(0));
        // Naming herself takes the path for another player, so the reply names alice instead of
        // being getErrorS.
        assertEquals(Gamemode.getError() + ChatColor.BLUE + "alice" + ChatColor.RED + " is already in Survival Mode!", run(alice, "gs alice").get(0));
        alice.setGameMode(CREATIVE);
        assertEquals(Gamemode.getErrorC(), run(alice, "gc").get(0));
        assertEquals(Gamemode.getError() + ChatColor.BLUE + "alice" + ChatColor.RED + " is already in Creative Mode!", run(console(), "gc alice").get(0));
        // gm cre with a target words the same refusal differently from gc alice, with the colours
        // placed elsewhere, so the exact text is pinned.
        assertEquals(ChatColor.RED + "Error: alice is already in" + ChatColor.GOLD + " Creative Mode" + ChatColor.RED + "!", run(console(), "gm cre alice").get(0));
        // None of the refused commands changed her mode.
        assertEquals(CREATIVE, alice.getGameMode());
    }

    @Test
    public void helpPagesForPlayersWithTheirNodesAndTheConsole() throws Exception {
        start(null);
        // Each help page has its own node; bob has only gamemode.change.
        Player alice = join("alice", "gamemode.change", "gamemode.help.commands", "gamemode.help.sign");
        Player bob = join("bob", "gamemode.change");
        // Entry 5 of the command list is the sign line. Players get it in green; the console gets
        // it without colour and without the leading slash.
        assertEquals(ChatColor.GREEN + "/gm help sign [How to set-up the sign]", run(alice, "gm help").get(5));
        assertEquals(ChatColor.GREEN + "On the first line you put [GameMode]", run(alice, "gm help sign").get(3));
        assertEquals("gm help sign [How to set-up the sign]", run(console(), "gm help").get(5));
        assertEquals("On the first line you put [GameMode]", run(console(), "gm help sign").get(3));
        assertEquals(Gamemode.getnoPermission(), run(bob, "gm help").get(0));
        // Without gamemode.help.sign, bob gets the other-permission message, not the plain one.
        assertEquals(Gamemode.getnoOtherPermission(), run(bob, "gm help sign").get(0));
    }

    @Test
    public void setallPutsEveryOnlinePlayerInTheMode() throws Exception {
        start(null);
        // Only alice holds gamemode.setall; bob is there to show that every online player changes,
        // not just the sender.
        Player alice = join("alice", "gamemode.change", "gamemode.setall");
        Player bob = join("bob", "gamemode.change");
        run(alice, "gm setall CREATIVE");
        assertEquals(asList(CREATIVE, CREATIVE), asList(alice.getGameMode(), bob.getGameMode()));
        run(console(), "gm setall ADVENTURE");
        assertEquals(asList(ADVENTURE, ADVENTURE), asList(alice.getGameMode(), bob.getGameMode()));
        // bob's refused setall leaves the modes as ADVENTURE set them.
        assertEquals(Gamemode.getnoOtherPermission(), run(bob, "gm setall SURVIVAL").get(0));
        assertEquals(ADVENTURE, alice.getGameMode());
        // Any case is taken; an unknown name is told, not an internal error
        run(alice, "gm setall creative");
        run(console(), "gm setall survival");
        assertEquals(asList(SURVIVAL, SURVIVAL), asList(alice.getGameMode(), bob.getGameMode()));
        // The unknown name is echoed back in gold, and the run does not end in the dispatcher's
        // internal-error line.
        assertEquals(Gamemode.getError() + ChatColor.GOLD + "creatif" + ChatColor.RED + " is not a Gamemode!", run(alice, "gm setall creatif").get(0));
    }

    @Test
    public void setdefaultAndGetdefault() throws Exception {
        start(null);
        Player alice = join("alice", "gamemode.change", "gamemode.setdefault", "gamemode.getdefault");
        Player bob = join("bob", "gamemode.change");
        run(alice, "gm setdefault CREATIVE");
        assertEquals(Gamemode.getSuccess() + "The Default Gamemode of the Server is: CREATIVE", run(alice, "gm getdefault x").get(0));
        run(console(), "gm setdefault ADVENTURE");
        assertEquals(Gamemode.getSuccess() + "The Default Gamemode of the Server is: ADVENTURE", run(console(), "gm getdefault x").get(0));
        // setdefault without its node gives the other-permission message, and getdefault without
        // its node the plain one.
        assertEquals(Gamemode.getnoOtherPermission(), run(bob, "gm setdefault SURVIVAL").get(0));
        assertEquals(Gamemode.getnoPermission(), run(bob, "gm getdefault x").get(0));
        assertEquals(ADVENTURE, server.getDefaultGameMode());
        // Lower-case mode names are accepted, as with setall.
        run(alice, "gm setdefault creative");
        assertEquals(CREATIVE, server.getDefaultGameMode());
        run(console(), "gm setdefault survival");
        assertEquals(SURVIVAL, server.getDefaultGameMode());
    }
}
