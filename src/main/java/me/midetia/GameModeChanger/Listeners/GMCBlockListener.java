package me.midetia.GameModeChanger.Listeners;

import me.midetia.GameModeChanger.API.Gamemode;
import me.midetia.GameModeChanger.GameModeChanger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class GMCBlockListener implements Listener {
	protected GameModeChanger plugin;

	public GMCBlockListener(GameModeChanger instance) {
		plugin = instance; // Sets the plugin
	}
	
	@EventHandler
public void onBlockDestroy(BlockBreakEvent event) { // Called every block break
	if (((event.getBlock().getType() == Material.WALL_SIGN) 
			|| ((event.getBlock().getType() == Material.SIGN_POST)))) { // Only signs are handled
		Player player = event.getPlayer(); // Gets player
		Block block = event.getBlock(); //Gets block
		BlockState state = block.getState(); //Gets block state
		Sign sign = (Sign) state; // Getting Sign
		String signline = sign.getLine(0); // Line 0 of the Sign
		String signline2 = sign.getLine(1); // Line 1 of the Sign
		if (state instanceof Sign) { //If the block is a Sign
			// contains is used instead of equals so that text coloured by GMCSignListener, which
			// puts colour codes before the words, still matches.
			if (signline.contains("[GameMode]") && signline2.contains("Creative")) {
				if (player.hasPermission("gamemode.sign.break.creative") 
						|| (player.hasPermission("gamemode.*"))) {
					player.sendMessage(ChatColor.GREEN + "Successfully deleted Creative Sign!");
				} else {
					player.sendMessage(Gamemode.getnoPermission());
					event.setCancelled(true);
					sign.setLine(0, ChatColor.AQUA + "[GameMode]");
					sign.setLine(1, ChatColor.GOLD + "Creative");
				}
			} else if (signline.contains("[GameMode]") && signline2.contains("Survival")) {
				if (player.hasPermission("gamemode.sign.break.survival") 
						|| (player.hasPermission("gamemode.*"))) {
					player.sendMessage(Gamemode.getSuccess() + "Successfully deleted Survival Sign!");
				} else {
					event.setCancelled(true);
					player.sendMessage(ChatColor.RED + "Error: You do not have permission to break a survival sign!");
					// update(true) forces the sign's stored state back onto the block after the
					// break is cancelled.
					sign.update(true);
				}
			} else if (signline.contains("[GameMode]") && signline2.contains("Toggle")) {
				if (player.hasPermission("gamemode.sign.break.toggle")
						|| (player.hasPermission("gamemode.*"))) {
					player.sendMessage(Gamemode.getSuccess() + "Successfully deleted a Toggle Sign!");
				} else {
					player.sendMessage(Gamemode.getnoPermission());
					event.setCancelled(true);
					sign.update(true);
				}
			}
		}
		
		}
	}
}
