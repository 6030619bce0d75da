/*
 * Changes port 3306 to 1 in the config and expects no connection and a request for the server to
 * stop.
 */
package dallatia.hub;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import dallatia.hub.database.Database;

class UnreachableDatabaseTest extends ServerTest {
	
	@Test
	void anUnreachableDatabaseAsksTheServerToShutDown() throws Exception {
		start(PLUGIN, "port: 3306", "port: 1");
		assertFalse(Database.isConnected());
		assertTrue(server.isStopping());
	}

}
