/*
 * Drives the TreeGen plug-in through the stub Server and checks what comes back. Each test gets a
 * fresh server rooted in a temporary folder, which writes plugins/TreeGen/config.yml, and ops the
 * player. run then types lines, and the test checks the messages the sender got, blocks in the
 * flat world (grass at y 64, so trees root at y 65), printed output and Queue.logged. set rewrites
 * one config key and reloads it, so a config change holds only for the calls after it in the same
 * test.
 */
package com.elsator.treegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.coreprotect.consumer.Queue;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server, which loads TreeGen from plugin.yml, and types commands into it.
 */
public class TreeGenTest {
	/**
	 * The stub server sends this when onCommand returns false: it is plugin.yml's usage with
	 * <command> replaced by the typed label.
	 */
	private static final String USAGE = "/treegen <radius> [type or type*ratio,...] [density] [probability]\n/treegen reload";
	private static final String INVALID = ChatColor.RED + "Invalid tree type.";
	private static final String FORMAT = "Error: For randomised different tree types, use the format <type>*[ratio],<type>*[ratio],...";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;

	@Before
	public void start() throws Exception {
		// logged is static and outlives each Server, so without this, grows from earlier tests
		// would break the counts in coreProtectLogsEachTree.
		Queue.logged.clear();
		server = new Server(folder.getRoot());
		// The player starts without op, and the stub's hasPermission is just isOp.
		server.run("op");
	}
	private List<String> run(String line) {
		return server.run(line);
	}
	private Material at(int x, int y, int z) {
		return server.world.getBlockAt(x, y, z).getType();
	}
	/** Sets a key in plugins/TreeGen/config.yml and reloads it from the console. */
	private void set(String key, String value) throws Exception {
		Path file = new File(folder.getRoot(), "plugins/TreeGen/config.yml").toPath();
		// With (?m), ^ matches at every line start, so each line holding the key, at any indent,
		// keeps its indent and colon and gets the new value, e.g. "  enabled: false" becomes "
		// enabled: true"; a key with no line is left unset.
		String text = new String(Files.readAllBytes(file), "UTF-8").replaceAll("(?m)^(\\s*" + key + ":).*", "$1 " + value);
		Files.write(file, text.getBytes("UTF-8"));
		// Typed without a slash, so the console sends it, and this reply must be its only message.
		assertEquals(Arrays.asList("TreeGen config reloaded."), run("treegen reload"));
	}

