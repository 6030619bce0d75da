// Stand-in of Bukkit's Inventory.
package org.bukkit.inventory;

/**
 * A concrete array-backed class here, whereas Bukkit's Inventory is an interface.
 */
public class Inventory {

	private final String name;
	private final ItemStack[] items;

	public Inventory(String name, int size) {
		this.name = name;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name);
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) text.append("\n  slot ").append(slot).append(": ").append(items[slot]);
		}
		return text.toString();
	}
}
