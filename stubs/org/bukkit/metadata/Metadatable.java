// Stand-in for the Bukkit API (not the real one): what can carry metadata.
package org.bukkit.metadata;

import java.util.List;

import org.bukkit.plugin.Plugin;

public interface Metadatable {
	public List<MetadataValue> getMetadata(String key);
	public boolean hasMetadata(String key);
	public void removeMetadata(String key, Plugin owner);
	public void setMetadata(String key, MetadataValue value);
}
