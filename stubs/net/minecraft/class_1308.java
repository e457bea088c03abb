package net.minecraft;

/** Stand-in for Minecraft's mob (not served here). */
public class class_1308 {
}
