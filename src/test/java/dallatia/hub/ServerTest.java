/*
 * Each start writes the edited config into a new temporary server folder before loading, so the
 * plug-in reads that file rather than the jar's. The new server goes into the static field that
 * tests dispatch through.
 */
package dallatia.hub;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;

/**
 * Starts the stand-in server with the plug-in of pluginFiles' plugin.yml and the default config,
 * update.notify off and each (text, replacement) pair applied.
 */
abstract class ServerTest {
	
	static final File PLUGIN = new File("target/classes");
	static Server server;
	
	static DallaTiaPlugin start(File pluginFiles, String... replacements) throws Exception {
		String config = new String(Files.readAllBytes(Paths.get("target/classes/config.yml")), "UTF-8").replace("notify: true", "notify: false");
		// Arguments are read in pairs, text then replacement, and each pair replaces every
		// occurrence in order.
		for (int i = 0; i < replacements.length; i += 2) {
			config = config.replace(replacements[i], replacements[i + 1]);
		}
		File folder = Files.createTempDirectory("server").toFile();
		new File(folder, "plugins/DallaTia").mkdirs();
		Files.write(Paths.get(folder.getPath(), "plugins/DallaTia/config.yml"), config.getBytes("UTF-8"));
		server = new Server(folder);
		// loadPlugin looks for plugin.yml only in pluginFiles, while the main class can still come
		// from the parent class path.
		DallaTiaPlugin plugin = (DallaTiaPlugin) server.loadPlugin(new URLClassLoader(new URL[] {pluginFiles.toURI().toURL()}));
		server.getPluginManager().enablePlugin(plugin);
		return plugin;
	}

}
