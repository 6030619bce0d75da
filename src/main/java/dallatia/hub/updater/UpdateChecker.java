/*
 * Checks once, on its own thread, whether a newer release of the plugin exists by fetching a small
 * JSON document over HTTP and comparing its "version" field with the plugin description's version.
 * The constructor validates its input, builds the request URL and starts the thread itself; run
 * does the request, parsing and logging. The notifyPlayers flag only controls the routine and
 * warning messages, while the found-new-version messages are always logged.
 */
package dallatia.hub.updater;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class UpdateChecker extends Thread {

	private final Plugin plugin;
	private final int    resourceId;
	private final boolean notifyPlayers;
	/**
	 * Never changed in the shown code, so run always passes this check.
	 */
	private boolean         enabled = true;
	private URL url;

	public UpdateChecker(Plugin plugin, int resourceId) throws MalformedURLException {
		this(plugin, resourceId, true);
	}

	public UpdateChecker(final Plugin plugin, final int resourceId, final boolean notifyPlayers) throws MalformedURLException {
		if (plugin == null) {
			throw new IllegalArgumentException("Plugin cannot be null");
		}
		if (resourceId == 0) {
			throw new IllegalArgumentException("Resource ID cannot be null (0)");
		}

		this.plugin = plugin;
		this.resourceId = resourceId;
		this.notifyPlayers = notifyPlayers;

		// The updater.url system property can replace the base address; the resource ID is
		// appended directly, so the base must end with a slash.
		url = new URL(System.getProperty("updater.url", "https://api.inventivetalent.org/spigot/resource-simple/") + resourceId);
		
		// Calls Thread's own start, since this class's start() is overridden to do nothing; the
		// thread therefore runs exactly once, at construction.
		super.start();
	}
	
	/**
	 * Left empty so a later start() call on this object cannot start the thread a second time.
	 */
	@Override
	public synchronized void start() {
	}
	@Override
	public void run() {
		// Skips the check when the plugin was disabled before the thread got to run.
		if (!plugin.isEnabled() || !enabled) {
			return;
		}

		if (notifyPlayers) {
			plugin.getLogger().info("[Updater] Searching for updates.");
		}

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("User-Agent",
					"Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
			connection.setRequestMethod("GET");

			// The whole response body is read into one string before parsing; line breaks are
			// dropped, which is harmless for JSON.
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			StringBuilder response = new StringBuilder();
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				response.append(line);
			}
			bufferedReader.close();

			JSONObject versionResponse = null;
			JSONParser parser = new JSONParser();
			try {
				versionResponse = (JSONObject) parser.parse(response.toString());
			} catch (ParseException ignored) {
			}

			String latestVersion = null;
			// Unparseable JSON, a missing "version" key and an empty version string all end up as
			// null and are treated as an invalid response.
			if (versionResponse == null || !versionResponse.containsKey("version")) {
				latestVersion = null;
			} else {
				latestVersion = (String) versionResponse.get("version");
				if (latestVersion == null || latestVersion.isEmpty()) {
					latestVersion = null;
				}
			}

			if (latestVersion == null) {
				if (notifyPlayers) {
					plugin.getLogger().warning("[Updater] Invalid response received.");
					plugin.getLogger().warning(
							"[updater] Either the author of this plugin has configured the updater wrong, or the API is experiencing some issues.");
				}
				return;
			}

			// Plain string comparison: any difference counts as a new version, so a remote "1.2"
			// against a local "1.3" is still reported as an update.
			if (!latestVersion.equals(plugin.getDescription().getVersion())) {
				plugin.getLogger().info("[Updater] Found new version: " + latestVersion + "! (Your version is " + plugin
						.getDescription().getVersion() + ")");
				plugin.getLogger().info("[Updater] Download here: http://www.spigotmc.org/resources/" + resourceId);
				return;
			}

			if (notifyPlayers) {
				plugin.getLogger().info("[Updater] Plugin is up-to-date.");
			}
		} catch (IOException e) {
			// When the connection was opened, the HTTP status code is logged as well, e.g. a 404
			// from the API, before the stack trace; without notifyPlayers the failure is silent.
			if (notifyPlayers) {
				if (connection != null) {
					try {
						int responseCode = connection.getResponseCode();
						plugin.getLogger().warning("[Updater] API connection returned response code " + responseCode);
					} catch (IOException ignored) {
					}
				}

				e.printStackTrace();
			}
		} finally {
			// Runs on every path, including the early returns, so the HTTP connection is always
			// released.
			if (connection != null) connection.disconnect();
		}
	}



}
