// Stand-in of Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

/**
 * A plain holder of the given inventories, whereas Bukkit's version extends Event.
 */
public class InventoryClickEvent {

	private final Inventory inventory;
	private final Inventory clicked;
	private boolean cancelled;

	public InventoryClickEvent(Inventory inventory, Inventory clicked) {
		this.inventory = inventory;
		this.clicked = clicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
