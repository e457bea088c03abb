/*
 * Fabric entry point that only logs a startup message; its logger is also used by the tempt-goal
 * mixin to report reflection failures.
 */
package com.obvimex.satisfiedmobs;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SatisfiedMobs implements ModInitializer {
	public static final String MOD_ID = "satisfiedmobs";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Satisfied Mobs loaded - bred animals will ignore food until they can breed again.");
	}
}
