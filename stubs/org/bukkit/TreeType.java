// Stand-in for the Bukkit API (not the real one): the tree types, in the API's order.
package org.bukkit;

public enum TreeType {
	TREE, BIG_TREE, REDWOOD, TALL_REDWOOD, BIRCH, JUNGLE, SMALL_JUNGLE, COCOA_TREE, JUNGLE_BUSH,
	RED_MUSHROOM, BROWN_MUSHROOM, SWAMP, ACACIA, DARK_OAK, MEGA_REDWOOD, TALL_BIRCH
}
