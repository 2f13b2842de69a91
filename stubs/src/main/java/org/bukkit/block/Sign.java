// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit.block;

/** A copy of a sign's lines. */
public class Sign implements BlockState {
    private final Block block;
    private final String[] lines;

    Sign(Block block) {
        this.block = block;
        this.lines = block.lines.clone();
    }

    public String getLine(int index) {
        return lines[index];
    }

    public String[] getLines() {
        return lines.clone();
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    public boolean update(boolean force) {
        System.arraycopy(lines, 0, block.lines, 0, lines.length);
        return true;
    }
}
