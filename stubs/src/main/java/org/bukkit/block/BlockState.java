// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit.block;

public interface BlockState {
    /** Writes this copy back to its block. */
    boolean update(boolean force);
}
