/*
 * Puts a player into creative mode: either the sender or one named online player. onCommand splits
 * on the sender type. A player sender goes through permission checks and may target itself or
 * someone else, while a non-player sender such as the console has no permission checks and may
 * only target a named player. Each reply joins a Gamemode message prefix with coloured text. Only
 * a finished mode change returns true, and every refusal or error reply falls through to return
 * false.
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

/**
 * Handles /gc, which switches the sender or one named player to creative.
 */
public class gcCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Stays null for non-player senders, which sends them to the console branch below.
        Player player = null;
        
        if (sender instanceof Player) {
            player = (Player) sender;
        }
        if (player != null) {
            if (cmd.getName().equalsIgnoreCase("gc")) {
                // gamemode.change gates both the self form and the targeted form; without it only
                // the no-permission message is sent.
                if (player.hasPermission("gamemode.change")) {
                    // With zero arguments the sender targets itself; with two or more arguments
                    // neither block runs and nothing is sent.
                    if (args.length == 0) {
                        if (player.hasPermission("gamemode.creative.self")) {
                            // Any mode but creative is switched. Creative gets the ErrorC
                            // message.
                            if (player.getGameMode() != GameMode.CREATIVE) {
                                player.setGameMode(GameMode.CREATIVE);
                                player.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Creative Mode");
                                return true;
                            } else {
                                player.sendMessage(Gamemode.getErrorC());
                            }
                        } else {
                            player.sendMessage(Gamemode.getnoPermission());
                        }
                    }
                    if (args.length == 1) {
                        // getPlayer returns null when no online player matches, so the instanceof
                        // test below also works as the null check.
                        Player targetplayer = player.getServer().getPlayer(args[0]);
                        if (targetplayer instanceof Player) {
                            // The existence check runs first, so an unknown name gets the
                            // does-not-exist reply before any permission refusal for
                            // gamemode.creative.player.
                            if (player.hasPermission("gamemode.creative.player")) {
                                if (targetplayer.getGameMode() != GameMode.CREATIVE) {
                                    targetplayer.setGameMode(GameMode.CREATIVE);
                                    player.sendMessage(Gamemode.getSuccess() + "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN + " is now in " + ChatColor.GOLD + "Creative Mode");
                                    // The target is told who changed its mode, using the sender's
                                    // name.
                                    targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Creative Mode " + ChatColor.GREEN + "by" + ChatColor.BLUE + player.getName());
                                    return true;
                                } else {
                                    player.sendMessage(Gamemode.getError() + ChatColor.BLUE + targetplayer.getName() + ChatColor.RED + " is already in Creative Mode!");
                                }
                            } else {
                                player.sendMessage(Gamemode.getnoOtherPermission());
                            }
                        } else {
                            player.sendMessage(Gamemode.getplayerDoesNotExist());
                        }
                    }
                } else {
                    player.sendMessage(Gamemode.getnoPermission());
                }
            }
        } else {
            // Non-player senders reach this point with no permission checks at all.
            CommandSender p = sender;
            if (cmd.getName().equalsIgnoreCase("gc")) {
                // A non-player sender has no gamemode of its own, so the bare command only gets an
                // error reply.
                if (args.length == 0) {
                    p.sendMessage(Gamemode.getError() + "You can't change your gamemode.");
                }
                if (args.length == 1) {
                    Player targetplayer = Bukkit.getServer().getPlayer(args[0]);
                    if (targetplayer instanceof Player) {
                        if (targetplayer.getGameMode() != GameMode.CREATIVE) {
                            targetplayer.setGameMode(GameMode.CREATIVE);
                            p.sendMessage(Gamemode.getSuccess() + "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN + " is now in " + ChatColor.GOLD + "Creative Mode");
                            targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Creative Mode " + ChatColor.GREEN + "by" + ChatColor.BLUE + p.getName());
                            return true;
                        } else {
                            p.sendMessage(Gamemode.getError() + ChatColor.BLUE + targetplayer.getName() + ChatColor.RED + " is already in Creative Mode!");
                        }
                    } else {
                        p.sendMessage(Gamemode.getplayerDoesNotExist());
                    }
                }
            }
        }
        // Reached after every error reply, for argument counts other than zero or one, and for
        // command names other than gc.
        return false;
    }
}
