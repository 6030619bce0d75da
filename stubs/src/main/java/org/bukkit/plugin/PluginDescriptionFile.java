// Stand-in of Bukkit's plugin.yml description.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile extends FileConfiguration {

	public PluginDescriptionFile(InputStream in) {
		super(in);
	}

	public String getName() {
		return getString("name");
	}

	public String getVersion() {
		return getString("version");
	}

	public String getMain() {
		return getString("main");
	}

	public List<String> getAuthors() {
		// Ignores the author key, which Bukkit also adds.
		return getStringList("authors");
	}

	public Map<?, ?> getCommands() {
		return (Map<?, ?>) get("commands");
	}
}
