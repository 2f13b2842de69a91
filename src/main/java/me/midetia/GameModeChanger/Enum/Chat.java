package me.midetia.GameModeChanger.Enum;

import org.bukkit.ChatColor;

/**
 * The message texts behind the Gamemode getters. SUCCESS and ERROR are prefixes that callers
 * continue; the others are whole messages.
 */
public enum Chat {
    SUCCESS(ChatColor.GREEN + "Success: "),
    ERROR(ChatColor.RED + "Error: "),
    NOPERMISSION(ChatColor.RED + "Error: You do not have permission to do that!"),
    NOOTHERPERMISSION(ChatColor.RED + "Error: You do not have permission to change another player's gamemode!"),
    PLAYERDOESNOTEXIST(ChatColor.RED + "Error: That player does not exist!"),
    ERRORC(ChatColor.RED + "Error: You are already in " + ChatColor.GOLD + "Creative Mode" + ChatColor.RED + "!"),
    ERRORS(ChatColor.RED + "Error: You are already in " + ChatColor.GOLD + "Survival Mode" + ChatColor.RED + "!");

    private final String chat;

    Chat(String chat) {
        this.chat = chat;
    }

    public String getChat() {
        return chat;
    }
}
