/*
 * Tests what enabling the plugin writes and what /omegatreasures gives. The saved config.yml must
 * hold 25 flags, all true. An operator must receive 24 named items in order from the first slot,
 * while a player who is not an operator receives none.
 */
package raldevia.omegatreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.PlayerInventory;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class LoadTest extends StandInTest
{
	@Test
	public void enablingWritesEveryFlagTrue() throws Exception
	{
		Map<String, Object> config = new Yaml().load(new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/OmegaTreasure/config.yml").toPath())));
		assertEquals(25, config.size());
		// A set keeps no duplicates, so it equals the single value true only when every flag is
		// true.
		assertEquals(Collections.singleton(true), new HashSet<>(config.values()));
	}
	
	@Test
	public void operatorGetsTheTwentyFourTreasures()
	{
		run("op", "/omegatreasures");
		List<String> names = new ArrayList<>();
		PlayerInventory inventory = server.player.getInventory();
		// The loop stops at the first empty slot, since addItem fills slots in order from 0.
		for (int i = 0; i < inventory.getSize() && inventory.getItem(i) != null; i++)
		{
			// substring(2) skips the first two characters of each display name, so only the text
			// after them is compared.
			names.add(inventory.getItem(i).getItemMeta().getDisplayName().substring(2));
		}
		assertEquals(Arrays.asList("Crystal Cutter", "Blacksteel Blade", "Toxic Spine", "Vulcan Edge", "Tartrathian Horror", "Reaper Sickle", "Ethereal Hammer",
				"Void's Bane", "Wither's Retribution", "Blood Ripper", "Screaming Hate", "Endless Dark", "Sun's Fury", "Crelmite Longbow", "Tartrathian Sceptre",
				"Vulcan Fire", "Emperor Greatsword", "Zeus Boltslinger", "Rite of Deliverance", "Vital Stone", "Berserker's Rage", "Guardian Stone", "Ancient Battlesign",
				"Vulcan Wand"), names);
	}
	
	@Test
	public void playerWhoIsNotAnOperatorGetsNothing()
	{
		run("/omegatreasures");
		assertNull(server.player.getInventory().getItem(0));
	}
}
