package net.minecraft;

/** Stand-in for Minecraft's path-finding mob (not served here). */
public class class_1314 extends class_1308 {
	/** Stands in for the brain's "is tempted" memory. */
	public boolean tempted;
}
