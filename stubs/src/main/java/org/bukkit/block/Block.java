// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit.block;

import org.bukkit.Material;

/** A block at a spot; every block placed here is a sign with four lines. */
public class Block {
    final String[] lines = {"", "", "", ""};
    private final Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /** A copy of the block's state, which update(true) writes back. */
    public BlockState getState() {
        return new Sign(this);
    }
}
