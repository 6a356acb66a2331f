// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.inventory;

public class PlayerInventory
{
	private final ItemStack[] contents = new ItemStack[36];
	private int heldItemSlot;
	
	/**
	 * Uses the first empty slot without merging stacks or returning leftovers, unlike Bukkit.
	 */
	public void addItem(ItemStack item)
	{
		for (int i = 0; i < contents.length; i++)
		{
			if (contents[i] == null)
			{
				contents[i] = item.clone();
				return;
			}
		}
	}
	
	public ItemStack getItem(int index)
	{
		return contents[index];
	}
	
	public int getSize()
	{
		return contents.length;
	}
	
	public ItemStack getItemInHand()
	{
		return contents[heldItemSlot];
	}
	
	public void setItemInHand(ItemStack item)
	{
		contents[heldItemSlot] = item;
	}
	
	public void setHeldItemSlot(int slot)
	{
		if (slot < 0 || slot >= contents.length)
		{
			throw new IllegalArgumentException("no slot " + slot);
		}
		heldItemSlot = slot;
	}
}
