/*
 * Serves a changeable update answer from a local HTTP server, which the plug-in finds through the
 * updater.url property. It turns notify back on and reads the DallaTia logger's messages to see
 * what the checker reported. The order annotations matter: disabling closes the database
 * connection, so it must run after the update checks.
 */
package dallatia.hub;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import org.junit.jupiter.api.*;

import com.sun.net.httpserver.HttpServer;

import dallatia.hub.database.Database;
import dallatia.hub.updater.UpdateChecker;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UpdateAndDisableTest extends ServerTest {
	
	static final Logger LOGGER = Logger.getLogger("DallaTia");
	static final List<String> LOG = new CopyOnWriteArrayList<>();
	/**
	 * This is volatile because the HTTP server's handler thread reads it while the tests change
	 * it.
	 */
	static volatile String response = "{\"version\": \"2.0\"}";
	static DallaTiaPlugin plugin;
	
	@BeforeAll
	static void enable() throws Exception {
		HttpServer api = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		api.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, response.length());
			exchange.getResponseBody().write(response.getBytes());
			exchange.close();
		});
		api.start();
		System.setProperty("updater.url", "http://localhost:" + api.getAddress().getPort() + "/");
		// The filter copies every message, and because add returns true, each message is still
		// logged.
		LOGGER.setFilter(record -> LOG.add(record.getMessage()));
		plugin = start(PLUGIN, "notify: false", "notify: true");
	}
	
	static void awaitLog(String line) throws InterruptedException {
		// Waits up to 100 polls of 100 ms, about 10 seconds, for the line.
		for (int i = 0; i < 100 && !LOG.contains(line); i++) {
			Thread.sleep(100);
		}
		assertTrue(LOG.contains(line), line);
	}
	
	@Test
	@Order(1)
	void theUpdateCheckLogsWhatTheApiAnswers() throws Exception {
		awaitLog("[Updater] Found new version: 2.0! (Your version is 1.0)");
		response = "{\"version\": \"1.0\"}";
		new UpdateChecker(plugin, 35162);
		awaitLog("[Updater] Plugin is up-to-date.");
		response = "{}";
		new UpdateChecker(plugin, 35162);
		awaitLog("[Updater] Invalid response received.");
	}
	
	@Test
	@Order(2)
	void disablingClosesTheConnection() {
		assertTrue(Database.isConnected());
		server.getPluginManager().disablePlugin(plugin);
		assertFalse(Database.isConnected());
	}

}
