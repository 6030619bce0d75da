// Stand-in of a Bukkit player, played by the stand-in server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

	private final String name;
	private final Inventory inventory = new Inventory("container.inventory", 36);
	private ItemStack hand = new ItemStack(Material.AIR);
	private Inventory open;

	public Player(String name) {
		this.name = name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	public void hold(ItemStack item) {
		hand = item;
	}

	/** The menu on the player's screen, or the player's own inventory when none is open. */
	public Inventory getOpenInventory() {
		// Gives an Inventory here, where Bukkit gives an InventoryView of top and bottom
		// inventories.
		return open == null ? inventory : open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		System.out.println(name + " sees " + inventory);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}
}
