// Stand-in for the Bukkit API (not the real one): a YAML file read with SnakeYAML, its values found
// by dotted paths into sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<?, ?> root;

	public FileConfiguration(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			root = new Yaml().load(in);
		}
	}
	/**
	 * Bukkit falls back to defaults (a plug-in's bundled config.yml) for a missing key; this stub
	 * has no defaults, so a missing key gives null and the getters return def.
	 */
	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}
	public int getInt(String path) {
		return getInt(path, 0);
	}
	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}
	public double getDouble(String path, double def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}
	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}
	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}
}
