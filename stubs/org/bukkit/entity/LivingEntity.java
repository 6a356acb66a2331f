// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity
{
	private double health = getMaxHealth();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Player killer;
	
	public double getHealth()
	{
		return health;
	}
	
	public void setHealth(double health)
	{
		if (health < 0 || health > getMaxHealth())
		{
			throw new IllegalArgumentException("health " + health + " is not between 0 and " + getMaxHealth());
		}
		this.health = health;
	}
	
	public double getMaxHealth()
	{
		return getType().getMaxHealth();
	}
	
	public void damage(double amount)
	{
		health = Math.max(0, health - amount);
	}
	
	/**
	 * Replaces any effect of the same type and returns true, unlike Bukkit 1.8, which keeps the
	 * existing effect and returns false unless forced.
	 */
	public boolean addPotionEffect(PotionEffect effect)
	{
		effects.put(effect.getType(), effect);
		return true;
	}
	
	public Collection<PotionEffect> getActivePotionEffects()
	{
		return effects.values();
	}
	
	public Location getEyeLocation()
	{
		Location eye = getLocation();
		eye.setY(eye.getY() + 1.62);
		return eye;
	}
	
	public Player getKiller()
	{
		return killer;
	}
	
	public void setKiller(Player killer)
	{
		this.killer = killer;
	}
	
	@Override
	public String toString()
	{
		return super.toString() + ", health " + health + "/" + getMaxHealth() + ", effects " + effects.values();
	}
}
