// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit;

public enum Material {
    WALL_SIGN, SIGN_POST
}
