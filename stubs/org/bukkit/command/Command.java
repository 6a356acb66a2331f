// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.command;

public class Command
{
	public Command(String name)
	{
	}
}
