/*
 * Reacts to three player events: on join it can place a configured named item in a fixed hotbar
 * slot, right or left clicks while holding a book open the stats menu, and clicks inside the stats
 * menu are cancelled. The menu and the item share their settings with StatsMenu through the
 * config, so titles must be built the same way in both places for the click check to match.
 */
package dallatia.hub.listener;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import dallatia.hub.DallaTiaPlugin;
import app.item.builder.ItemBuilder;
import dallatia.hub.menu.StatsMenu;

public class PlayerListener implements Listener  {
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		if(DallaTiaPlugin.getInstance().getConfig().getBoolean("item.giveOnJoin")) {
			// item.slot, item.material and item.name come straight from the config; & colour codes
			// in the name become §, so "&aStats" shows as green "Stats".
			e.getPlayer().getInventory().setItem(DallaTiaPlugin.getInstance().getConfig().getInt("item.slot"),
	        new ItemBuilder(Material.getMaterial(DallaTiaPlugin.getInstance().getConfig().getString("item.material")))
	        .setDisplayName(DallaTiaPlugin.getInstance().getConfig().getString("item.name").replace("&", "§")).build());
		}
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_AIR) {
			// Only the held item's type is checked, against Material.BOOK; its name and the
			// item.material setting play no part here.
			if(e.getPlayer().getItemInHand().getType() == Material.BOOK) {
				new StatsMenu(e.getPlayer());
			}
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// getClickedInventory() is null when the click lands outside the inventory window, so
		// those clicks are ignored.
		if(e.getInventory() == null || e.getClickedInventory() == null) {
			return;
		}
		
		// The title is compared to inventory.name, with & turned into § as the menu is titled,
		// ignoring case. Clicks there are cancelled so items cannot be taken from the menu.
		if(e.getInventory().getName().equalsIgnoreCase(DallaTiaPlugin.getInstance().getConfig().getString("inventory.name").replace("&", "§"))) {
			e.setCancelled(true);
		}
	}

}
