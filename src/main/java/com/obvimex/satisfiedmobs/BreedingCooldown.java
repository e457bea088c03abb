package com.obvimex.satisfiedmobs;

import net.minecraft.class_1429;

/**
 * Shared check for "this mob just bred and is still on its cooldown", used by
 * the tempt-goal mixin.
 */
public final class BreedingCooldown {
	private BreedingCooldown() {
	}

	/**
	 * @return false for anything that is not an animal (including null), true
	 *         for animals whose age is still positive.
	 */
	public static boolean active(Object mob) {
		// The pattern binding turns null or non-animal input into false without a separate check.
		return mob instanceof class_1429 animal
				&& animal.method_5618() > 0;
	}
}
