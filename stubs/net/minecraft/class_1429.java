package net.minecraft;

/** Stand-in for Minecraft's animal (not served here). */
public class class_1429 extends class_1314 {
	private final int breedingAge;

	public class_1429(int breedingAge) {
		this.breedingAge = breedingAge;
	}

	public int method_5618() {
		return breedingAge;
	}
}
