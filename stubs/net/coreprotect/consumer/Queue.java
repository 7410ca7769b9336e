// Stand-in for CoreProtect's queue (not the real one): it records each logged grow, prints it and
// keeps it in logged.
package net.coreprotect.consumer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.BlockState;

public class Queue {
	public static final List<String> logged = new ArrayList<String>();

	protected void queueStructureGrow(String user, BlockState block, List<BlockState> blockList) {
		String grow = user + " grew a structure at " + block.getX() + "," + block.getY() + "," + block.getZ()
				+ " of " + blockList.size() + " blocks";
		logged.add(grow);
		System.out.println("CoreProtect: " + grow);
	}
}
