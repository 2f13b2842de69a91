// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit.event;

/** The order in which handlers are called, first to last. */
public enum EventPriority {
    NORMAL, MONITOR
}
