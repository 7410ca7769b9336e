// Stand-in for the Bukkit API (not the real one): a flat world, dirt below y 64 and grass at 64 with
// air above, that keeps the blocks written to it, and grows one plain kind of tree for every type.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
	// The highest y of a block read or written so far; no block above it is anything but air.
	private int top = 64;

	public Block getBlockAt(int x, int y, int z) {
		List<Integer> key = Arrays.asList(x, y, z);
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(this, x, y, z, y < 64 ? Material.DIRT : y == 64 ? Material.GRASS : Material.AIR);
			blocks.put(key, block);
			top = Math.max(top, y);
		}
		return block;
	}
	public int getHighestBlockYAt(int x, int z) {
		int y = top;
		while (y > 0 && getBlockAt(x, y, z).getType() == Material.AIR) y--;
		return y;
	}
	public boolean generateTree(Location loc, TreeType type) {
		return generateTree(loc, type, null);
	}
	/**
	 * Grows a trunk of four logs with a 3x3 layer of leaves on top where loc is air on grass or dirt.
	 * With a delegate, every block goes to it instead of the world.
	 */
	public boolean generateTree(Location loc, TreeType type, BlockChangeDelegate delegate) {
		int x = loc.getBlockX(), y = loc.getBlockY(), z = loc.getBlockZ();
		Material soil = getBlockAt(x, y - 1, z).getType();
		if (getBlockAt(x, y, z).getType() != Material.AIR || (soil != Material.GRASS && soil != Material.DIRT))
			return false;
		// Every type gives the same 13 blocks, unlike Bukkit, where the shape follows the type.
		for (int i = 0; i < 4; i++) {
			set(delegate, x, y + i, z, Material.LOG);
		}
		for (int i = -1; i <= 1; i++) {
			for (int j = -1; j <= 1; j++) {
				set(delegate, x + i, y + 4, z + j, Material.LEAVES);
			}
		}
		System.out.println("Grew " + type + " at " + x + "," + y + "," + z);
		return true;
	}
	private void set(BlockChangeDelegate delegate, int x, int y, int z, Material material) {
		if (delegate != null) delegate.setTypeIdAndData(x, y, z, material.getId(), 0);
		else getBlockAt(x, y, z).setTypeId(material.getId(), false);
	}
}
