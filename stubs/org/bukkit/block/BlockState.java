// Stand-in for the Bukkit API (not the real one): a snapshot of a block, written back by update.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.MaterialData;
import org.bukkit.metadata.Metadatable;

public interface BlockState extends Metadatable {
	public Block getBlock();
	public Chunk getChunk();
	public MaterialData getData();
	public byte getLightLevel();
	public Location getLocation();
	public Location getLocation(Location loc);
	public byte getRawData();
	public Material getType();
	public int getTypeId();
	public World getWorld();
	public int getX();
	public int getY();
	public int getZ();
	public boolean isPlaced();
	public void setData(MaterialData data);
	public void setRawData(byte data);
	public void setType(Material type);
	public boolean setTypeId(int type);
	public boolean update();
	public boolean update(boolean force);
	public boolean update(boolean force, boolean applyPhysics);
}
