// Stand-in for the Bukkit API (not the real one): a command that plugin.yml names.
package org.bukkit.command;

public class Command {
}
