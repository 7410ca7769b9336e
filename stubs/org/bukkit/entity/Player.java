// Stand-in for the Bukkit API (not the real one): a player; ops hold the plug-in's permissions, as
// its plugin.yml says with default: op.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final String name;
	private Location location;

	public Player(String name, Location location) {
		super(false);
		this.name = name;
		this.location = location;
	}
	public String getName() {
		return name;
	}
	public Location getLocation() {
		return location;
	}
	public World getWorld() {
		return location.getWorld();
	}
	public boolean hasPermission(String permission) {
		return isOp();
	}
	public void teleport(Location location) {
		this.location = location;
	}
}
