// Stand-in for the Bukkit API (not the real one): what a tree generator writes its blocks to.
package org.bukkit;

public interface BlockChangeDelegate {
	public int getHeight();
	public int getTypeId(int x, int y, int z);
	public boolean isEmpty(int x, int y, int z);
	public boolean setRawTypeId(int x, int y, int z, int id);
	public boolean setRawTypeIdAndData(int x, int y, int z, int id, int data);
	public boolean setTypeId(int x, int y, int z, int id);
	public boolean setTypeIdAndData(int x, int y, int z, int id, int data);
}
