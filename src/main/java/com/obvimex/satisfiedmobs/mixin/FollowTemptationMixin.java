/*
 * Injects at the head of two methods of the mixed-in class and asks BreedingCooldown about the mob
 * each time: while it reports the cooldown active, the boolean method returns false and the void
 * method returns at once; otherwise both run unchanged.
 */
package com.obvimex.satisfiedmobs.mixin;

import com.obvimex.satisfiedmobs.BreedingCooldown;

import net.minecraft.class_1314;
import net.minecraft.class_3218;
import net.minecraft.class_5754;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Keeps vanilla temptation following asleep while the mob is on breeding cooldown. */
@Mixin(class_5754.class)
public abstract class FollowTemptationMixin {

    @Inject(method = "method_33195(Lnet/minecraft/class_3218;Lnet/minecraft/class_1314;J)Z", at = @At("HEAD"), cancellable = true)
    private void satisfiedmobs$stopWhileOnBreedingCooldown(final class_3218 level, final class_1314 mob,
            final long gameTime, final CallbackInfoReturnable<Boolean> cir) {
        // Setting a return value on the cancellable callback ends the target with false before its
        // own checks run; when the cooldown is inactive nothing is set.
        if (BreedingCooldown.active(mob)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_33197(Lnet/minecraft/class_3218;Lnet/minecraft/class_1314;J)V", at = @At("HEAD"), cancellable = true)
    private void satisfiedmobs$skipStartWhileOnBreedingCooldown(final class_3218 level, final class_1314 mob,
            final long gameTime, final CallbackInfo ci) {
        // Cancelling skips the whole void body, so none of its effects happen for a mob on
        // cooldown.
        if (BreedingCooldown.active(mob)) {
            ci.cancel();
        }
    }
}
