/*
 * Moves players between worlds under a config that lists Art_World and mine, each with a mode and
 * a message, and also declares an unlisted world. With both moving flags true, a player with the
 * matching Worlds node gets the world's mode and its message. In the message, +n, +w and +gm are
 * filled in and &a becomes a colour code; a player without the node is told no permission. With
 * the flags false, operators and debug receivers are told to check the config, others hear
 * nothing, and no mode changes.
 */
package me.midetia.GameModeChanger;

import static java.util.Arrays.asList;
import static org.bukkit.GameMode.CREATIVE;
import static org.bukkit.GameMode.SURVIVAL;
import static org.junit.Assert.assertEquals;

import java.util.Collections;

import me.midetia.GameModeChanger.API.Gamemode;

import org.bukkit.entity.Player;
import org.junit.Test;

public class WorldTest extends PluginTest {
    /**
     * unlisted has an entry under Worlds but is missing from Worlds_List, so moving there changes
     * nothing.
     */
    private static final String WORLDS = "enabled: true\nversion: 1.1\nWorlds_List: [Art_World, mine]\nWorlds:\n"
            + "  Art_World: {gm: creative, message: '&a+n in +w: +gm'}\n  mine: {gm: Survival, message: '+n +gm'}\n"
            + "  unlisted: {gm: creative, message: unlisted}\n";

    @Test
    public void movingIntoAListedWorldSetsItsMode() throws Exception {
        start(WORLDS + "MovingToDifferentWorldForCreative: true\nMovingToDifferentWorldForSurvival: true\n");
        // alice holds both Worlds nodes; bob holds none.
        Player alice = join("alice", "Gamemode.Worlds.Creative", "Gamemode.Worlds.Survival");
        Player bob = join("bob");
        server.moveTo(alice, "Art_World");
        assertEquals(CREATIVE, alice.getGameMode());
        server.moveTo(alice, "mine");
        // Moving to unlisted keeps her in survival and adds no message.
        server.moveTo(alice, "unlisted");
        assertEquals(SURVIVAL, alice.getGameMode());
        // +n gives the name, +w the world in lower case, and +gm the mode in lower case, even
        // though mine's entry says Survival; &a became the colour code.
        assertEquals(asList("\u00a7aalice in art_world: creative", "alice survival"), alice.received);
        server.moveTo(bob, "Art_World");
        // bob lacks Gamemode.Worlds.Creative, so he is told no permission and stays in survival.
        assertEquals(asList(Gamemode.getnoPermission()), bob.received);
        assertEquals(SURVIVAL, bob.getGameMode());
    }

    @Test
    public void aFalseFlagTellsOperatorsToCheckTheConfig() throws Exception {
        start(WORLDS + "MovingToDifferentWorldForCreative: false\nMovingToDifferentWorldForSurvival: false\n");
        Player op = join("op");
        op.setOp(true);
        // debug holds only Gamemode.Recieve.Debug and starts in creative, so a move to the
        // survival world would show a change.
        Player debug = join("debug", "Gamemode.Recieve.Debug");
        debug.setGameMode(CREATIVE);
        Player plain = join("plain", "Gamemode.Worlds.Creative");
        server.moveTo(op, "Art_World");
        server.moveTo(debug, "mine");
        server.moveTo(plain, "Art_World");
        // Each is told the mode they would have got and the world's name in lower case.
        assertEquals(asList(Gamemode.getError() + "Please check the config file it is set to false. You will not get Creative in the world art_world"), op.received);
        assertEquals(asList(Gamemode.getError() + "Please check the config file it is set to false. You will not get Survival in the world mine"), debug.received);
        // plain holds the Creative node but is neither operator nor debug receiver, so gets no
        // message.
        assertEquals(Collections.emptyList(), plain.received);
        // With the flags false, nobody's mode changed.
        assertEquals(asList(SURVIVAL, CREATIVE, SURVIVAL), asList(op.getGameMode(), debug.getGameMode(), plain.getGameMode()));
    }
}
