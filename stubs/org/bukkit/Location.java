// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

/**
 * Keeps a position as Bukkit's Location does, but distance never checks that both points share a
 * world, where Bukkit throws IllegalArgumentException, and toString gives only the coordinates.
 */
public class Location
{
	private final World world;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;
	
	public Location(World world, double x, double y, double z)
	{
		this(world, x, y, z, 0, 0);
	}
	
	public Location(World world, double x, double y, double z, float yaw, float pitch)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}
	
	public World getWorld()
	{
		return world;
	}
	
	public Block getBlock()
	{
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
	
	public double getX()
	{
		return x;
	}
	
	public void setX(double x)
	{
		this.x = x;
	}
	
	public double getY()
	{
		return y;
	}
	
	public void setY(double y)
	{
		this.y = y;
	}
	
	public double getZ()
	{
		return z;
	}
	
	public void setZ(double z)
	{
		this.z = z;
	}
	
	public float getYaw()
	{
		return yaw;
	}
	
	public void setYaw(float yaw)
	{
		this.yaw = yaw;
	}
	
	public float getPitch()
	{
		return pitch;
	}
	
	public void setPitch(float pitch)
	{
		this.pitch = pitch;
	}
	
	// Yaw 0 faces +z and grows towards -x; pitch 90 looks straight down.
	public Vector getDirection()
	{
		double flat = Math.cos(Math.toRadians(pitch));
		return new Vector(-Math.sin(Math.toRadians(yaw)) * flat, -Math.sin(Math.toRadians(pitch)), Math.cos(Math.toRadians(yaw)) * flat);
	}
	
	public double distance(Location other)
	{
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}
	
	@Override
	public Location clone()
	{
		return new Location(world, x, y, z, yaw, pitch);
	}
	
	@Override
	public String toString()
	{
		return String.format("%.2f %.2f %.2f", x, y, z);
	}
}
