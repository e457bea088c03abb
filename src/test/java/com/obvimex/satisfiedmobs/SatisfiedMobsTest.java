/*
 * Runs the full launch through Knot with both output streams captured, then expects the load
 * message and one line per argument: age 6000 turns off the tempt goal and task, while age 0, age
 * -24000 and a plain mob leave them on.
 */
package com.obvimex.satisfiedmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.fabricmc.loader.Knot;

import org.junit.jupiter.api.Test;

class SatisfiedMobsTest {
	@Test
	void bredAnimalsIgnoreFoodThroughBothAis() throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		// Stderr joins the same buffer, so the log line is matched too.
		System.setErr(System.out);
		try {
			Knot.main(new String[] {"6000", "0", "-24000", "mob"});
		} finally {
			System.setOut(out);
			System.setErr(err);
		}

		assertEquals(List.of(
				"[main] INFO satisfiedmobs - Satisfied Mobs loaded - bred animals will ignore food until they can breed again.",
				"6000: goal starts false, goal continues false, task tempted false, task continues false",
				"0: goal starts true, goal continues true, task tempted true, task continues true",
				"-24000: goal starts true, goal continues true, task tempted true, task continues true",
				"mob: goal starts true, goal continues true, task tempted true, task continues true"),
				printed.toString().lines().toList());
	}
}
