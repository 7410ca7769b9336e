// Stand-in for the CoreProtect plug-in (not the real one): loaded by the stand-in server before
// TreeGen, it offers its API.
package net.coreprotect;

import org.bukkit.plugin.java.JavaPlugin;

public class CoreProtect extends JavaPlugin {
	public CoreProtectAPI getAPI() {
		return new CoreProtectAPI(this);
	}
}
