/*
 * Builds and opens a nine-slot inventory showing one configured item whose lore lines carry the
 * player's stats from the database. Menu title, item material, name, lore template and slot all
 * come from the inventory.* config keys.
 */
package dallatia.hub.menu;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import dallatia.hub.DallaTiaPlugin;
import dallatia.hub.database.StatType;
import dallatia.hub.stats.StatsQuery;

public class StatsMenu {
	
	/**
	 * Per-menu list, filled once in the constructor and then set as the item's lore.
	 */
	List<String> lores = new ArrayList<>();
	
	public StatsMenu(Player p) {
		// The title must match the one PlayerListener compares against, or clicks in this menu
		// would not be cancelled.
		Inventory inv = Bukkit.createInventory(null, 9, DallaTiaPlugin.getInstance().getConfig().getString("inventory.name").replace("&", "§"));
		
		final ItemStack item = new ItemStack(Material.getMaterial(DallaTiaPlugin.getInstance().getConfig().getString("inventory.item.material")));
		final ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(DallaTiaPlugin.getInstance().getConfig().getString("inventory.item.name").replace("&", "§"));
		for (final String s : DallaTiaPlugin.getInstance().getConfig().getStringList("inventory.item.lores") ) {
			// Each lore line has & turned into § and its three placeholders filled, e.g. "&7Wins:
			// %win%" with 5 wins stored becomes "§7Wins: 5"; three database queries run for every
			// line, whether or not it uses them.
			lores.add(s.replace("&", "§").replace("%win%", StatsQuery.getStat(StatType.WIN, p.getUniqueId())).replace("%played%", StatsQuery.getStat(StatType.PLAYED, p.getUniqueId())).replace("%bonus_collected%", StatsQuery.getStat(StatType.BONUS_COLLECTED, p.getUniqueId())));
		}
		meta.setLore(lores);
		item.setItemMeta(meta);
		// inventory.item.slot must lie in 0 to 8, because the inventory was created with nine
		// slots.
		inv.setItem(DallaTiaPlugin.getInstance().getConfig().getInt("inventory.item.slot"), item);
		
		p.openInventory(inv);
	}
	
}
