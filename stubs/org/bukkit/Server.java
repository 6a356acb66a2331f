// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server
{
	PluginManager getPluginManager();
}
