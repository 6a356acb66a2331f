// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

/**
 * A concrete class here, where Bukkit's Entity is an interface; position and velocity are plain
 * fields that no physics moves.
 */
public class Entity
{
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private float fallDistance;
	private int fireTicks;
	private final Map<String, FixedMetadataValue> metadata = new HashMap<>();
	
	public EntityType getType()
	{
		for (EntityType type : EntityType.values())
		{
			if (type.getEntityClass() == getClass())
			{
				return type;
			}
		}
		return null;
	}
	
	public World getWorld()
	{
		return location.getWorld();
	}
	
	public Location getLocation()
	{
		return location.clone();
	}
	
	public boolean teleport(Location location)
	{
		this.location = location.clone();
		return true;
	}
	
	public Vector getVelocity()
	{
		// Hands out the stored vector itself, so changing it changes the velocity; Bukkit returns
		// a new vector on each call.
		return velocity;
	}
	
	public void setVelocity(Vector velocity)
	{
		this.velocity = velocity;
	}
	
	public void setFallDistance(float fallDistance)
	{
		this.fallDistance = fallDistance;
	}
	
	public int getFireTicks()
	{
		return fireTicks;
	}
	
	public void setFireTicks(int fireTicks)
	{
		this.fireTicks = fireTicks;
	}
	
	public void setMetadata(String key, FixedMetadataValue value)
	{
		metadata.put(key, value);
	}
	
	public boolean hasMetadata(String key)
	{
		return metadata.containsKey(key);
	}
	
	public List<Entity> getNearbyEntities(double x, double y, double z)
	{
		List<Entity> near = new ArrayList<>();
		for (Entity other : getWorld().getEntities())
		{
			if (other != this && Math.abs(other.location.getX() - location.getX()) <= x && Math.abs(other.location.getY() - location.getY()) <= y
					&& Math.abs(other.location.getZ() - location.getZ()) <= z)
			{
				near.add(other);
			}
		}
		return near;
	}
	
	public void remove()
	{
		getWorld().getEntities().remove(this);
	}
	
	@Override
	public String toString()
	{
		return getType() + " at " + location + ", velocity " + velocity + ", fall distance " + fallDistance + ", fire ticks " + fireTicks
				+ (metadata.isEmpty() ? "" : ", tags " + metadata.keySet());
	}
}
