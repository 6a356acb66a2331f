// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

public class ProjectileHitEvent extends Event
{
	private final Projectile entity;
	
	public ProjectileHitEvent(Projectile entity)
	{
		this.entity = entity;
	}
	
	public Projectile getEntity()
	{
		return entity;
	}
}
