// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue
{
	public FixedMetadataValue(JavaPlugin owningPlugin, Object value)
	{
	}
}
