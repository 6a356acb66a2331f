// The stand-in server's console: reads a player's actions from standard input and prints what changed after each.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.PlayerInventory;

public class Console
{
	static final String USAGE = "usage: op | /command | hold N | click left|right | hit TYPE | shoot TYPE | kill TYPE [N]"
			+ " | goto normal|nether|the_end X Y Z | look YAW PITCH | time T | storm on|off";
	private final StandInServer server;
	private final PrintStream out;
	
	public Console(StandInServer server, PrintStream out)
	{
		this.server = server;
		this.out = out;
	}
	
	public static void main(String[] args) throws Exception
	{
		Console console = new Console(new StandInServer(new File(".")), System.out);
		System.out.println("OmegaTreasure enabled; " + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			try
			{
				console.handle(line.trim());
			}
			catch (RuntimeException e)
			{
				e.printStackTrace(System.out);
			}
		}
	}
	
	public void handle(String line)
	{
		out.println("> " + line);
		Player player = server.player;
		World world = server.world;
		Map<Entity, String> before = new HashMap<>();
		for (Entity entity : world.getEntities())
		{
			before.put(entity, entity.toString());
		}
		String[] words = line.split(" +");
		try
		{
			if (line.startsWith("/"))
			{
				boolean known = server.dispatch(player, line);
				out.println(known ? "inventory:" : "Unknown command.");
				PlayerInventory inventory = player.getInventory();
				for (int i = 0; known && i < inventory.getSize(); i++)
				{
					out.print(inventory.getItem(i) == null ? "" : "  " + i + ": " + inventory.getItem(i) + "\n");
				}
			}
			else if (words[0].equals("op"))
			{
				player.setOp(true);
			}
			else if (words[0].equals("hold"))
			{
				player.getInventory().setHeldItemSlot(Integer.parseInt(words[1]));
			}
			else if (words[0].equals("click"))
			{
				fire(new PlayerInteractEvent(player, Action.valueOf(words[1].toUpperCase() + "_CLICK_AIR")));
			}
			else if (words[0].equals("hit"))
			{
				LivingEntity mob = spawnMob(words[1], 1);
				hit(new EntityDamageByEntityEvent(player, mob, 1), mob);
			}
			else if (words[0].equals("shoot"))
			{
				shoot(player, words[1]);
			}
			else if (words[0].equals("kill"))
			{
				int count = words.length > 2 ? Integer.parseInt(words[2]) : 1;
				for (int i = 0; i < count; i++)
				{
					LivingEntity mob = spawnMob(words[1], 0);
					mob.setKiller(player);
					mob.setHealth(0);
					mob.remove();
					server.callEvent(new EntityDeathEvent(mob));
				}
				out.println("killed " + count + " " + words[1]);
			}
			else if (words[0].equals("goto"))
			{
				world.setEnvironment(World.Environment.valueOf(words[1].toUpperCase()));
				Location at = player.getLocation();
				player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), at.getYaw(), at.getPitch()));
			}
			else if (words[0].equals("look"))
			{
				Location at = player.getLocation();
				at.setYaw(Float.parseFloat(words[1]));
				at.setPitch(Float.parseFloat(words[2]));
				player.teleport(at);
				Block seen = player.getTargetBlock(null, 200);
				out.println("looking at " + seen.getType() + " at " + seen.getLocation());
			}
			else if (words[0].equals("time"))
			{
				world.setTime(Long.parseLong(words[1]));
			}
			else if (words[0].equals("storm") && (words[1].equals("on") || words[1].equals("off")))
			{
				world.setStorm(words[1].equals("on"));
			}
			else
			{
				out.println(USAGE);
			}
		}
		catch (IllegalArgumentException | IndexOutOfBoundsException e)
		{
			out.println(USAGE);
		}
		for (String happening : world.getHappenings())
		{
			out.println(happening);
		}
		world.getHappenings().clear();
		for (Entity entity : world.getEntities())
		{
			if (entity != player && !entity.toString().equals(before.get(entity)))
			{
				out.println(before.containsKey(entity) ? "changed: " + entity : "new: " + entity);
			}
		}
		out.println("player: " + player);
		out.println("world " + world.getEnvironment() + ", time " + world.getTime() + ", storm " + world.hasStorm() + (player.isOp() ? ", you are an operator" : ""));
	}
	
	private EntityType mob(String name)
	{
		EntityType type = EntityType.valueOf(name.toUpperCase());
		if (!EnumSet.range(EntityType.ZOMBIE, EntityType.SILVERFISH).contains(type))
		{
			throw new IllegalArgumentException(name);
		}
		return type;
	}
	
	// A new mob of that type, the given number of blocks ahead of the player along x.
	private LivingEntity spawnMob(String name, double ahead)
	{
		Location at = server.player.getLocation();
		at.setX(at.getX() + ahead);
		return (LivingEntity) server.world.spawnEntity(at, mob(name));
	}
	
	// With a bow in hand, an arrow that hits a new mob three blocks ahead and lands there.
	private void shoot(Player player, String name)
	{
		if (player.getItemInHand() == null || player.getItemInHand().getType() != Material.BOW)
		{
			mob(name);
			out.println("shoot needs a bow in hand");
			return;
		}
		Arrow arrow = player.launchProjectile(Arrow.class);
		server.callEvent(new ProjectileLaunchEvent(arrow));
		LivingEntity mob = spawnMob(name, 3);
		arrow.teleport(mob.getLocation());
		hit(new EntityDamageByEntityEvent(arrow, mob, 2), mob);
		server.callEvent(new ProjectileHitEvent(arrow));
	}
	
	private void fire(Event event)
	{
		server.callEvent(event);
		out.println("cancelled: " + event.isCancelled());
	}
	
	// Fires the hit and, unless a handler cancels it, deals its damage.
	private void hit(EntityDamageByEntityEvent event, LivingEntity mob)
	{
		fire(event);
		if (!event.isCancelled())
		{
			mob.damage(event.getDamage());
		}
	}
}
