// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity
{
	private ItemStack itemStack;
	
	public ItemStack getItemStack()
	{
		return itemStack;
	}
	
	public void setItemStack(ItemStack itemStack)
	{
		this.itemStack = itemStack;
	}
	
	@Override
	public String toString()
	{
		return itemStack + " dropped at " + getLocation();
	}
}
