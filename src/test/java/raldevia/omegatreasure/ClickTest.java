/*
 * Tests the right-click abilities of the treasures an operator receives. Before each test, the
 * player is made an operator and runs /omegatreasures. Each test then picks a slot with hold,
 * right-clicks through the console, and reads the player's location, pitch, health, effects and
 * held item, plus the console's printed lines.
 */
package raldevia.omegatreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.WitherSkull;
import org.bukkit.potion.PotionEffect;
import org.junit.Before;
import org.junit.Test;

public class ClickTest extends StandInTest
{
	@Before
	public void giveTreasures()
	{
		run("op", "/omegatreasures");
	}
	
	@Test
	public void voidsBaneTeleportsAndVitalStoneIsUsedUp()
	{
		// run returns the console output. There, fire prints whether a handler cancelled the
		// PlayerInteractEvent, and the plugin's sound happenings are printed after it.
		String printed = run("hold 7", "click right");
		Location at = server.player.getLocation();
		assertEquals("0.50 64.00 3.50", at.toString());
		assertEquals(30, at.getPitch(), 0);
		assertEquals(19, server.player.getHealth(), 0);
		assertTrue(printed, printed.contains("cancelled: true") && printed.contains("sound ENDERMAN_TELEPORT"));
		
		run("hold 19", "click right");
		assertNull(server.player.getItemInHand());
		assertEquals("[REGENERATION 200 ticks amplifier 1, HEAL 1 ticks amplifier 4]", server.player.getActivePotionEffects().toString());
	}
	
	@Test
	public void abilitiesHoldBackPastTheirLimits()
	{
		server.player.setHealth(10);
		run("hold 8", "click right");
		assertEquals("Wither's Retribution at 10 health", 10, server.player.getHealth(), 0);
		assertNull(last(WitherSkull.class));
		
		// Durability 1501 puts this item past its limit, so the click is expected to fizzle, spawn
		// no Silverfish and leave the durability as it was.
		server.player.getInventory().getItem(14).setDurability((short) 1501);
		String printed = run("hold 14", "click right");
		assertTrue(printed, printed.contains("sound FIZZ"));
		assertNull(last(Silverfish.class));
		assertEquals(1501, server.player.getItemInHand().getDurability());
		
		// Pitch -90 looks straight up, and at that pitch the click is expected to leave the player
		// at 0.50 64.00 0.50.
		run("hold 7", "look 0 -90", "click right");
		assertEquals("Void's Bane looking up", "0.50 64.00 0.50", server.player.getLocation().toString());
	}
}
