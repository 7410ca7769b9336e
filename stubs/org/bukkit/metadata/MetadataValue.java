// Stand-in for the Bukkit API (not the real one).
package org.bukkit.metadata;

public interface MetadataValue {
}
