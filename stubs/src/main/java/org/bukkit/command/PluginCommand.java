// Stand-in of Bukkit's PluginCommand.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(Plugin owner) {
		this.owner = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; a disabled plug-in's command does not run. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Returns false when the plug-in is disabled, where Bukkit throws a CommandException.
		return owner.isEnabled() && executor != null && executor.onCommand(sender, this, label, args);
	}
}
