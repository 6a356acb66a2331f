// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit;

public enum Sound
{
	ENDERMAN_TELEPORT, FIZZ, GHAST_FIREBALL, GHAST_SCREAM, PORTAL_TRIGGER
}
