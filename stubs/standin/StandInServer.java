// Stand-in for the Minecraft server that loads Bukkit plugins (not rebuilt here; see README): it loads the plugin that
// plugin.yml names, enables it, routes its commands and fires events to its handlers, and keeps one world with one player.
package standin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager
{
	public final World world = new World();
	public final Player player = world.spawn(new Location(world, 0.5, 64, 0.5, 0, 30), Player.class);
	public final JavaPlugin plugin;
	private final Map<String, Object> commands;
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	
	// The plugin's data folder is plugins/<name>/ under root.
	@SuppressWarnings("unchecked")
	public StandInServer(File root) throws ReflectiveOperationException
	{
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(root, "plugins/" + description.get("name")));
		plugin.onEnable();
	}
	
	@Override
	public PluginManager getPluginManager()
	{
		return this;
	}
	
	@Override
	public void registerEvents(Listener listener, JavaPlugin owner)
	{
		for (Method method : listener.getClass().getMethods())
		{
			if (method.isAnnotationPresent(EventHandler.class))
			{
				handlers.put(method, listener);
			}
		}
	}
	
	@Override
	public void callEvent(Event event)
	{
		for (Map.Entry<Method, Listener> handler : handlers.entrySet())
		{
			if (handler.getKey().getParameterTypes()[0].isInstance(event))
			{
				try
				{
					handler.getKey().invoke(handler.getValue(), event);
				}
				catch (InvocationTargetException e)
				{
					throw new IllegalStateException("a handler failed", e.getCause());
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
	}
	
	// Hands "/label args" to the plugin when plugin.yml declares the command; false when it does not.
	public boolean dispatch(Player sender, String line)
	{
		String[] words = line.substring(1).split(" +");
		if (commands == null || !commands.containsKey(words[0]))
		{
			return false;
		}
		plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
