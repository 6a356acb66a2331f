package raldevia.omegatreasure;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Console;
import standin.StandInServer;

// Starts the stand-in server on a fresh folder, as the console does, and drives it with console lines.
public abstract class StandInTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected StandInServer server;
	
	@Before
	public void start() throws Exception
	{
		// JUnit runs this before a subclass's own @Before, so giveTreasures finds the server
		// ready.
		server = new StandInServer(folder.getRoot());
	}
	
	// Returns what the console printed for these lines.
	protected String run(String... lines)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		Console console = new Console(server, new PrintStream(output, true));
		for (String line : lines)
		{
			console.handle(line);
		}
		return output.toString();
	}
	
	// Makes the plugin's nextInt give these rolls in turn, then 0.
	protected void roll(final int... rolls)
	{
		((OmegaTreasure) server.plugin).random = new Random()
		{
			private int next;
			
			@Override
			public int nextInt(int bound)
			{
				// The bound is ignored, so a roll can exceed what the plugin asked for.
				return next < rolls.length ? rolls[next++] : 0;
			}
		};
	}
	
	/**
	 * The latest matching entity in the world's order, or null when none matches.
	 */
	protected <T extends Entity> T last(Class<T> type)
	{
		T found = null;
		for (Entity entity : server.world.getEntities())
		{
			found = type.isInstance(entity) ? type.cast(entity) : found;
		}
		return found;
	}
	
	protected List<ItemStack> drops()
	{
		List<ItemStack> drops = new ArrayList<>();
		for (Entity entity : server.world.getEntities())
		{
			if (entity instanceof Item)
			{
				drops.add(((Item) entity).getItemStack());
			}
		}
		return drops;
	}
}
