// Stand-in for the Bukkit API (not the real one): a plug-in with a data folder and a config.yml in it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;
	private boolean enabled;

	/**
	 * What the server does on loading: hands the plug-in the server and its data folder, then
	 * enables it.
	 */
	public final void enable(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
		enabled = true;
		onEnable();
	}
	public void onEnable() {
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
	/**
	 * Copies the config.yml bundled with the plug-in into its data folder unless one is there.
	 */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}
	public void reloadConfig() {
		try {
			// A missing file throws here, and absent keys get no bundled defaults, unlike Bukkit.
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public Server getServer() {
		return server;
	}
	@Override
	public boolean isEnabled() {
		return enabled;
	}
}
