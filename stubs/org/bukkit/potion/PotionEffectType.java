// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.potion;

public enum PotionEffectType
{
	DAMAGE_RESISTANCE, REGENERATION, HEAL, CONFUSION, INCREASE_DAMAGE, JUMP, WEAKNESS, SLOW, HUNGER, POISON, WITHER, BLINDNESS
}
