// Stand-in for the Bukkit API (not the real one): one block of the stand-in world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

import com.elsator.treegen.SimpleBlock;

public class Block {
	private final World world;
	private final int x, y, z;
	private int type;
	private byte data;

	public Block(World world, int x, int y, int z, Material type) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type.getId();
	}
	public Material getType() {
		return Material.getMaterial(type);
	}
	public boolean setType(Material type, boolean applyPhysics) {
		return setTypeId(type.getId(), applyPhysics);
	}
	/**
	 * Ignores applyPhysics, unlike Bukkit, which applies physics when it is true.
	 */
	public boolean setTypeId(int type, boolean applyPhysics) {
		this.type = type;
		return true;
	}
	public void setData(byte data, boolean applyPhysics) {
		this.data = data;
	}
	public Location getLocation() {
		return new Location(world, x, y, z);
	}
	/**
	 * A detached snapshot of position, type and data: the plug-in's SimpleBlock is that snapshot.
	 */
	public BlockState getState() {
		return new SimpleBlock(x, y, z, world, type, data);
	}
}
