/*
 * Records the blocks a tree generator asks to place as SimpleBlock states in a list, and then
 * writes or logs them. It is passed to the world's tree generator, which calls the set methods
 * with each position, type id and data. After growth, updateAll can write the recorded states into
 * the world, and saveToCoreProtect hands the grower's name, the growth-point state and the
 * recorded list to the CoreProtect queue as one structure-grow entry.
 */
package com.elsator.treegen;

import java.util.ArrayList;
import java.util.List;

import net.coreprotect.consumer.Queue;

import org.bukkit.BlockChangeDelegate;
import org.bukkit.Location;
import org.bukkit.TreeType;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;

public class CoreProtectHandler extends Queue implements BlockChangeDelegate {
	/**
	 * Filled in the order of the set calls and never cleared, so each handler serves one tree.
	 */
	private List<BlockState> changedBlocks = new ArrayList<BlockState>();
	private Location grown;
	private Player grower;
	public CoreProtectHandler(Player player, Location location, TreeType tree) {
		grown = location;
		grower = player;
	}
	public void saveToCoreProtect(){
		// The state of the growth point is read now, at save time, so it reflects whatever stands
		// there after generation and any updateAll.
		queueStructureGrow(grower.getName(), grown.getBlock().getState(), changedBlocks);
	}
	public void updateAll(){
		for (BlockState state : changedBlocks) {
			state.update();
		}
	}
	public int getCount(){
		return changedBlocks.size();
	}
	/**
	 * True once at least one block has been recorded.
	 */
	public boolean result(){
		if (getCount() > 0) return true;
		return false;
	}
	@Override
	public int getHeight() {
		return 0;
	}
	@Override
	public int getTypeId(int x, int y, int z) {
		return 0;
	}
	@Override
	public boolean isEmpty(int x, int y, int z) {
		return changedBlocks.isEmpty();
	}
	@Override
	public boolean setRawTypeId(int x, int y, int z, int id) {
		setTypeIdAndData(x, y, z, id, 0);
		return false;
	}
	@Override
	public boolean setRawTypeIdAndData(int x, int y, int z, int id, int data) {
		setTypeIdAndData(x, y, z, id, data);
		return false;
	}
	@Override
	public boolean setTypeId(int x, int y, int z, int id) {
		setTypeIdAndData(x, y, z, id, 0);
		return true;
	}
	@Override
	public boolean setTypeIdAndData(int x, int y, int z, int typeid, int rawdata) {
		// The data is cast to byte, keeping its low eight bits, and the world comes from the
		// growth point, so every recorded block is placed in that world.
		changedBlocks.add(new SimpleBlock(x, y, z, grown.getWorld(), typeid, (byte) rawdata));
		return true;
	}

}
