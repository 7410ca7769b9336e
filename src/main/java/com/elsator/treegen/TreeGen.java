/*
 * Handles the treegen command: ops can reload the config, and players with treegen.use scatter
 * trees in a square around themselves. Defaults come from the config and are overridden by the
 * arguments radius, type or weighted type list, density and probability. A boolean grid, shared
 * with findTrees, marks where trees grew so that new trees keep their spacing. Each free column is
 * searched downward for grass or dirt, a type is picked, the probability is rolled, a replaceable
 * block above is cleared and a tree is generated, logged through CoreProtectHandler when that
 * integration is active.
 */
package com.elsator.treegen;

import net.coreprotect.CoreProtect;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class TreeGen extends JavaPlugin {
	@Override
	public void onEnable() {
		saveDefaultConfig();
	}
	
	/**
	 * Scans the square of cells within radius of (x, y), clipped to the grid bounds, and returns
	 * true on the first marked cell; for example x=0 and radius=4 checks rows 0 to 4 only.
	 */
	public boolean findTrees(int x, int y, int radius, boolean[][] grid) {
			for (int i = x - radius; i <= x + radius; i++) {
				for (int j = y - radius; j <= y + radius; j++) {
					if (i < grid.length && i >= 0 && j >= 0 && j < grid[i].length
							&& grid[i][j])
						return true;
				}
			}
			return false;
		}
	/**
	 * Adds up the weight column; {{0,3},{2,1}} gives 4, and an empty array gives 0.
	 */
	public int sum(int types[][]){
		int total = 0;
		for (int i = 0; i < types.length; i++) {
			total += types[i][1];
		}
		return total;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (label.equalsIgnoreCase("treegen")) {
			// A non-op player sending reload falls to the player branch, where "reload" fails as a
			// radius with "Not a valid number".
			if (args.length > 0 && args[0].equalsIgnoreCase("reload")
					&& sender.isOp()) {
				reloadConfig();
				sender.sendMessage("TreeGen config reloaded.");
			} else if (sender instanceof Player) {
				if (args.length > 0 && args[0].equalsIgnoreCase("help"))
					return false;
				Player player = (Player)sender;
				if (!player.hasPermission("treegen.use")) {
					player.sendMessage(ChatColor.RED + "ACCESS DENIED!");
					return true;
				}
				if (args.length > 0) {
					FileConfiguration config = getConfig();

					int radius = config.getInt("default.radius", 20);
					int density = config.getInt("default.density", 4);
					double probability = config.getDouble("default.probability",1.0);
					TreeType type = TreeType.TREE;
					int[][] types = null;

					Plugin plugin = getServer().getPluginManager().getPlugin("CoreProtect");
					// Short-circuit order keeps the cast to CoreProtect from running unless the
					// plugin exists, is enabled and has that class.
					boolean coreprotectapi = (config.getBoolean("integrate-with-coreprotect") && plugin != null && plugin.isEnabled() && (plugin instanceof CoreProtect) && ((CoreProtect)plugin).getAPI().isEnabled());

					try {
						if (args.length > 1) {
							// A numeric second argument indexes TreeType.values(); an out-of-range
							// index is caught below and the valid indices are listed.
							type = TreeType.values()[Integer.parseInt(args[1])];
						}
					} catch (NumberFormatException e) {
						// A non-numeric type is read as a list of type*ratio entries, with the
						// ratio defaulting to 1; for example "0*3,2" gives {{0,3},{2,1}}. A single
						// entry without a comma is rejected, and the indices are checked only when
						// picked.
						String typestring[] = args[1].split(",");
						if (typestring.length > 1) {
							types = new int[typestring.length][2];
							for (int i = 0; i < typestring.length; i++) {
								// The asterisk is escaped because split takes a regular
								// expression.
								String typepair[] = typestring[i].split("\\*");
								if (typepair.length > 0) {
									try {
										types[i][0] = Integer.parseInt(typepair[0]);
										if (typepair.length > 1)
											types[i][1] = Integer
													.parseInt(typepair[1]);
										else
											types[i][1] = 1;
									} catch (NumberFormatException ex) {
										player.sendMessage("Error: For randomised different tree types, use the format <type>*[ratio],<type>*[ratio],...");
										return false;
									}
								} else {
									player.sendMessage("Error: For randomised different tree types, use the format <type>*[ratio],<type>*[ratio],...");
									return false;
								}
							}
						} else {
							player.sendMessage("Error: For randomised different tree types, use the format <type>*[ratio],<type>*[ratio],...");
							return false;
						}
					}catch(ArrayIndexOutOfBoundsException ex){
						player.sendMessage(ChatColor.RED + "Invalid tree type.");
						StringBuilder sb = new StringBuilder("Valid tree types: ");
						for (int i = 0; i < TreeType.values().length; i++) {
							if (i != 0) sb.append(", ");
							sb.append(i+":"+TreeType.values()[i].name());
						}
						player.sendMessage(sb.toString());
						return false;
					}

					try {
						if (args.length > 0)
							radius = Integer.parseInt(args[0]);
						if (args.length > 2)
							density = Integer.parseInt(args[2]);
						if (args.length > 3)
							probability = Double.parseDouble(args[3]);
					} catch (NumberFormatException e) {
						player.sendMessage(ChatColor.RED
								+ "Not a valid number.");
						return false;
					}

					// max-radius is read without a default, so a config that lacks it yields 0.
					if (radius >= 0 && density >= 0) {
						int maxradius = config.getInt("max-radius");
						if (radius > maxradius) {
							player.sendMessage(ChatColor.RED + "Radius too big (>" + maxradius + ").");
							return false;
						}
						
						Location loc = player.getLocation();
						World w = player.getWorld();
						
						int x = loc.getBlockX();
						int y = loc.getBlockY();
						int z = loc.getBlockZ();
						
						// Cell (i, j) maps to world column (x-radius+i, z-radius+j); radius 20
						// gives a 41 by 41 grid whose cell 0 sits at x-20.
						boolean result[][] = new boolean[2*radius + 1][2*radius + 1];
						int count = 0;
						for (int i = 0; i <= 2*radius; i++) {
							for (int j = 0; j <= 2*radius; j++) {
								// A cell is skipped when a tree grew within density cells in both
								// axes; only cells already visited can be marked.
								if (!findTrees(i, j, density, result)) {
									
									int terminate = config.getInt("terminate-at-height", 30); //get the lowest possible y to get to
									int height = w.getHighestBlockYAt(x-radius+i, z-radius+j); //starting height (top of grassblock)
									if (config.getBoolean("player-height.enabled", false)){ //now predefined range relative to preset, if enabled
										terminate = y - config.getInt("player-height.minus", 50);
										height = Math.min(y + config.getInt("player-height.plus", 30), height);
									}
									if (!config.getBoolean("pass-through-blocks", true)){
										terminate = height-1; //if objects on top of grass counts, set it to only search the top block
									}
									search:
										for (int k = height; k > terminate; k--) { //search from top down to terminate
											Material material = w.getBlockAt(x-radius+i, k, z-radius+j).getType();
											if (material == Material.GRASS || material == Material.DIRT) {
												//type of tree
												if (types != null) {
													// Weighted pick: with weights 3 and 1, rand 3.2
													// passes the running total 3 and lands below 4,
													// choosing the second type. Without a list, type
													// keeps its single value.
													double rand = Math.random()*sum(types);
													int total = 0;
													for (int l = 0; l < types.length; l++) {
														total += types[l][1];
														if (rand < total) {
															try {
																// An invalid index ends the command here: trees
																// already grown stay, and no count is sent.
																type = TreeType.values()[types[l][0]];
															}catch(ArrayIndexOutOfBoundsException ex){
																player.sendMessage(ChatColor.RED + "Invalid tree type.");
																StringBuilder sb = new StringBuilder("Valid tree types: ");
																for (int m = 0; m < TreeType.values().length; m++) {
																	if (m != 0) sb.append(", ");
																	sb.append(m+":"+TreeType.values()[m].name());
																}
																player.sendMessage(sb.toString());
																return false;
															}
															break;
														}
													}
												}
												//probablility
												if (probability >= 1.0 || (probability > 0 && Math.random() < probability)) {
													Block above = w.getBlockAt(x-radius+i, k+1, z-radius+j);
													// Entries in allow-replace must be lowercase
													// material names to match.
													if (config.getStringList("allow-replace").contains(above.getType().toString().toLowerCase()))
														above.setType(Material.AIR,false); //remove replaceable blocks (eg. long grass)
													//grow
													Location grown = above.getLocation();
													CoreProtectHandler handler = null;
													if (coreprotectapi){
														handler = new CoreProtectHandler(player, grown, type);
														// The generator places its blocks through the
														// handler, which records them; when
														// needs-manual-updating is set, updateAll writes the
														// recorded states to the world.
														result[i][j] = w.generateTree(grown, type, handler);
													}else result[i][j] = w.generateTree(grown, type);
													// Only successful generations are marked in the grid
													// and counted.
													if (result[i][j]) {
														if (coreprotectapi){
															if (config.getBoolean("needs-manual-updating")) handler.updateAll();
															handler.saveToCoreProtect();
														}
														count++;
													}
													
												}
												break search;
											}
										}
								}
							}
						}
						player.sendMessage("Generated "+count+" trees.");
						return true;
					} else {
						player.sendMessage(ChatColor.RED
								+ "Not a valid positive integer.");
						return false;
					}
				}else return false;
			} else {
				// Any non-player sender that is not reloading ends up here.
				sender.sendMessage(ChatColor.RED
						+ "Only players can use this command.");
			}
		}
		// Every path that reaches here, including reload, reports success to Bukkit.
		return true;
	}
}
