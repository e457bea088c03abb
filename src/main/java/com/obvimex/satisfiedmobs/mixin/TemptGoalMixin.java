package com.obvimex.satisfiedmobs.mixin;

import com.obvimex.satisfiedmobs.BreedingCooldown;
import com.obvimex.satisfiedmobs.SatisfiedMobs;

import java.lang.reflect.Field;

import net.minecraft.class_1308;
import net.minecraft.class_1391;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * AI gate for goal-based mobs: keeps the tempt goal from starting, and from
 * continuing, while the tempted mob is on its breeding cooldown. The mob is
 * read from the goal's private field, resolved once by type.
 */
@Mixin(class_1391.class)
public abstract class TemptGoalMixin {
	/**
	 * Shared by every goal instance; volatile so a field resolved on one thread is seen by others,
	 * and racing resolves find the same field.
	 */
	@Unique
	private static volatile Field satisfiedmobs$mobField;

	/**
	 * Once set, never cleared: every later call returns null without retrying the lookup.
	 */
	@Unique
	private static volatile boolean satisfiedmobs$mobFieldMissing;

	@Inject(method = "method_6264", at = @At("HEAD"), cancellable = true)
	private void satisfiedmobs$skipWhileOnBreedingCooldown(CallbackInfoReturnable<Boolean> cir) {
		// Don't even look for a tempter with food in hand.
		if (BreedingCooldown.active(satisfiedmobs$mob())) {
			// Setting a return value at HEAD cancels the method, so the original check never runs.
			cir.setReturnValue(false);
		}
	}

	@Inject(method = "method_6266", at = @At("HEAD"), cancellable = true)
	private void satisfiedmobs$stopWhenBredMidChase(CallbackInfoReturnable<Boolean> cir) {
		// Stop if the cooldown started while the goal was already running.
		if (BreedingCooldown.active(satisfiedmobs$mob())) {
			cir.setReturnValue(false);
		}
	}

	// Null = effectively vanilla; the failure latch keeps a broken resolve off
	// the per-tick path.
	@Unique
	private Object satisfiedmobs$mob() {
		if (satisfiedmobs$mobFieldMissing) {
			return null;
		}

		Field field = satisfiedmobs$mobField;
		if (field == null) {
			field = satisfiedmobs$resolveMobField();
			if (field == null) {
				satisfiedmobs$mobFieldMissing = true;
				return null;
			}

			satisfiedmobs$mobField = field;
		}

		try {
			return field.get(this);
		} catch (IllegalAccessException e) {
			// A read failure also latches, so this warning is not repeated every tick.
			satisfiedmobs$mobFieldMissing = true;
			SatisfiedMobs.LOGGER.warn("Could not read TemptGoal's mob; leaving it as vanilla.", e);
			return null;
		}
	}

	@Unique
	private static Field satisfiedmobs$resolveMobField() {
		// Take the first field holding a mob; resolving by type keeps this
		// independent of the field's mapped name.
		for (Class<?> type = class_1391.class; type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field candidate : type.getDeclaredFields()) {
				if (class_1308.class.isAssignableFrom(candidate.getType())) {
					try {
						// The field is private; without this, get() throws IllegalAccessException.
						candidate.setAccessible(true);
						return candidate;
					} catch (RuntimeException e) {
						SatisfiedMobs.LOGGER.warn("Found TemptGoal's mob field but could not access it.", e);
						return null;
					}
				}
			}
		}

		SatisfiedMobs.LOGGER.warn("Could not locate TemptGoal's mob field; classic animals will behave as vanilla.");
		return null;
	}
}
