// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit.event.player;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Fired after a player has moved into another world. */
public class PlayerChangedWorldEvent extends Event {
    private final Player player;
    private final World from;

    public PlayerChangedWorldEvent(Player player, World from) {
        this.player = player;
        this.from = from;
    }

    public Player getPlayer() {
        return player;
    }

    public World getFrom() {
        return from;
    }
}
