/*
 * Handles the gs command, which only ever puts a player into Survival. With no argument the
 * sending player switches themselves, and with one argument the named online player is switched.
 * Players need gamemode.change plus gamemode.survival.self or gamemode.survival.player. Non-player
 * senders skip all permission checks but can only use the one-argument form. Reply texts come
 * mostly from Gamemode getters, and true is returned only when a mode actually changed.
 */
package me.midetia.GameModeChanger.Commands;

import me.midetia.GameModeChanger.API.Gamemode;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class gsCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        Player player = null;
        if (sender instanceof Player) {
            player = (Player) sender;
        }
        if (player != null) {
            if (cmd.getName().equalsIgnoreCase("gs")) {
                // gamemode.change is checked before the argument count, so without it every gs
                // form is refused with getnoPermission.
                if (player.hasPermission("gamemode.change")) {
                    // Argument counts other than zero or one match neither branch and reach the
                    // final false with no message.
                    if (args.length == 0) {
                        if (player.hasPermission("gamemode.survival.self")) {
                            // Any mode but Survival is switched. A player already in Survival gets
                            // getErrorS and keeps their mode.
                            if (player.getGameMode() != GameMode.SURVIVAL) {
                                player.setGameMode(GameMode.SURVIVAL);
                                player.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Survival Mode");
                                return true;
                            }
                            else {
                                player.sendMessage(Gamemode.getErrorS());
                                return false;
                            }
                        } else {
                            player.sendMessage(Gamemode.getnoPermission());
                            return false;
                        }
                    }
                    else if (args.length == 1) {
                        // The name is looked up before the permission check, so an unknown or
                        // offline name is reported even to a player without
                        // gamemode.survival.player.
                        Player targetplayer = player.getServer().getPlayer(args[0]);
                        // getPlayer gives null when no online player matches, and instanceof is
                        // false for null, so that case is caught here.
                        if (!(targetplayer instanceof Player)) {
                            player.sendMessage( Gamemode.getplayerDoesNotExist());
                            return false;
                        }
                        if (player.hasPermission("gamemode.survival.player")) {
                            if (targetplayer.getGameMode() != GameMode.SURVIVAL) {
                                // The target is moved to Survival from any other mode, and both
                                // the sender and the target are told who acted.
                                targetplayer.setGameMode(GameMode.SURVIVAL);
                                player.sendMessage( Gamemode.getSuccess() + "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN + " is now in "+ ChatColor.GOLD +"Survival Mode");
                                targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Survival Mode " + ChatColor.GREEN + "by" + ChatColor.BLUE + player.getName());
                                return true;
                            }
                            else {
                                player.sendMessage( Gamemode.getError() + ChatColor.BLUE + targetplayer.getName() + ChatColor.RED + " is already in Survival Mode!");
                                return false;
                            }
                        } else {
                            player.sendMessage(Gamemode.getnoOtherPermission());
                            return false;
                        }
                    }
                } else {
                    // This refusal has no return, so control runs on to the final false.
                    player.sendMessage(Gamemode.getnoPermission());
                    
                }
            }
        } else {
            // Every non-player sender gets the replies itself and skips all permission checks.
            CommandSender p = sender;
            if (cmd.getName().equalsIgnoreCase("gs")) {
                if (args.length == 0) {
                    // No return follows this message. The next test is a separate if that fails
                    // for zero arguments, so the call ends at false.
                    p.sendMessage(Gamemode.getError() + "You can't change your gamemode.");
                }

                if (args.length == 1) {
                    Player targetplayer = Bukkit.getServer().getPlayer(args[0]);
                    // The null from a failed lookup fails this test and leads to the
                    // playerDoesNotExist reply in the else.
                    if (targetplayer instanceof Player) {
                        if (targetplayer.getGameMode() != GameMode.SURVIVAL) {
                            targetplayer.setGameMode(GameMode.SURVIVAL);
                            p.sendMessage(Gamemode.getSuccess() + "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN + " is now in "+ ChatColor.GOLD +"Survival Mode");
                            targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Survival Mode " + ChatColor.GREEN + "by" + ChatColor.BLUE + p.getName());
                            return true;
                        } else {
                            // The already-in case only sends an error and falls through to false
                            // instead of returning here.
                            p.sendMessage(Gamemode.getError() + ChatColor.BLUE + targetplayer.getName() + ChatColor.RED + " is already in Survival Mode!");
                        }
                    } else {
                        p.sendMessage(Gamemode.getplayerDoesNotExist());
                    }
                }
            }
        }
        // Every path that did not return true ends here: refusals, failed lookups, targets already
        // in Survival and unhandled argument counts.
        return false;
    }
}
