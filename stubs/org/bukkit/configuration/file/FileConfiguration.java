// Bukkit 1.8 API stand-in, written from the calls of OmegaTreasure and the stand-in server; see README.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// A flat YAML map of settings over a map of defaults.
public class FileConfiguration
{
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Map<String, Object> values = new LinkedHashMap<>();
	private boolean copyDefaults;
	
	public FileConfiguration options()
	{
		return this;
	}
	
	public FileConfiguration copyDefaults(boolean copyDefaults)
	{
		this.copyDefaults = copyDefaults;
		return this;
	}
	
	public boolean getBoolean(String path)
	{
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return Boolean.TRUE.equals(value);
	}
	
	public void addDefaults(InputStream in)
	{
		read(in, defaults);
	}
	
	public void load(File file)
	{
		// A missing file is passed over silently here and the settings stay empty, where Bukkit's
		// FileConfiguration.load throws FileNotFoundException.
		if (file.exists())
		{
			try (InputStream in = Files.newInputStream(file.toPath()))
			{
				read(in, values);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}
	
	public void save(File file)
	{
		Map<String, Object> all = new LinkedHashMap<>();
		if (copyDefaults)
		{
			all.putAll(defaults);
		}
		all.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath()))
		{
			new Yaml(options).dump(all, out);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
	
	private static void read(InputStream in, Map<String, Object> into)
	{
		Map<String, Object> map = in == null ? null : new Yaml().load(in);
		if (map != null)
		{
			into.putAll(map);
		}
	}
}
