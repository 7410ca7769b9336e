// Stand-in for the Bukkit API (not the real one): the block types this project meets, by numeric id.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), LOG(17), LEAVES(18), LONG_GRASS(31);

	private final int id;

	private Material(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) return material;
		}
		return null;
	}
}
