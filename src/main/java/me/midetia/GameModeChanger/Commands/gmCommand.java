/*
 * Handles the gm command for players and for non-player senders. It switches one player between
 * Creative and Survival, sets every player's mode or the server default, reports that default and
 * prints help pages. onCommand first splits on whether the sender is a Player. Players must pass
 * gamemode.change and then a permission for each subcommand, while other senders are never
 * checked. On each side the argument count picks the subcommand set. Mode names for setall and
 * setdefault are parsed by mode, server-wide changes go through static Gamemode calls, and most
 * reply texts come from Gamemode getters.
 */
package me.midetia.GameModeChanger.Commands;

import me.midetia.GameModeChanger.API.Gamemode;
import me.midetia.GameModeChanger.GameModeChanger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class gmCommand implements CommandExecutor {
    public GameModeChanger plugin;
    
	/**
	 * Returns true only when a mode change, a help page, a default lookup or a setall or
	 * setdefault call goes through. Every refusal, unknown subcommand, bad mode name or unhandled
	 * argument count ends in false, which Bukkit answers by showing the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
        // player stays null for the console or a command block, and that null sends control to the
        // non-player branch at the bottom.
        Player player = null;
    	if (sender instanceof Player){
        player = (Player) sender;
    	}
    	if (player != null){
    	// The registered command name is tested, not the label typed, so an alias of gm still
    	// takes this path and any other command routed here returns false.
    	if (cmd.getName().equalsIgnoreCase("gm")){
    		// gamemode.change gates every player subcommand, help included, before any argument is
    		// read. Without it even gm help gets getnoPermission and false.
    		if(!player.hasPermission("gamemode.change")){
    			player.sendMessage(Gamemode.getnoPermission());
    			
    			return false;
    		}
            // One argument means the player acts on themselves or asks for help. Zero or three or
            // more arguments match neither count and reach the final false with no message.
            if (args.length == 1){
                if(!(player instanceof Player)) {
                    player.sendMessage( Gamemode.getplayerDoesNotExist());
 
                    return false;
                }
                // Subcommand names are matched without regard to case, so CRE and Cre both take
                // this path.
                if (args[0].equalsIgnoreCase("cre")){
                    // Acting on oneself needs its own permission per subcommand, on top of
                    // gamemode.change.
                    if (player.hasPermission("gamemode.creative.self")){
                    // Any mode but Creative is switched. A player already in Creative gets the
                    // getErrorC message and keeps their mode.
                    if (player.getGameMode() != GameMode.CREATIVE) {
                            player.setGameMode(GameMode.CREATIVE);
                            player.sendMessage( Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Creative Mode");
                            return true;
                        }
                    else {
                    	player.sendMessage(Gamemode.getErrorC());
                        return false;
                    }
                    } else {
                    	player.sendMessage(Gamemode.getnoPermission());
                        return false;
                    }
                }
                else if (args[0].equalsIgnoreCase("sur")){
                if (player.hasPermission("gamemode.survival.self")){
                    // Mirror of cre: any mode but Survival becomes Survival, and Survival gets
                    // getErrorS.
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
                else if (args[0].equalsIgnoreCase("toggle")){
                // Toggle only swaps between Creative and Survival. A player in Adventure or
                // Spectator matches neither test, so nothing changes, no message is sent, and
                // control falls through to the final false.
                if (player.hasPermission("gamemode.toggle.self")){
                        if (player.getGameMode() == GameMode.CREATIVE) {
                        	player.setGameMode(GameMode.SURVIVAL);
                            player.sendMessage( Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Survival Mode");
                            return true;
                        } else if (player.getGameMode() == GameMode.SURVIVAL) {
                        	player.setGameMode(GameMode.CREATIVE);
                            player.sendMessage( Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Creative Mode");
                            return true;
                        }
                }else{
                    // No return follows this refusal, so control falls through to the help check
                    // below, which cannot match toggle, and ends at false.
                    player.sendMessage(Gamemode.getnoPermission());
                }
                }
                // This is a separate if, not part of the chain above, so cre, sur and toggle paths
                // that did not return also pass through it. It only acts when the argument is
                // help.
                if(args[0].equalsIgnoreCase("help")){
                    // Without gamemode.help.commands the player gets getnoPermission, and control
                    // falls to the final false.
                    if(player.hasPermission("gamemode.help.commands")){
                        player.sendMessage(ChatColor.GOLD  + "                       _________________");
                        player.sendMessage(ChatColor.GOLD  + "_______________-[GameModeChanger]-_______________");
                        player.sendMessage(ChatColor.GOLD  + "                       -----------------");
                        player.sendMessage(ChatColor.GREEN + "<> are optional!   [] is the description!");
                        player.sendMessage(ChatColor.GREEN + "/gm help [This page]");
                        player.sendMessage(ChatColor.GREEN + "/gm help sign [How to set-up the sign]");
                        player.sendMessage(ChatColor.GREEN + "/gm cre <player> [Makes you creative or the specified player]");
                        player.sendMessage(ChatColor.GREEN + "/gm sur <player> [Makes you survival or the specified player]");
                        player.sendMessage(ChatColor.GREEN + "/gm toggle <player> [Toggles your gamemode or the specified player]");
                        return true;
                    }else{
                    	player.sendMessage(Gamemode.getnoPermission());
                    }
                    
                }
                
            }else if(args.length == 2){
                // With two arguments, the second is a player name for cre, sur and toggle, a help
                // topic for help, or a mode name for setall and setdefault. getdefault ignores it.
                if (args[0].equalsIgnoreCase("cre")){
                    // getPlayer looks up an online player from the name and gives null when none
                    // is found. The instanceof test below is false for null, so an unknown or
                    // offline name is reported and the call returns before any permission check.
                    Player targetplayer = player.getServer().getPlayer(args[1]);
                    if(!(targetplayer instanceof Player)) {
                        player.sendMessage(Gamemode.getplayerDoesNotExist());

                        return false;
                    }
                    // The permission is checked only after a successful lookup, so a sender
                    // without gamemode.creative.player still learns whether the name was found.
                    if(player.hasPermission("gamemode.creative.player")){
                    if (targetplayer.getGameMode() != GameMode.CREATIVE) {
                        targetplayer.setGameMode(GameMode.CREATIVE);
                        // Both sides are told: the sender gets the target's name, and the target
                        // gets the sender's name.
                        player.sendMessage( Gamemode.getSuccess() + "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN + " is now in "+ ChatColor.GOLD +"Creative Mode");
                        targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Creative Mode " + ChatColor.GREEN + "by" + ChatColor.BLUE + player.getName());
                        return true;
                        }
                        else {
                        	// Already being in Creative counts as a failure, so the sender gets an
                        	// error naming the target and false.
                        	player.sendMessage(Gamemode.getError() + ChatColor.BLUE + targetplayer.getName() + ChatColor.RED + " is already in Creative Mode!");
                            return false;
                        }
                    } else {
                        player.sendMessage( Gamemode.getnoOtherPermission());
                        return false;
                    }
                }
                else if (args[0].equalsIgnoreCase("sur")){
                    Player targetplayer = player.getServer().getPlayer(args[1]);
                    if(!(targetplayer instanceof Player)) {
                        player.sendMessage(Gamemode.getplayerDoesNotExist());

                        return false;
                    }
                    // Mirror of the cre case, gated by gamemode.survival.player and with Survival
                    // as the goal.
                    if (player.hasPermission("gamemode.survival.player")){
                    if (targetplayer.getGameMode() != GameMode.SURVIVAL) {
                        targetplayer.setGameMode(GameMode.SURVIVAL);
                        player.sendMessage( Gamemode.getSuccess() + "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN + " is now in "+ ChatColor.GOLD +"Survival Mode");
                        targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Survival Mode " + ChatColor.GREEN + "by" + ChatColor.BLUE + player.getName());
                        return true;
                        }
                        else {
                        	player.sendMessage(Gamemode.getError() + ChatColor.BLUE + targetplayer.getName() + ChatColor.RED + " is already in Survival Mode!");
                            return false;
                        }
                    } else {
                        player.sendMessage(Gamemode.getnoOtherPermission());
                        return false;
                    }
                }
                else if (args[0].equalsIgnoreCase("toggle")){
                    Player targetplayer = player.getServer().getPlayer(args[1]);
                    if(!(targetplayer instanceof Player)) {
                        player.sendMessage( Gamemode.getplayerDoesNotExist());

                        return false;
                    }
                    // As with self-toggle, a target in Adventure or Spectator matches neither
                    // branch and gets no change and no message.
                    if (player.hasPermission("gamemode.toggle.player")){
                        if (targetplayer.getGameMode() == GameMode.CREATIVE) {
                        	targetplayer.setGameMode(GameMode.SURVIVAL);
                            player.sendMessage( Gamemode.getSuccess() + "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN + " is now in "+ ChatColor.GOLD +"Survival Mode");
                            targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Survival Mode " + ChatColor.GREEN + "by" + ChatColor.BLUE + player.getName());
                            return true;
                        } else if (targetplayer.getGameMode() == GameMode.SURVIVAL) {
                        	targetplayer.setGameMode(GameMode.CREATIVE);
                            player.sendMessage( Gamemode.getSuccess() + "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN + " is now in "+ ChatColor.GOLD +"Creative Mode");
                            targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Creative Mode " + ChatColor.GREEN + "by" + ChatColor.BLUE + player.getName());
                            return true;
                        }
                    }else{
                        // This refusal has no return, so control runs on to the final false.
                        player.sendMessage( Gamemode.getnoOtherPermission());
                    }
                }
                else if(args[0].equalsIgnoreCase("help")){
                    // sign is the only help topic. Any other second word sends nothing and returns
                    // false.
                    if(args[1].equalsIgnoreCase("sign")){
                        if(player.hasPermission("gamemode.help.sign")){
                            player.sendMessage(ChatColor.GOLD  + "                       _________________");
                            player.sendMessage(ChatColor.GOLD  + "_______________-[GameModeChanger]-_______________");
                            player.sendMessage(ChatColor.GOLD  + "                       -----------------");
                            player.sendMessage(ChatColor.GREEN + "On the first line you put [GameMode]");
                            player.sendMessage(ChatColor.GREEN + "On the Second line you put ( creative | survival | toggle )");
                            player.sendMessage(ChatColor.GREEN + "Put nothing on the thrid or forth line you can if you want");
                            player.sendMessage(ChatColor.GREEN + "as a description of what it does or what you want it for");
                            return true;
                        }else{
                            // The sign page refusal uses the getnoOtherPermission text, while the
                            // one-argument help refusal uses getnoPermission.
                            player.sendMessage(Gamemode.getnoOtherPermission());
                        }  
                    }
                }
                else if(args[0].equalsIgnoreCase("setall")){                
                    	// setall needs gamemode.setall. Without it the player gets
                    	// getnoOtherPermission and false.
                    	if(player.hasPermission("gamemode.setall")){
                    		// mode takes the name in any case; an unknown name is told and gives null.
                    		GameMode gm = mode(player, args[1]);
                    		// A null from mode means the error has already been sent, so control
                    		// goes to the final false.
                    		if (gm != null) {
                    			// No confirmation is sent from here, so any reply to the sender
                    			// after setall depends on Gamemode.
                    			Gamemode.setAllPlayersGamemode(gm);
                    			return true;
                    		}
                        }else{
                        	player.sendMessage(Gamemode.getnoOtherPermission());
                        }
                    
                }
                else if(args[0].equalsIgnoreCase("setdefault")){                
                	if(player.hasPermission("gamemode.setdefault")){
                		// Same naming rule as setall.
                		GameMode gm = mode(player, args[1]);
                		if (gm != null) {
                			// The parsed mode is handed to Gamemode to store as the server
                			// default. As with setall, nothing is sent to the sender here.
                			Gamemode.setDefaultGamemode(gm);
                			return true;
                		}
                    }else{
                    	player.sendMessage(Gamemode.getnoOtherPermission());
                    }
                
                }
                else if(args[0].equalsIgnoreCase("getdefault")){                
                	// getdefault is only reached with exactly two arguments. gm getdefault alone
                	// falls into the one-argument chain, which has no such case, and returns
                	// false.
                	if(player.hasPermission("gamemode.getdefault")){
                		// name() gives the enum constant in capitals, such as SURVIVAL, not the
                		// mixed-case wording of the other replies.
                		player.sendMessage(Gamemode.getSuccess() + "The Default Gamemode of the Server is: " + Gamemode.getDefaultGamemode().name());
                		return true;
                    }else{
                    	player.sendMessage(Gamemode.getnoPermission());
                    }
                
                }
            }
        } //Here the Console code
        }else{
        	// Every non-player sender, such as the console, reaches this branch. None of the
        	// subcommands below check a permission, setall and setdefault included.
        	if (cmd.getName().equalsIgnoreCase("gm")){
        		// Replies go to the sender, the console or another non-player sender such as a
        		// command block.
        		CommandSender p = sender;
        		// With one argument only help is handled. A non-player sender cannot be the
        		// target, so one-argument cre, sur and toggle return false.
        		if (args.length == 1) {
                    if(args[0].equalsIgnoreCase("help")){
                        // Print out the help menu
                        p.sendMessage("                _________________");
                        p.sendMessage("_______________-[GameModeChanger]-_______________");
                        p.sendMessage("                -----------------");
                        p.sendMessage("<> are optional!   [] is the description!");
                        p.sendMessage("gm help [This page]");
                        p.sendMessage("gm help sign [How to set-up the sign]");
                        p.sendMessage("gm cre <player> [Makes you creative or the specified player]");
                        p.sendMessage("gm sur <player> [Makes you survival or the specified player]");
                        p.sendMessage("gm toggle <player> [Toggles your gamemode or the specified player]");
                        return true;
                    }
        		}
        		else if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("cre")) {
                    	// The server is reached through Bukkit because there is no Player whose
                    	// getServer could be called.
                    	Player targetplayer = Bukkit.getServer().getPlayer(args[1]);
                        if(!(targetplayer instanceof Player)) {
                        	p.sendMessage(Gamemode.getplayerDoesNotExist());
                            return false;
                        }
                        // The same rule applies as in the player branch: any target not in Creative
                        // is switched to Creative.
                        if (targetplayer.getGameMode() != GameMode.CREATIVE) {
                            targetplayer.setGameMode(GameMode.CREATIVE);
                            p.sendMessage(Gamemode.getSuccess() + "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN + " is now in "+ ChatColor.GOLD +"Creative Mode");
                            // p.getName() is whatever name the sender reports, such as CONSOLE for
                            // the server console, and that name appears in the target's message.
                            targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Creative Mode " + ChatColor.GREEN + "by " + ChatColor.BLUE + p.getName());
                            return true;
                        } else {
                            // This already-in error is built inline with its own colours rather
                            // than from getError.
                            p.sendMessage(ChatColor.RED + "Error: " + targetplayer.getName() + " is already in" + ChatColor.GOLD + " Creative Mode" + ChatColor.RED + "!");
                            return false;
                        }
                    } else if (args[0].equalsIgnoreCase("sur")) {
                    	Player targetplayer = Bukkit.getServer().getPlayer(args[1]);
                        if(!(targetplayer instanceof Player)) {
                        	p.sendMessage(Gamemode.getplayerDoesNotExist());
                            return false;
                        }
                        // Any target not in Survival is switched to Survival.
                        if (targetplayer.getGameMode() != GameMode.SURVIVAL) {
                            targetplayer.setGameMode(GameMode.SURVIVAL);
                            p.sendMessage(Gamemode.getSuccess() + "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN + " is now in " + ChatColor.GOLD + "Survival Mode");
                            targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Survival Mode " + ChatColor.GREEN + "by " + ChatColor.BLUE + p.getName());
                            return true;
                        } else {
                            p.sendMessage(ChatColor.RED + "Error: " + targetplayer.getName() + " is already in" + ChatColor.GOLD + " Survival Mode" + ChatColor.RED + "!");
                            return false;
                        }
                    }else if (args[0].equalsIgnoreCase("toggle")) {
                    	Player targetplayer = Bukkit.getServer().getPlayer(args[1]);
                        if(!(targetplayer instanceof Player)) {
                            p.sendMessage(Gamemode.getplayerDoesNotExist());

                            return false;
                        }
                    	
                        // A target in Adventure or Spectator matches neither branch here either,
                        // and the call ends at false with no message.
                        if (targetplayer.getGameMode() == GameMode.CREATIVE) {
                        	targetplayer.setGameMode(GameMode.SURVIVAL);
                            p.sendMessage(Gamemode.getSuccess() + "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN + " is now in "+ ChatColor.GOLD +"Survival Mode");
                            targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Survival Mode " + ChatColor.GREEN + "by " + ChatColor.BLUE + p.getName());
                            return true;
                        } else if (targetplayer.getGameMode() == GameMode.SURVIVAL) {
                        	targetplayer.setGameMode(GameMode.CREATIVE);
                            p.sendMessage(Gamemode.getSuccess() + "The player " + ChatColor.BLUE + targetplayer.getName() + ChatColor.GREEN + " is now in "+ ChatColor.GOLD +"Creative Mode");
                            targetplayer.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Creative Mode " + ChatColor.GREEN + "by " + ChatColor.BLUE + p.getName());
                            return true;
                        }
                    }
                    else if(args[0].equalsIgnoreCase("help")){
                    	// As on the player side, sign is the only help topic, and any other word
                    	// returns false silently.
                    	if(args[1].equalsIgnoreCase("sign")){
                            // Print out the help menu (sign)
                            p.sendMessage("                _________________");
                            p.sendMessage("_______________-[GameModeChanger]-_______________");
                            p.sendMessage("                -----------------");
                            p.sendMessage("On the first line you put [GameMode]");
                            p.sendMessage("On the Second line you put ( creative | survival | toggle )");
                            p.sendMessage("Put nothing on the thrid or forth line you can if you want");
                            p.sendMessage("as a description of what it does or what you want it for");
                            return true;
                    	}
                    }else if(args[0].equalsIgnoreCase("setall")){                
                		// Same naming rule as in the player branch.
                		GameMode gm = mode(p, args[1]);
                		// When mode gives null, the error has already reached the sender and
                		// control falls to the final false.
                		if (gm != null) {
                			// Unlike the player branch, no gamemode.setall check guards this call.
                			Gamemode.setAllPlayersGamemode(gm);
                			return true;
                		}
                    }else if(args[0].equalsIgnoreCase("setdefault")){                
                		// Same naming rule as setall.
                		GameMode gm = mode(p, args[1]);
                		if (gm != null) {
                			// No gamemode.setdefault check applies here, so any non-player sender
                			// can change the server default.
                			Gamemode.setDefaultGamemode(gm);
                			return true;
                		}
                    }else if(args[0].equalsIgnoreCase("getdefault")){        
                		// Answered with any second argument, since only the first word is checked.
                		p.sendMessage(Gamemode.getSuccess() + "The Default Gamemode of the Server is: " + Gamemode.getDefaultGamemode().name());
                		return true;
                    }
                }
        	}
        }
    	
	    // Every path that did not return earlier ends here. That covers unknown subcommands,
	    // unhandled argument counts, refusals without their own return, rejected mode names and
	    // toggles from other modes.
	    return false;
}

	/**
	 * The GameMode of that name in any case, such as creative or CREATIVE. An unknown name is told
	 * to the sender and gives null.
	 */
	private static GameMode mode(CommandSender sender, String name) {
		try {
			// valueOf needs the exact constant name after upper-casing. creative becomes CREATIVE
			// and matches, while a short form such as cre or a number such as 1 throws and is
			// rejected.
			return GameMode.valueOf(name.toUpperCase());
		} catch (IllegalArgumentException e) {
			// The reply names the rejected text. For example, gm setall fly gets an error naming
			// fly.
			sender.sendMessage(Gamemode.getError() + ChatColor.GOLD + name + ChatColor.RED + " is not a Gamemode!");
			return null;
		}
	}
}
