/*
 * Starts the plug-in once for the class and uses fake players to check the stats table, the stats
 * menu and its lore, the item given on join, which held item opens the menu and which clicks get
 * cancelled. All tests share one server and one database connection. Each test uses its own player
 * names, and a player's UUID follows from the name, so a name picks the database row.
 */
package dallatia.hub;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.PreparedStatement;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mysql.jdbc.MySQLConnection;

import dallatia.hub.database.Database;

class PluginTest extends ServerTest {
	
	static final String MENU = "§6Your stats";
	
	@BeforeAll
	static void enable() throws Exception {
		start(PLUGIN);
	}
	
	/**
	 * AuthorsTest also calls this. It returns the player so the caller can read what the command
	 * opened, which is the player's own inventory when nothing opened.
	 */
	static Player statsOf(String name) {
		Player player = new Player(name);
		server.dispatchCommand(player, "stats");
		return player;
	}
	
	@Test
	void enableCreatesTheTableAndRegistersStats() throws Exception {
		assertTrue(Database.getConnection().getMetaData().getTables(null, null, "DallaTia_stats", null).next());
		assertEquals(MENU, statsOf("Enabler").getOpenInventory().getName());
	}
	
	@Test
	void statsShowsThePlayersRowOrZero() throws Exception {
		// REPLACE overwrites any earlier row for the same id, so reruns keep the values 5, 3 and 7
		// that the lore below expects.
		try (PreparedStatement statement = Database.getConnection().prepareStatement("REPLACE INTO DallaTia_stats VALUES (?, 5, 3, 7)")) {
			statement.setString(1, new Player("Steve").getUniqueId().toString());
			statement.executeUpdate();
		}
		// Slot 4 of the menu holds the item whose lore lists the stats.
		assertEquals(Arrays.asList("§7Played: §f5", "§7Wins: §f3", "§7Bonus collected: §f7"), statsOf("Steve").getOpenInventory().getItem(4).getItemMeta().getLore());
		assertEquals(Arrays.asList("§7Played: §f0", "§7Wins: §f0", "§7Bonus collected: §f0"), statsOf("Newcomer").getOpenInventory().getItem(4).getItemMeta().getLore());
		// True only means the command exists; dispatchCommand returns true whatever the console
		// run does.
		assertTrue(server.dispatchCommand(Bukkit.getConsoleSender(), "stats"));
		assertEquals(0, ((MySQLConnection) Database.getConnection()).getActiveStatementCount());
	}
	
	@Test
	void joinGivesTheConfiguredItem() {
		Player player = new Player("Joiner");
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
		ItemStack item = player.getInventory().getItem(0);
		assertEquals(Material.BOOK, item.getType());
		assertEquals("§6Stats", item.getItemMeta().getDisplayName());
	}
	
	@Test
	void onlyABookOpensTheMenu() {
		Player reader = new Player("Reader");
		Player other = new Player("Other");
		reader.hold(new ItemStack(Material.BOOK));
		other.hold(new ItemStack(Material.PAPER));
		// A book with a left click on a block opens the menu, while paper with a right click in
		// air leaves the own inventory showing.
		server.getPluginManager().callEvent(new PlayerInteractEvent(reader, Action.LEFT_CLICK_BLOCK));
		server.getPluginManager().callEvent(new PlayerInteractEvent(other, Action.RIGHT_CLICK_AIR));
		assertEquals(MENU, reader.getOpenInventory().getName());
		assertEquals("container.inventory", other.getOpenInventory().getName());
	}
	
	@Test
	void onlyClicksInTheMenuAreCancelled() {
		Player player = new Player("Clicker");
		InventoryClickEvent own = new InventoryClickEvent(player.getInventory(), player.getInventory());
		InventoryClickEvent menu = new InventoryClickEvent(statsOf("Clicker").getOpenInventory(), player.getInventory());
		// The menu click has the stats menu on top and lands in the player's inventory. The
		// outside click has the same top but no clicked inventory. Only the menu click is expected
		// to be cancelled.
		InventoryClickEvent outside = new InventoryClickEvent(menu.getInventory(), null);
		for (InventoryClickEvent click : Arrays.asList(own, menu, outside)) {
			server.getPluginManager().callEvent(click);
		}
		assertFalse(own.isCancelled());
		assertTrue(menu.isCancelled());
		assertFalse(outside.isCancelled());
	}

}
