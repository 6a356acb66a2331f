/*
 * Tests which treasures a mob's death drops. roll feeds the plugin's random fixed results, and the
 * console's kill line sets the player as killer before firing the EntityDeathEvent. drops then
 * collects every Item entity in the world. One test turns two config flags off before restarting
 * the server.
 */
package raldevia.omegatreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.Test;

import standin.StandInServer;

public class DropTest extends StandInTest
{
	@Test
	public void witherAndSlimeDropTheirTreasures()
	{
		roll(0, 0, 10);
		run("kill wither");
		assertEquals("[DIAMOND_SWORD x1 \"Crystal Cutter\" {DAMAGE_ALL=1, KNOCKBACK=1, FIRE_ASPECT=1, DURABILITY=1}]", drops().toString());
		
		roll(0, 0, 198);
		run("kill slime");
		assertEquals("SUGAR_CANE x1 \"Toxic Spine\"", drops().get(1).toString());
	}
	
	@Test
	public void falseFlagsStopDrops() throws Exception
	{
		Path config = new File(folder.getRoot(), "plugins/OmegaTreasure/config.yml").toPath();
		Files.write(config, new String(Files.readAllBytes(config)).replace("TOXICSPINE: true", "TOXICSPINE: false").replace("CRYSTALCUTTER: true", "CRYSTALCUTTER: false").getBytes());
		// A new StandInServer on the same folder is needed so that the edited config.yml is read
		// when the plugin is enabled again.
		server = new StandInServer(folder.getRoot());
		roll(0, 0, 198, 0, 0);
		run("kill slime", "kill wither");
		assertTrue(drops().toString(), drops().isEmpty());
	}
	
	@Test
	public void mobNoPlayerKilledDropsNothing()
	{
		roll(140, 1500);
		LivingEntity zombie = (LivingEntity) server.world.spawnEntity(server.player.getLocation(), EntityType.ZOMBIE);
		// The event is fired directly, so the zombie has no killer, unlike the console's kill,
		// which calls setKiller with the player first.
		server.callEvent(new EntityDeathEvent(zombie));
		assertTrue(drops().toString(), drops().isEmpty());
	}
	
	@Test
	public void ancientBattlesignGetsItsThreeEnchantments()
	{
		roll(0, 18, 0, 1, 2, 3);
		run("kill wither");
		assertEquals("[SIGN x1 \"Ancient Battlesign\" {DAMAGE_ALL=4, FIRE_ASPECT=5, KNOCKBACK=6}]", drops().toString());
	}
}
