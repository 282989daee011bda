package com.h5g.math.util;

import java.util.Random;

/**
 * The engine's random numbers; a seeded one repeats a run.
 */
public class Rng {

	private final Random random;

	public Rng() {
		random = new Random();
	}

	public Rng(long seed) {
		random = new Random(seed);
	}

	/**
	 * @return a uniform int in [0, limit)
	 */
	public int nextRangeLimitedInt(int limit) {
		// limit must be positive, or Random.nextInt throws IllegalArgumentException.
		return random.nextInt(limit);
	}
}
