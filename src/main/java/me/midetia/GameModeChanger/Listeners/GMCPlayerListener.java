/*
 * Changes a player's own game mode when they right-click a wall sign or sign post whose first line
 * contains "[GameMode]". The second line picks creative, survival or toggle, and the clicker needs
 * the gamemode.sign.use node for that type. Replies come from the Gamemode message getters. A
 * refused or needless change sends one line and changes nothing.
 */
package me.midetia.GameModeChanger.Listeners;

import me.midetia.GameModeChanger.API.Gamemode;
import me.midetia.GameModeChanger.GameModeChanger;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Changes the game mode of a player who right-clicks a gamemode sign, as /gc, /gs and /gt change
 * the sender's own, with the matching gamemode.sign.use permission.
 */
public class GMCPlayerListener implements Listener {
	protected GameModeChanger plugin;

	public GMCPlayerListener(GameModeChanger instance) {
		plugin = instance; // Sets the plugin
	}

	@EventHandler
	public void onSignUse(PlayerInteractEvent event) {
		// Null for actions that hit no block; the action test below is checked first and returns
		// on those, so block.getType() runs only for block clicks.
		Block block = event.getClickedBlock();
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK
				|| (block.getType() != Material.WALL_SIGN && block.getType() != Material.SIGN_POST)) {
			return;
		}
		Player player = event.getPlayer();
		// The cast holds because only the two sign materials get past the check above.
		Sign sign = (Sign) block.getState();
		// Lines are numbered from 0, so this is the second line. The match is by substring and
		// case-sensitive, so a colour code before "Creative" still matches, but "creative" does
		// not.
		String signline2 = sign.getLine(1);
		// The same forms GMCSignListener writes and GMCBlockListener looks for
		String type = signline2.contains("Creative") ? "creative" : signline2.contains("Survival") ? "survival"
				: signline2.contains("Toggle") ? "toggle" : null;
		// An unmarked sign or an unknown second line returns quietly, with no message.
		if (!sign.getLine(0).contains("[GameMode]") || type == null) {
			return;
		}
		// The node depends on the sign type, for example gamemode.sign.use.toggle for a toggle
		// sign.
		if (!player.hasPermission("gamemode.sign.use." + type)) {
			player.sendMessage(Gamemode.getnoPermission());
		} else if (type.equals("creative") && player.getGameMode() == GameMode.CREATIVE) {
			player.sendMessage(Gamemode.getErrorC());
		} else if (type.equals("survival") && player.getGameMode() == GameMode.SURVIVAL) {
			player.sendMessage(Gamemode.getErrorS());
		} else if (type.equals("creative") || player.getGameMode() == GameMode.SURVIVAL) {
			player.setGameMode(GameMode.CREATIVE);
			player.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Creative Mode");
		} else if (type.equals("survival") || player.getGameMode() == GameMode.CREATIVE) {
			player.setGameMode(GameMode.SURVIVAL);
			player.sendMessage(Gamemode.getSuccess() + "You are now in " + ChatColor.GOLD + "Survival Mode");
		}
	}
}
