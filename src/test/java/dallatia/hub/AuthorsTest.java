/*
 * Starts the plug-in from a plugin.yml naming one author and expects it to end up disabled, so the
 * stats command then opens nothing.
 */
package dallatia.hub;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AuthorsTest extends ServerTest {
	
	@Test
	void aDescriptorWithoutBothAuthorsLeavesThePluginDisabled(@TempDir File pluginFiles) throws Exception {
		String description = "name: DallaTia\nversion: '1.0'\nmain: dallatia.hub.DallaTiaPlugin\nauthors: [Veltrix]\ncommands:\n  stats:\n";
		Files.write(new File(pluginFiles, "plugin.yml").toPath(), description.getBytes("UTF-8"));
		assertFalse(start(pluginFiles).isEnabled());
		// PluginCommand.execute skips a disabled plug-in, so the player's own inventory stays
		// open.
		assertEquals("container.inventory", PluginTest.statsOf("Steve").getOpenInventory().getName());
	}

}
