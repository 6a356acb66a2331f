// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.util;

public class Vector
{
	private double x;
	private double y;
	private double z;
	
	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public double getX()
	{
		return x;
	}
	
	public double getY()
	{
		return y;
	}
	
	public double getZ()
	{
		return z;
	}
	
	public Vector multiply(double m)
	{
		x *= m;
		y *= m;
		z *= m;
		return this;
	}
	
	@Override
	public String toString()
	{
		return String.format("%.2f %.2f %.2f", x, y, z);
	}
}
