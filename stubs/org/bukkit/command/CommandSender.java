// Stand-in for the Bukkit API (not the real one): who sends a command; all it is sent is printed
// and kept in sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	public final List<String> sent = new ArrayList<String>();
	private boolean op;

	public CommandSender(boolean op) {
		this.op = op;
	}
	public void sendMessage(String message) {
		sent.add(message);
		System.out.println(message);
	}
	public boolean isOp() {
		return op;
	}
	public void setOp(boolean op) {
		this.op = op;
	}
}
