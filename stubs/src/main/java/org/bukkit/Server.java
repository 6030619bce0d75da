// Stand-in server: loads a plug-in by its plugin.yml and plays players from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File folder;
	volatile boolean stopping;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public Server(File folder) {
		this.folder = folder;
		// Each new Server replaces Bukkit's static server, unlike Bukkit, whose setServer refuses
		// a second one.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public boolean isStopping() {
		return stopping;
	}

	/** Loads the plug-in by the loader's own plugin.yml; data folder plugins/NAME/. */
	public JavaPlugin loadPlugin(URLClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(description, new File(folder, "plugins/" + description.getName()), loader);
		// Only the command names are registered; aliases in plugin.yml are ignored, unlike Bukkit.
		for (Object name : description.getCommands().keySet()) {
			commands.put((String) name, new PluginCommand(plugin));
		}
		return plugin;
	}

	/** Runs a command line as the sender; false when no plug-in has the command. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] args = line.split(" ");
		PluginCommand command = commands.get(args[0]);
		if (command == null) return false;
		command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
		return true;
	}

	/** Console: started in the server's folder with the plug-in jar's path, then reads commands. */
	public static void main(String[] args) throws Exception {
		System.setErr(System.out);
		Server server = new Server(new File("."));
		JavaPlugin plugin = server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
		server.pluginManager.enablePlugin(plugin);
		Map<String, Player> players = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (!server.stopping && (line = in.readLine()) != null && !line.equals("stop")) {
			String[] words = line.split(" ", 3);
			Player player = players.get(words.length > 1 ? words[1] : null);
			CommandSender sender = Bukkit.getConsoleSender();
			try {
				switch (words[0]) {
				case "join":
					players.put(words[1], player = new Player(words[1]));
					System.out.println(words[1] + " joined with UUID " + player.getUniqueId());
					server.pluginManager.callEvent(new PlayerJoinEvent(player));
					System.out.println(player.getInventory());
					break;
				case "hold":
					player.hold(new ItemStack(Material.valueOf(words[2])));
					break;
				case "interact":
					server.pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words[2])));
					break;
				case "click":
					InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), words[2].equals("outside") ? null : player.getOpenInventory());
					server.pluginManager.callEvent(click);
					System.out.println("Cancelled: " + click.isCancelled());
					break;
				case "as":
					sender = player;
					line = words[2];
					// falls through: the player runs the rest of the line
				default:
					if (!server.dispatchCommand(sender, line)) System.out.println("Unknown command.");
				}
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.pluginManager.disablePlugin(plugin);
		System.exit(0);
	}
}
