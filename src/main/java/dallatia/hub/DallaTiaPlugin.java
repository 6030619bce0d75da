/*
 * Bootstraps the plugin: onEnable stores the running instance in a static field, checks the
 * description's author list, saves the default config, opens the MySQL link and creates the stats
 * table, optionally starts an update check, then registers the listener and the stats command.
 * Database reads its settings through getInstance() when the class loads, so the instance must be
 * set and the config saved before Database is touched. onDisable closes the database link.
 */
package dallatia.hub;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import dallatia.hub.command.StatsCommand;
import dallatia.hub.database.Database;
import dallatia.hub.listener.PlayerListener;
import dallatia.hub.updater.UpdateChecker;

public class DallaTiaPlugin extends JavaPlugin {
	
	/**
	 * Assigned first thing in onEnable; Database, the listener, the menu and the updater all reach
	 * the config through it.
	 */
	private static DallaTiaPlugin instance;
    public static FileConfiguration config;
	
	@Override
	public void onEnable() {
		instance = this;
		// Anti auteurs steal
		Bukkit.getConsoleSender().sendMessage("[TnT-Tower] [Addon HUB] [Anti-Steal] §bCheck ....");
		verifyAuthors();
		Bukkit.getConsoleSender().sendMessage("[TnT-Tower] [Addon HUB] §aPlugin Enabled.");
		// Config
		saveDefaultConfig();
		// The config has to exist on disk before the next step, because Database's static fields
		// copy the mysql.* values when the class first loads.
		saveConfig();
		// Database
		new Database();
		// The table is created only when connect() succeeded; on failure connect() has already
		// asked the server to shut down.
		if(Database.isConnected()) {
			Database.createTable(); // Create table if it doesn't exist
		}
		// Updater
		checkForUpdates();
	    // Events && Commands
        getServer().getPluginManager().registerEvents(new PlayerListener(), this);
        getCommand("stats").setExecutor(new StatsCommand());
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("[DallaTia] [Addon HUB] Plugin Disabled.");
		Database.disconnect();
	}
	
	/**
	 * Use updater to get last version
	 */
	public void checkForUpdates() {
		// update.notify gates the check; UpdateChecker starts its own thread from its constructor,
		// so enabling does not wait on the network.
		if(getInstance().getConfig().getBoolean("update.notify")) {
			try {new UpdateChecker(getInstance(), 35162);} catch (IOException e) {e.printStackTrace();}
		}
	}
	
	/**
	 * Verify the authors
	 */
	private void verifyAuthors() {
		// Both required names must be in the plugin description's author list; if either is
		// missing, the plugin asks Bukkit to disable it.
		if (getDescription().getAuthors().contains("Veltrix") && getDescription().getAuthors().contains("Quorbel")) {
		    Bukkit.getConsoleSender().sendMessage("[TnT-Tower] [Addon HUB] [Anti-Steal] §aIt's ok ! =)");
	    } else {
	        Bukkit.getPluginManager().disablePlugin(this);
	        Bukkit.getConsoleSender().sendMessage("[TnT-Tower] [Addon HUB] [Anti-Steal] §cError...");
	    }
	}
	
	public static DallaTiaPlugin getInstance() {
		return instance;
	}

}
