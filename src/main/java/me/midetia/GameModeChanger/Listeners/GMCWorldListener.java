/*
 * Applies a per-world game mode when a player changes worlds. It reads "Worlds.<world>.gm" and
 * "Worlds.<world>.message" from the plugin config. It acts only when the world is also in
 * plugin.worlds and the matching MovingToDifferentWorldFor flag is true, and then only for players
 * with the per-mode permission. Ops and debug-permission holders are told when the flag is off.
 */
package me.midetia.GameModeChanger.Listeners;

import me.midetia.GameModeChanger.Enum.Chat;
import me.midetia.GameModeChanger.GameModeChanger;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class GMCWorldListener implements Listener {
	
	protected GameModeChanger plugin;
	protected Chat c;
	
	
	public GMCWorldListener(GameModeChanger instance) {
		plugin = instance; // Sets the plugin
	}
	
	/**
	 * MONITOR priority runs after the other listeners, and ignoreCancelled skips events that are
	 * already cancelled.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void world (PlayerChangedWorldEvent event) {
		final Player player = event.getPlayer();
		final World to = player.getWorld();
		World from = event.getFrom();
		if(to!=from)  {
			// The path is built from the world name, so world "Build" reads "Worlds.Build.gm".
			String gm = plugin.getConfig().getString("Worlds." + to.getName() + ".gm");
			String message = plugin.getConfig().getString("Worlds." + to.getName() + ".message");
			// Worlds without a configured entry are left alone
			if (gm == null || message == null) {
				return;
			}
		    message = message.replaceAll("(&([a-fk-or0-9]))", "\u00a7$2");
			// Placeholders: for player Alex entering world "Build" in creative, "+n joined +w
			// (+gm)" becomes "Alex joined build (creative)".
			message = message.replace("+n", player.getName());
			message = message.replace("+w", to.getName().toLowerCase());
			message = message.replace("+gm", gm.toLowerCase());
			// A gm value other than creative or survival prepares the message but changes nothing.
			if (gm.equalsIgnoreCase("creative")) {
				if (plugin.worlds.contains(to.getName()) ) {
					// getBoolean returns false when the key is missing, which sends the debug
					// branch below.
					if (plugin.getConfig().getBoolean("MovingToDifferentWorldForCreative") == true) {
						if (player.hasPermission("Gamemode.Worlds.Creative")) {
							player.setGameMode(GameMode.CREATIVE);
							player.sendMessage(message);
						} else {
							player.sendMessage(Chat.NOPERMISSION.getChat());
					}
					} else if (player.isOp() || player.hasPermission("Gamemode.Recieve.Debug")) {
						player.sendMessage(Chat.ERROR.getChat()+ "Please check the config file it is set to false. You will not get Creative in the world "+ to.getName().toLowerCase());
					}
				}
			} else if (gm.equalsIgnoreCase("survival")) {
				if (plugin.worlds.contains(to.getName())) {
					if (plugin.getConfig().getBoolean("MovingToDifferentWorldForSurvival")) {
					if (player.hasPermission("Gamemode.Worlds.Survival")) {
					player.setGameMode(GameMode.SURVIVAL);
					player.sendMessage(message);
				} else {
					player.sendMessage(Chat.NOPERMISSION.getChat());
				}
			} else if (player.isOp() || player.hasPermission("Gamemode.Recieve.Debug")) {
				player.sendMessage(Chat.ERROR.getChat() +"Please check the config file it is set to false. You will not get Survival in the world "+ to.getName().toLowerCase());
			}
		}
	}
	}
	}
}
