// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
	private Server server;
	private File dataFolder;
	private FileConfiguration config;
	
	// Called by the server that loads the plugin, before onEnable.
	public final void init(Server server, File dataFolder)
	{
		this.server = server;
		this.dataFolder = dataFolder;
	}
	
	public Server getServer()
	{
		return server;
	}
	
	// The jar's config.yml gives the defaults, the data folder's config.yml the settings.
	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			config = new FileConfiguration();
			config.addDefaults(getClass().getResourceAsStream("/config.yml"));
			config.load(new File(dataFolder, "config.yml"));
		}
		return config;
	}
	
	public void saveConfig()
	{
		getConfig().save(new File(dataFolder, "config.yml"));
	}
	
	public void onEnable()
	{
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
