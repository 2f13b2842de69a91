/*
 * Toggles a player's game mode between Creative and Survival for the "gt" command, either for the
 * sender or for one named online player. Player senders must hold "gamemode.change" first, then
 * "gamemode.toggle.self" for themselves or "gamemode.toggle.player" for a target. Console senders
 * skip permission checks but can only target another player. A mode that is neither Creative nor
 * Survival is left unchanged and the method returns false.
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

public class gtCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Stays null for the console or any non-player sender, which selects the console branch
		// below.
		Player player = null;
		if (sender instanceof Player) {
			 player = (Player) sender;
		}
		if (player != null) {
			 if (cmd.getName().equalsIgnoreCase("gt")) { 
				 if (player.hasPermission("gamemode.change")) {
					 if (args.length == 0 ) {
						 if (player.hasPermission("gamemode.toggle.self")) {
							 if (player.getGameMode() == GameMode.CREATIVE) {
								 player.setGameMode(GameMode.SURVIVAL);
								 player.sendMessage(Gamemode.getSuccess() + "You are now in "+ ChatColor.GOLD + "Survival Mode");
								 return true;
							 } else if (player.getGameMode() == GameMode.SURVIVAL) {
								 player.setGameMode(GameMode.CREATIVE);
								 player.sendMessage(Gamemode.getSuccess() + "You are now in "+ ChatColor.GOLD + "Creative Mode");
								 return true;
									
							 }
						 } else {
							 player.sendMessage(Gamemode.getnoPermission());
							 return false;
						 }
					 }
					 // A single argument names the target player; any other argument count falls
					 // through to the final return false.
					 if (args.length == 1) {
						 Player targetplayer = player.getServer().getPlayer(args[0]);
						 // instanceof is false for null, so this also catches a name with no
						 // matching online player.
						 if (targetplayer instanceof Player) {
							 // Existence is checked before permission, so an unknown name reports
							 // "does not exist" even to players without toggle rights.
							 if (player.hasPermission("gamemode.toggle.player")) {
								 if (targetplayer.getGameMode() == GameMode.CREATIVE) {
									 targetplayer.setGameMode(GameMode.SURVIVAL);
									 player.sendMessage(Gamemode.getSuccess()+ "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN +" is now in " + ChatColor.GOLD + "Survival Mode");
									 targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in "+ ChatColor.GOLD +"Survival Mode " +ChatColor.GREEN + "by" + ChatColor.BLUE + player.getName());
									 return true;
								 } else if (targetplayer.getGameMode() == GameMode.SURVIVAL) {
									 targetplayer.setGameMode(GameMode.CREATIVE);
									 player.sendMessage(Gamemode.getSuccess()+ "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN +" is now in " + ChatColor.GOLD + "Creative Mode");
									 targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in "+ ChatColor.GOLD +"Creative Mode " +ChatColor.GREEN + "by" + ChatColor.BLUE + player.getName());
									 return true;
								 }
							 } else {
								 player.sendMessage(Gamemode.getnoOtherPermission());
								 return false;
							 }
						 } else {
							 player.sendMessage(Gamemode.getplayerDoesNotExist());
							 return false;
						 }
					 }
				 } else {
					 // Missing the base permission only sends a message; the method still ends at
					 // the final return false.
					 player.sendMessage(Gamemode.getnoPermission());
				 }
			 }
		 } else {
		 if (cmd.getName().equalsIgnoreCase("gt")) { 
			// Sent from the console
			CommandSender p = sender;
			if (args.length == 0 ) {
				// The console has no game mode of its own, so a bare command only reports an error
				// and returns false at the end.
				p.sendMessage(Gamemode.getError() + "You can't change your gamemode");
			}
			if (args.length == 1) {
				Player targetplayer = Bukkit.getServer().getPlayer(args[0]);
				if (targetplayer == null) {
					p.sendMessage(Gamemode.getplayerDoesNotExist());
					return false;
				}
				if (targetplayer.getGameMode() == GameMode.CREATIVE) {
					targetplayer.setGameMode(GameMode.SURVIVAL);
					p.sendMessage(Gamemode.getSuccess()+ "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN +" is now in " + ChatColor.GOLD + "Survival Mode");
					targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in "+ ChatColor.GOLD +"Survival Mode " +ChatColor.GREEN + "by" + ChatColor.BLUE + p.getName());
					return true;
				} else if (targetplayer.getGameMode() == GameMode.SURVIVAL) {
					targetplayer.setGameMode(GameMode.CREATIVE);
					p.sendMessage(Gamemode.getSuccess()+ "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN +" is now in " + ChatColor.GOLD + "Creative Mode");
					targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in "+ ChatColor.GOLD +"Creative Mode " +ChatColor.GREEN + "by" + ChatColor.BLUE + p.getName());
					return true;
				}
			}
		 }
		 }
		// Reached for a different command name, extra arguments, a denied base permission, or a
		// mode other than Creative or Survival.
		return false;
	}

}
