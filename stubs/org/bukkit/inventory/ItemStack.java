// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * No equals is defined, so two stacks are equal only when they are the same object, while Bukkit's
 * ItemStack compares material, durability, meta and amount.
 */
public class ItemStack
{
	private final Material type;
	private int amount = 1;
	private short durability;
	private ItemMeta meta;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
	
	public ItemStack(Material type)
	{
		this.type = type;
	}
	
	public ItemStack(ItemStack stack)
	{
		this(stack.type);
		amount = stack.amount;
		durability = stack.durability;
		setItemMeta(stack.meta);
		enchantments.putAll(stack.enchantments);
	}
	
	public Material getType()
	{
		return type;
	}
	
	public int getAmount()
	{
		return amount;
	}
	
	public void setAmount(int amount)
	{
		this.amount = amount;
	}
	
	public short getDurability()
	{
		return durability;
	}
	
	public void setDurability(short durability)
	{
		this.durability = durability;
	}
	
	public boolean hasItemMeta()
	{
		return meta != null;
	}
	
	// Like a server, hands out a copy: a change shows only once it is set back.
	public ItemMeta getItemMeta()
	{
		return meta == null ? new ItemMeta() : meta.clone();
	}
	
	public boolean setItemMeta(ItemMeta meta)
	{
		this.meta = meta == null ? null : meta.clone();
		// Always true here; Bukkit returns false when the meta does not fit the item's material.
		return true;
	}
	
	public void addUnsafeEnchantment(Enchantment enchantment, int level)
	{
		enchantments.put(enchantment, level);
	}
	
	@Override
	public ItemStack clone()
	{
		return new ItemStack(this);
	}
	
	@Override
	public String toString()
	{
		return type + " x" + amount + (durability == 0 ? "" : " durability " + durability)
				+ (meta != null && meta.hasDisplayName() ? " \"" + meta.getDisplayName().replaceAll("\u00a7.", "") + "\"" : "")
				+ (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
