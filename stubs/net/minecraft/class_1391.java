package net.minecraft;

/** Stand-in for Minecraft's tempt goal (not served here): a player holding food is always in reach. */
public class class_1391 {
	private final class_1314 mob;

	public class_1391(class_1314 mob) {
		this.mob = mob;
	}

	public boolean method_6264() {
		return true;
	}

	public boolean method_6266() {
		return true;
	}
}
