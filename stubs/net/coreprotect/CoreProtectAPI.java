// Stand-in for CoreProtect's API (not the real one): enabled while its plug-in is.
package net.coreprotect;

public class CoreProtectAPI {
	private final CoreProtect plugin;

	public CoreProtectAPI(CoreProtect plugin) {
		this.plugin = plugin;
	}
	public boolean isEnabled() {
		return plugin.isEnabled();
	}
}
