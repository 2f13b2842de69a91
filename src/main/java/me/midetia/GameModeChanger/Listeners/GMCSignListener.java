package me.midetia.GameModeChanger.Listeners;

import me.midetia.GameModeChanger.API.Gamemode;
import me.midetia.GameModeChanger.GameModeChanger;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class GMCSignListener implements Listener {
	protected GameModeChanger plugin;

	public GMCSignListener(GameModeChanger instance) {
		plugin = instance; // Sets the plugin
	}
	
	@EventHandler
public void onSignChange(SignChangeEvent event) {
	Player player = event.getPlayer();
	String[] signline = event.getLines();
	// The match is exact apart from case, so extra spaces or words on either line mean the sign is
	// ignored.
	if (signline[0].equalsIgnoreCase("[GameMode]") 
			&& signline[1].equalsIgnoreCase("Creative")) {
		// For example, "[gamemode]" / "creative" written by a permitted player becomes an aqua
		// "[GameMode]" over a gold "Creative".
		if (player.hasPermission("gamemode.sign.create.creative")) {
			event.setLine(0, ChatColor.AQUA + "[GameMode]");
			event.setLine(1, ChatColor.GOLD + "Creative");				
			player.sendMessage(Gamemode.getSuccess() + "You successfully created a Creative Sign");
		} else {
			event.setLine(0, ChatColor.RED + "Error");
			event.setLine(1, ChatColor.GOLD + "Error");
			event.setLine(2, ChatColor.WHITE + "Error");
			event.setLine(3, ChatColor.YELLOW + "Error");
			player.sendMessage(Gamemode.getError());
		}
	}
	if (signline[0].equalsIgnoreCase("[GameMode]") 
			&& signline[1].equalsIgnoreCase("Survival")) {
		if (player.hasPermission("gamemode.sign.create.survival")) {
			event.setLine(0, ChatColor.AQUA + "[GameMode]");
			event.setLine(1, ChatColor.GOLD + "Survival");
			player.sendMessage(Gamemode.getSuccess() + "You successfully created a Survival Sign");
		} else {
			event.setLine(0, ChatColor.RED + "Error");
			event.setLine(1, ChatColor.GOLD + "Error");
			event.setLine(2, ChatColor.WHITE + "Error");
			event.setLine(3, ChatColor.YELLOW + "Error");
			player.sendMessage(Gamemode.getError());
		}
	}
	if (signline[0].equalsIgnoreCase("[GameMode]") 
			&& signline[1].equalsIgnoreCase("Toggle")) {
		if (player.hasPermission("gamemode.sign.create.toggle")) {
			event.setLine(0, ChatColor.AQUA + "[GameMode]");
			event.setLine(1, ChatColor.GOLD + "Toggle");
			player.sendMessage(Gamemode.getSuccess() + "You successfully created a Toggle Sign");
		} else {
			event.setLine(0, ChatColor.RED + "Error");
			event.setLine(1, ChatColor.GOLD + "Error");
			event.setLine(2, ChatColor.WHITE + "Error");
			event.setLine(3, ChatColor.YELLOW + "Error");
			player.sendMessage(Gamemode.getError());
		}
	}
	}
	
}
