// Stand-in of Bukkit's Plugin.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {

	boolean isEnabled();

	Logger getLogger();

	PluginDescriptionFile getDescription();
}
