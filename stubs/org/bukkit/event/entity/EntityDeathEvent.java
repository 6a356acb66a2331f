// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityDeathEvent extends Event
{
	private final LivingEntity entity;
	
	public EntityDeathEvent(LivingEntity entity)
	{
		this.entity = entity;
	}
	
	public LivingEntity getEntity()
	{
		return entity;
	}
}
