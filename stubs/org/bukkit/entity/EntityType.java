// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.entity;

/**
 * Unlike Bukkit's EntityType, carries a maximum health for each type, zero for arrows, fireballs,
 * skulls and items.
 */
public enum EntityType
{
	PLAYER(Player.class, 20), ZOMBIE(Zombie.class, 20), PIG_ZOMBIE(PigZombie.class, 20), SKELETON(Skeleton.class, 20), SPIDER(Spider.class, 16),
	ENDERMAN(Enderman.class, 40), BLAZE(Blaze.class, 20), SLIME(Slime.class, 16), WITCH(Witch.class, 26), WITHER(Wither.class, 300),
	ENDER_DRAGON(EnderDragon.class, 200), SILVERFISH(Silverfish.class, 8), ARROW(Arrow.class, 0), SMALL_FIREBALL(SmallFireball.class, 0),
	WITHER_SKULL(WitherSkull.class, 0), DROPPED_ITEM(Item.class, 0);
	
	private final Class<? extends Entity> entityClass;
	private final double maxHealth;
	
	EntityType(Class<? extends Entity> entityClass, double maxHealth)
	{
		this.entityClass = entityClass;
		this.maxHealth = maxHealth;
	}
	
	public Class<? extends Entity> getEntityClass()
	{
		return entityClass;
	}
	
	public double getMaxHealth()
	{
		return maxHealth;
	}
}