	@Test
	public void enableWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
		File config = new File(folder.getRoot(), "plugins/TreeGen/config.yml");
		assertTrue(new String(Files.readAllBytes(config.toPath()), "UTF-8").contains("max-radius: 50"));
		Files.write(config.toPath(), "max-radius: 1\n".getBytes("UTF-8"));
		// A second server on the same folder must keep the edited file rather than copy the
		// default back, so radius 2 fails against a limit of 1.
		server = new Server(folder.getRoot());
		server.run("op");
		assertEquals(Arrays.asList(ChatColor.RED + "Radius too big (>1).", USAGE), run("/treegen 2"));
	}
	@Test
	public void growSpacesTreesByDensity() {
		assertEquals(Arrays.asList("Generated 9 trees."), run("/treegen 5"));
		for (int x = -6; x <= 6; x++) {
			for (int z = -6; z <= 6; z++) {
				boolean tree = x % 5 == 0 && z % 5 == 0 && Math.abs(x) < 6 && Math.abs(z) < 6;
				assertEquals(x + "," + z, tree ? Material.LOG : Material.AIR, at(x, 65, z));
			}
		}
		// Type 0, density 4, probability 0 grows none.
		assertEquals(Arrays.asList("Generated 0 trees."), run("/treegen 5 0 4 0"));
	}
	@Test
	public void typeIndexPicksTheTreeOrListsTheTypes() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The stub world prints the tree type it grows, so stdout is captured to see that index 15
		// became TALL_BIRCH; finally restores it even on failure.
		System.setOut(new PrintStream(printed));
		try {
			assertEquals(Arrays.asList("Generated 1 trees."), run("/treegen 0 15"));
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Grew TALL_BIRCH at 0,65,0"));
		List<String> sent = run("/treegen 5 16");
		assertEquals(INVALID, sent.get(0));
		// The list pairs each index with its TreeType name in enum order, from 0 to 15.
		assertTrue(sent.get(1).startsWith("Valid tree types: 0:TREE, 1:BIG_TREE, 2:REDWOOD, "));
		assertTrue(sent.get(1).endsWith(", 14:MEGA_REDWOOD, 15:TALL_BIRCH"));
		assertEquals(USAGE, sent.get(2));
	}
	@Test
	public void mixDrawsByRatio() {
		assertEquals(Arrays.asList("Generated 9 trees."), run("/treegen 5 0*1,16*0"));
		assertEquals(INVALID, run("/treegen 5 16*1,0*0").get(0));
		// A single entry with no comma, a missing type, a non-numeric type and a non-numeric ratio
		// all give the format error.
		assertEquals(Arrays.asList(FORMAT, USAGE), run("/treegen 5 0*2"));
		assertEquals(Arrays.asList(FORMAT, USAGE), run("/treegen 5 *,5"));
		assertEquals(Arrays.asList(FORMAT, USAGE), run("/treegen 5 a,b"));
		assertEquals(Arrays.asList(FORMAT, USAGE), run("/treegen 5 3*x,5"));
	}
	@Test
	public void argumentErrorsSendTheUsage() {
		assertEquals(Arrays.asList(ChatColor.RED + "Not a valid number.", USAGE), run("/treegen 5 0 4 x"));
		assertEquals(Arrays.asList(ChatColor.RED + "Not a valid positive integer.", USAGE), run("/treegen -1"));
		assertEquals(Arrays.asList(ChatColor.RED + "Radius too big (>50).", USAGE), run("/treegen 51"));
		assertEquals(Arrays.asList(USAGE), run("/treegen"));
		assertEquals(Arrays.asList(USAGE), run("/treegen help"));
	}
	@Test
	public void searchDownAColumnFollowsTheConfig() throws Exception {
		// Long grass is where the player stands and stone one block east; the tree still grows at
		// 0,65,0, while the stone column at 1,65,0 gives none.
		run("setblock 0 65 0 long_grass");
		run("setblock 1 65 0 stone");
		assertEquals(Arrays.asList("Generated 1 trees."), run("/treegen 0"));
		assertEquals(Material.LOG, at(0, 65, 0));
		run("tp 1 65 0");
		assertEquals(Arrays.asList("Generated 0 trees."), run("/treegen 0"));
		set("terminate-at-height", "64");
		// Each run moves to a new x at least 3 from the last tree, whose 3x3 leaves reach one
		// block out. Terminate-at-height 64 then gives no tree on the grass at 64.
		run("tp 3 65 0");
		assertEquals(Arrays.asList("Generated 0 trees."), run("/treegen 0"));
		set("terminate-at-height", "30");
		set("enabled", "true");
		run("tp 3 200 0");
		assertEquals(Arrays.asList("Generated 0 trees."), run("/treegen 0"));
		run("tp 3 65 0");
		run("setblock 3 65 0 long_grass");
		set("pass-through-blocks", "false");
		// Long grass let a tree grow at 0,65,0 earlier; with pass-through-blocks false the same
		// grass now gives none.
		assertEquals(Arrays.asList("Generated 0 trees."), run("/treegen 0"));
	}
	@Test
	public void permissionConsoleAndReload() throws Exception {
		run("deop");
		assertEquals(Arrays.asList(ChatColor.RED + "ACCESS DENIED!"), run("/treegen 5"));
		assertEquals(Arrays.asList(ChatColor.RED + "Only players can use this command."), run("treegen 5"));
		run("op");
		set("max-radius", "1");
		assertEquals(ChatColor.RED + "Radius too big (>1).", run("/treegen 2").get(0));
	}
	@Test
	public void coreProtectLogsEachTree() throws Exception {
		run("/treegen 0");
		// 13 is the stub tree's 4 logs plus 9 leaves, logged at its trunk base.
		assertEquals(Arrays.asList("Steve grew a structure at 0,65,0 of 13 blocks"), Queue.logged);
		assertEquals(Material.LEAVES, at(1, 69, 1));
		set("needs-manual-updating", "false");
		run("tp 9 65 0");
		run("/treegen 0");
		assertEquals("Steve grew a structure at 9,65,0 of 13 blocks", Queue.logged.get(1));
		// With needs-manual-updating false, the grow is still logged but the trunk base stays air.
		assertEquals(Material.AIR, at(9, 65, 0));
		set("integrate-with-coreprotect", "false");
		run("tp 18 65 0");
		run("/treegen 0");
		assertEquals(2, Queue.logged.size());
		assertEquals(Material.LOG, at(18, 65, 0));
	}
}
