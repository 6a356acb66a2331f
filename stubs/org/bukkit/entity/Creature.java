// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.entity;

public class Creature extends LivingEntity
{
	private LivingEntity target;
	
	public void setTarget(LivingEntity target)
	{
		this.target = target;
	}
	
	@Override
	public String toString()
	{
		return super.toString() + (target == null ? "" : ", targets " + target.getType());
	}
}
