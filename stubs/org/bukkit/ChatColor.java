// Stand-in for the Bukkit API (not the real one): chat colours, printed as their colour codes.
package org.bukkit;

public enum ChatColor {
	RED('c');

	private final char code;

	private ChatColor(char code) {
		this.code = code;
	}
	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
