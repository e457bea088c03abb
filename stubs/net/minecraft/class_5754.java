package net.minecraft;

/** Stand-in for Minecraft's follow-temptation task (not served here): a player holding food is always in reach. */
public class class_5754 {
	public boolean method_33195(class_3218 level, class_1314 mob, long gameTime) {
		return true;
	}

	public void method_33197(class_3218 level, class_1314 mob, long gameTime) {
		mob.tempted = true;
	}
}
