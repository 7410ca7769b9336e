/*
 * A detached BlockState that holds only coordinates, a world, a numeric type id and a data byte,
 * and stands for a block to be written later. Only the location, type and data accessors return
 * values built from these fields. Metadata, block, chunk, light and the location-filling getter
 * return null, false or 0. Writing happens only through update or update(boolean), which look up
 * the live world block and set its type and data.
 */
package com.elsator.treegen;

import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.material.MaterialData;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class SimpleBlock implements BlockState{
	private World world;
	/**
	 * Block coordinates and the raw numeric type id, matching the world's getBlockAt arguments.
	 */
	private int x, y, z, type;
	private byte materialdata;
	
	public SimpleBlock(int x, int y, int z, World world, int type, byte data){
		this.x = x;
		this.y = y;
		this.z = z;
		this.world = world;
		this.type = type;
		this.materialdata = data;
	}
	/**
	 * Defaults the data byte to 0.
	 */
	public SimpleBlock(int x, int y, int z, World world, int type){
		this(x,y,z,world,type, (byte) 0);
	}
	@Override
	public List<MetadataValue> getMetadata(String key) {
		return null;
	}
	@Override
	public boolean hasMetadata(String key) {
		return false;
	}
	@Override
	public void removeMetadata(String key, Plugin owner) {
		
	}
	@Override
	public void setMetadata(String key, MetadataValue value) {
		
	}
	@Override
	public Block getBlock() {
		return null;
	}
	@Override
	public Chunk getChunk() {
		return null;
	}
	@Override
	public MaterialData getData() {
		// A new MaterialData is built on each call, so changing the returned object does not
		// change this state.
		return new MaterialData(type, materialdata);
	}
	@Override
	public byte getLightLevel() {
		return 0;
	}
	@Override
	public Location getLocation() {
		return new Location(world, x,y,z);
	}
	@Override
	public Location getLocation(Location loc) {
		return null;
	}
	@Override
	public byte getRawData() {
		return materialdata;
	}
	@Override
	public Material getType() {
		// Resolves the Material from the stored numeric id; an id with no matching Material gives
		// null.
		return Material.getMaterial(getTypeId());
	}
	@Override
	public int getTypeId() {
		return type;
	}
	@Override
	public World getWorld() {
		return world;
	}
	@Override
	public int getX() {
		return x;
	}
	@Override
	public int getY() {
		return y;
	}
	@Override
	public int getZ() {
		return z;
	}
	@Override
	public boolean isPlaced() {
		// Placed here means only that a world was given; no check is made against the live block.
		if (world != null) return true;
		return false;
	}
	@Override
	public void setData(MaterialData data) {
		// Only the data byte is taken from the argument; its type id is not copied into this
		// state.
		materialdata = data.getData();
	}
	@Override
	public void setRawData(byte data) {
		materialdata = data;
	}
	@Override
	public void setType(Material material) {
		setTypeId(material.getId());
	}
	@Override
	public boolean setTypeId(int typeId) {
		type = typeId;
		return true;
	}
	@Override
	public boolean update() {
		// Writes without applying physics.
		return update(false);
	}
	@Override
	public boolean update(boolean applyPhysics) {
		// Needs a non-null world; the live block is looked up fresh at each call.
		Block b = world.getBlockAt(x, y, z);
		// Type is set before data, both with the same physics flag; the result reported is the
		// type call's, and the data call's outcome is not returned.
		boolean result = b.setTypeId(type, applyPhysics);
		b.setData(materialdata, applyPhysics);
		return result;
	}
	@Override
	public boolean update(boolean force, boolean applyPhysics) {
		return false;
	}

}
