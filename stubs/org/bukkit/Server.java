// Stand-in for the Bukkit server (not the real one), and the start: it loads the CoreProtect
// stand-in, then the plug-in that plugin.yml names, into the plugins folder; it has one flat world
// and one player, not op, on the grass at 0,65,0, and takes typed lines until stop or the end of
// input. "/cmd args" is sent by the player; op, deop, tp x y z and setblock x y z material set the
// scene; any other line is a command from the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.coreprotect.CoreProtect;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<?, ?> commands;
	private final JavaPlugin plugin;
	public final World world = new World();
	public final Player player = new Player("Steve", new Location(world, 0, 65, 0));
	public final CommandSender console = new CommandSender(true);

	public Server(File folder) throws ReflectiveOperationException {
		load("CoreProtect", new CoreProtect(), folder);
		Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		load((String) description.get("name"), plugin, folder);
	}
	private void load(String name, JavaPlugin plugin, File folder) {
		pluginManager.addPlugin(name, plugin);
		plugin.enable(this, new File(folder, "plugins/" + name));
		System.out.println("Enabled " + name);
	}
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	/**
	 * Runs one typed line and gives what its sender was sent.
	 */
	public List<String> run(String line) {
		String[] words = line.trim().split("\\s+");
		CommandSender sender = words[0].startsWith("/") ? player : console;
		int before = sender.sent.size();
		try {
			if (words[0].isEmpty()) {
			} else if (words[0].equals("op") || words[0].equals("deop")) {
				player.setOp(words[0].equals("op"));
			} else if (words[0].equals("tp")) {
				player.teleport(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]),
						Double.parseDouble(words[3])));
			} else if (words[0].equals("setblock")) {
				world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))
						.setType(Material.valueOf(words[4].toUpperCase()), false);
			} else {
				String label = sender == player ? words[0].substring(1) : words[0];
				// Commands are found only by their lower-cased name and run with no permission
				// check, unlike Bukkit, which also matches plugin.yml aliases and checks the
				// permission first.
				Map<?, ?> command = (Map<?, ?>) commands.get(label.toLowerCase());
				if (command == null)
					sender.sendMessage("Unknown command.");
				else if (!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length)))
					sender.sendMessage(((String) command.get("usage")).replace("<command>", label));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command.");
		}
		return new ArrayList<String>(sender.sent.subList(before, sender.sent.size()));
	}
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.run(line);
		}
	}
}
