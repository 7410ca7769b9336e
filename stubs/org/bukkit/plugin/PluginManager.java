// Stand-in for the Bukkit API (not the real one): the server's plug-ins by name.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}
	public void addPlugin(String name, Plugin plugin) {
		plugins.put(name, plugin);
	}
}
