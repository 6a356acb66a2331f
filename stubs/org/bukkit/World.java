// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

// One world: stone below y 64, air above, with the blocks changed since; what is seen or heard in it is kept in happenings.
public class World
{
	public enum Environment
	{
		NORMAL, NETHER, THE_END
	}
	
	private final Map<String, Material> changed = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final List<String> happenings = new ArrayList<>();
	private Environment environment = Environment.NORMAL;
	private boolean storm;
	private long time;
	
	public Environment getEnvironment()
	{
		return environment;
	}
	
	public void setEnvironment(Environment environment)
	{
		this.environment = environment;
	}
	
	public boolean hasStorm()
	{
		return storm;
	}
	
	public void setStorm(boolean storm)
	{
		this.storm = storm;
	}
	
	public long getTime()
	{
		return time;
	}
	
	public void setTime(long time)
	{
		this.time = time;
	}
	
	public Block getBlockAt(int x, int y, int z)
	{
		return new Block(this, x, y, z);
	}
	
	public Material getTypeAt(int x, int y, int z)
	{
		Material type = changed.get(x + " " + y + " " + z);
		return type != null ? type : y < 64 ? Material.STONE : Material.AIR;
	}
	
	public void setTypeAt(int x, int y, int z, Material type)
	{
		// The happenings list gets a line only when the material really changes, so setting a
		// block to its own type leaves no trace.
		Material old = getTypeAt(x, y, z);
		if (old != type)
		{
			changed.put(x + " " + y + " " + z, type);
			happenings.add("block " + x + " " + y + " " + z + ": " + old + " -> " + type);
		}
	}
	
	public List<Entity> getEntities()
	{
		return entities;
	}
	
	public List<String> getHappenings()
	{
		return happenings;
	}
	
	public <T extends Entity> T spawn(Location location, Class<T> type)
	{
		try
		{
			T entity = type.getDeclaredConstructor().newInstance();
			entity.teleport(location);
			entities.add(entity);
			return entity;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(type.getName(), e);
		}
	}
	
	public Entity spawnEntity(Location location, EntityType type)
	{
		return spawn(location, type.getEntityClass());
	}
	
	public Item dropItemNaturally(Location location, ItemStack item)
	{
		// The item lands exactly at the given location here, where Bukkit's dropItemNaturally adds
		// a small random offset.
		Item drop = spawn(location, Item.class);
		drop.setItemStack(item.clone());
		return drop;
	}
	
	public void playEffect(Location location, Effect effect, int data)
	{
		happenings.add("effect " + effect + " at " + location);
	}
	
	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		happenings.add("sound " + sound + " at " + location);
	}
	
	public void strikeLightning(Location location)
	{
		// Only a line is recorded: no lightning entity is spawned and nothing catches fire, unlike
		// Bukkit.
		happenings.add("lightning at " + location);
	}
	
	public void createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks)
	{
		// Only a line is recorded: no block is broken, set alight or changed and no entity is
		// hurt, whatever the flags say, unlike Bukkit.
		happenings.add("explosion of power " + power + " at " + new Location(this, x, y, z) + ", fire " + setFire + ", breaks blocks " + breakBlocks);
	}
}
