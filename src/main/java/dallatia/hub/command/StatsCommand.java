/*
 * Handles the stats command by opening the stats menu for the player who ran it; senders that are
 * not players get no reply.
 */
package dallatia.hub.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dallatia.hub.menu.StatsMenu;

public class StatsCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning true on both paths stops Bukkit from printing the command's usage message.
		if (!(sender instanceof Player)) {
			return true;
		} else {
			Player p = (Player) sender;
			new StatsMenu(p);
		}
		return true;
	}

}
