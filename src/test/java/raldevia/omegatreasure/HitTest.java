/*
 * Tests the on-hit effects of the treasures. A hit line spawns a mob one block ahead and fires a
 * 1-damage EntityDamageByEntityEvent from the player. A shoot line launches an arrow at a mob
 * three blocks ahead for 2 damage. Each test reads the newest mob's health, effects, fire ticks
 * and velocity afterwards.
 */
package raldevia.omegatreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Zombie;
import org.junit.Before;
import org.junit.Test;

public class HitTest extends StandInTest
{
	@Before
	public void giveTreasures()
	{
		run("op", "/omegatreasures");
	}
	
	@Test
	public void weaponsAddToTheHit()
	{
		run("hold 0", "hit zombie");
		// Each hit line spawns a new zombie, and last returns the final match in the world's
		// entity list, so these checks read the zombie just hit.
		assertEquals("Crystal Cutter's 2 beside the hit's 1", 17, last(Zombie.class).getHealth(), 0);
		
		run("hold 2", "hit zombie");
		assertEquals("[POISON 100 ticks amplifier 1]", last(Zombie.class).getActivePotionEffects().toString());
	}
	
	@Test
	public void bowsTagTheirArrows()
	{
		String printed = run("hold 13", "shoot zombie");
		assertTrue(last(Arrow.class).hasMetadata("crelmite"));
		assertTrue(printed, printed.contains("explosion of power 1.5 at 3.50 65.00 0.50, fire false, breaks blocks false"));
		
		roll(1, 1);
		printed = run("hold 17", "shoot zombie");
		assertTrue(last(Arrow.class).hasMetadata("zeus"));
		// split gives one more piece than there are matches, so length minus one counts the
		// lightning lines printed at the mob, and two are expected.
		assertEquals(printed, 2, printed.split("lightning at 3.50 64.00 0.50").length - 1);
	}
	
	@Test
	public void hitsFollowTheirConditions()
	{
		run("hold 12", "time 18000", "hit zombie");
		assertEquals("Sun's Fury at night", 0, last(Zombie.class).getFireTicks());
		
		roll(4);
		run("hold 9", "hit zombie");
		assertEquals("Blood Ripper at full health", 19, last(Zombie.class).getHealth(), 0);
		assertEquals(20, server.player.getHealth(), 0);
		
		String printed = run("hold 6", "hit zombie");
		assertTrue(printed, printed.contains("cancelled: true"));
		assertEquals("Ethereal Hammer", 20, last(Zombie.class).getHealth(), 0);
		assertFalse(last(Zombie.class).getVelocity().getY() < 1);
	}
}
