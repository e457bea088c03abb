/*
 * Prints one line per argument with the goal, task flag and task results.
 */
package net.minecraft.server;

import net.minecraft.class_1314;
import net.minecraft.class_1391;
import net.minecraft.class_1429;
import net.minecraft.class_3218;
import net.minecraft.class_5754;

/** Stand-in for the Minecraft game (not served here): shows each mob food through both AIs. */
public class Main {
	public static void main(String[] args) {
		class_3218 level = new class_3218();
		for (String arg : args) {
			class_1314 mob = arg.equals("mob") ? new class_1314() : new class_1429(Integer.parseInt(arg));
			class_1391 goal = new class_1391(mob);
			class_5754 task = new class_5754();
			task.method_33197(level, mob, 0);
			System.out.println(arg + ": goal starts " + goal.method_6264() + ", goal continues " + goal.method_6266()
					+ ", task tempted " + mob.tempted + ", task continues " + task.method_33195(level, mob, 0));
		}
	}
}
