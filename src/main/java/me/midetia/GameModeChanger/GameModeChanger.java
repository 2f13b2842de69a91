/*
 * When the config's enabled flag is true, the plugin registers four listeners and four command
 * executors. It then makes sure config.yml exists in the data folder, replaces that file with the
 * bundled copy when its version is not 1.1, and loads the Worlds_List entries into worlds. When
 * the flag is false, it logs and disables itself instead. Each listener receives this instance
 * when it is constructed.
 */
package me.midetia.GameModeChanger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.logging.Logger;

import me.midetia.GameModeChanger.Commands.gcCommand;
import me.midetia.GameModeChanger.Commands.gmCommand;
import me.midetia.GameModeChanger.Commands.gsCommand;
import me.midetia.GameModeChanger.Commands.gtCommand;
import me.midetia.GameModeChanger.Listeners.GMCBlockListener;
import me.midetia.GameModeChanger.Listeners.GMCPlayerListener;
import me.midetia.GameModeChanger.Listeners.GMCSignListener;
import me.midetia.GameModeChanger.Listeners.GMCWorldListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class GameModeChanger extends JavaPlugin {
    
    /**
     * Built when the fields are initialised, before onEnable, but registered with the plugin
     * manager only when the plugin is enabled.
     */
    public final GMCSignListener signListener = new GMCSignListener(this);
    public final GMCPlayerListener playerListener = new GMCPlayerListener(this);
    public final GMCBlockListener blockListener = new GMCBlockListener(this);
    public final GMCWorldListener worldListener = new GMCWorldListener(this);
    public final Logger logger = Bukkit.getLogger();
    public File file;
    /**
     * Set in onEnable before the first log call; before that, log would print the word null in
     * front of each message.
     */
    public String lprefix;
    /**
     * Null until getList runs at the end of enabling.
     */
    public List<String> worlds;

    public void onEnable() {
        if (this.getConfig().getBoolean("enabled")) {
            PluginManager pm = this.getServer().getPluginManager();
            PluginDescriptionFile pdfFile = this.getDescription();
            lprefix = "[" + pdfFile.getName() + "] version " + pdfFile.getVersion() + ": ";
            log("is now enabling!");
            log("registering events...");
            pm.registerEvents(signListener, this);
            pm.registerEvents(playerListener, this);
            pm.registerEvents(blockListener, this);
            pm.registerEvents(worldListener, this);
            log("registered events!");
            log("registering commands...");
            this.getCommand("gm").setExecutor(new gmCommand());
            this.getCommand("gs").setExecutor(new gsCommand());
            this.getCommand("gc").setExecutor(new gcCommand());
            this.getCommand("gt").setExecutor(new gtCommand());
            log("registered commands!");
            log("registering config!");
            // The order matters: file() must create config.yml before checkv reads its version,
            // and getList runs last so that worlds reflects a config that checkv has reloaded.
            file = new File(this.getDataFolder(), "config.yml");
            file();
            checkv();
            getList();
            log("registered config!");
            log("is now enabled!");
        } else {
            PluginDescriptionFile pdfFile = this.getDescription();
            // lprefix is not set on this path, so the prefix is built inline instead of going
            // through log.
            logger.info("[" + pdfFile.getName() + "] version " + pdfFile.getVersion() + ": is disabling!");
            logger.info("[" + pdfFile.getName() + "] version " + pdfFile.getVersion() + ": Check config!");
            getServer().getPluginManager().disablePlugin(this);
        }
    }
    
    public void log(String log) {
        logger.info(lprefix + log);
    }
    
    /**
     * Logs without lprefix.
     */
    public void logg(String log) {
        logger.info(log);
    }
    
    @Override
    public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        logger.info("[" + pdfFile.getName() + "] version " + pdfFile.getVersion() + ": is now disabled!");
    }
    
    /**
     * Acts only when config.yml is missing: it creates the data folder and an empty file, then
     * fills the file from the bundled resource. Failures are printed and enabling continues.
     */
    public void file() {
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
                copy(this.getResource("config.yml"), file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Any version other than 1.1, case ignored, replaces the data-folder file with the bundled
     * config.yml, which discards local edits, and then reloads the config from the new file.
     */
    public void checkv() {
        // Any version other than "1.1" (case ignored) deletes the file and writes the bundled
        // default in its place, which discards local edits, and reads the new file.
        if (!this.getConfig().getString("version").equalsIgnoreCase("1.1")) {
            log("[ERROR] Config file is not up to date!");
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            copy(this.getResource("config.yml"), file);
            this.reloadConfig();
        }
    }

    /**
     * Streams the resource into the file up to 1024 bytes at a time until read returns -1 at end
     * of stream. For example, a 2500-byte resource takes writes of 1024, 1024 and 452 bytes.
     * Exceptions are printed, not rethrown, so the caller carries on.
     */
    private void copy(InputStream in, File out) {
        try {
            OutputStream fos = new FileOutputStream(out);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            fos.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void getList() {
        FileConfiguration config = this.getConfig();
        // Bukkit's getStringList gives an empty list when the key is absent.
        worlds = config.getStringList("Worlds_List");
    }
}
