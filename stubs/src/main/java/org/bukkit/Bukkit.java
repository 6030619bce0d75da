// Stand-in of Bukkit's static entry point to the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server server;
	private static final CommandSender console = message -> System.out.println(message);

	public static Server getServer() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static void shutdown() {
		// Only sets the stopping flag, unlike Bukkit, which shuts the server down.
		server.stopping = true;
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(title, size);
	}
}
