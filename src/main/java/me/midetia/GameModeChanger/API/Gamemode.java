package me.midetia.GameModeChanger.API;

import me.midetia.GameModeChanger.Enum.Chat;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

/**
 * Static helpers that wrap Bukkit server calls and return the Chat message texts that commands put
 * in front of their own text.
 */
public class Gamemode {

    /**
     * Change the gamemode for all online players
     * 
     * @param gamemode
     *            The gamemode that all the online players need to change to
     */
    public static void setAllPlayersGamemode(GameMode gamemode) {
        // Applies to every online player, with no permission or world check.
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            player.setGameMode(gamemode);
        }
    }

    /**
     * Get the gamemodes of all the online players and return them as an array
     * 
     * @return return an array with the format player name,gamemode
     */
    public static String[] getAllPlayersGamemode() {
        // gm stays empty only when no player is online.
        String gm = "";
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            // Each player appends ";name,mode", where mode is the lowercase enum name. For
            // example, a player in CREATIVE adds ";name,creative".
            gm += ";" + player.getName() + "," + player.getGameMode().name().toLowerCase();
        }
        // no players online
        if (gm.isEmpty()) {
            // With no players online, an empty array is returned rather than null.
            return new String[0];
        }
        // The leading ";" is dropped, so each entry is one "name,mode".
        return gm.substring(1).split(";");
    }

    /**
     * Set the default gamemode for the server
     * 
     * @param gamemode
     *            The default gamemode for the server
     */
    public static void setDefaultGamemode(GameMode gamemode) {
        Bukkit.getServer().setDefaultGameMode(gamemode);
    }

    /**
     * Get the default gamemode for the server
     * 
     * @return return the default gamemode
     */
    public static GameMode getDefaultGamemode() {
        return Bukkit.getServer().getDefaultGameMode();
    }

    /**
     * Return the success message as String (you can use this to send to the players)
     * 
     * @return return the success message
     */
    public static String getSuccess() {
        // Each getter returns the text of its Chat constant. The commands put it in front of their
        // own message text.
        return Chat.SUCCESS.getChat();
    }

    /**
     * Return the error message as String (you can use this to send to the players)
     * 
     * @return return the error message
     */
    public static String getError() {
        return Chat.ERROR.getChat();
    }

    /**
     * Return the no permission message as String (you can use this to send to the players)
     * 
     * @return return the no permission message
     */
    public static String getnoPermission() {
        return Chat.NOPERMISSION.getChat();
    }

    /**
     * Return the no other permission message as String (you can use this to send to the players)
     * 
     * @return return the no other permission message
     */
    public static String getnoOtherPermission() {
        return Chat.NOOTHERPERMISSION.getChat();
    }

    /**
     * Return the player does not exist message as String (you can use this to send to the players)
     * 
     * @return return the player does not exist message
     */
    public static String getplayerDoesNotExist() {
        return Chat.PLAYERDOESNOTEXIST.getChat();
    }

    /**
     * Return the error creative message as String (you can use this to send to the players)
     * 
     * @return return the error creative message
     */
    public static String getErrorC() {
        return Chat.ERRORC.getChat();
    }

    /**
     * Return the error survival message as String (you can use this to send to the players)
     * 
     * @return return the error survival message
     */
    public static String getErrorS() {
        return Chat.ERRORS.getChat();
    }
}
