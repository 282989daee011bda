package com.h5g.math.util.logic;

import com.h5g.math.util.Rng;
import com.h5g.math.util.beans.Gaffe;

import java.util.List;

public class ReelStops {

	/**
	 * @return a uniform stop on each reel's strip
	 */
	public static int[] randomStops(Rng rng, int numberOfReels, byte[][] reelStrips) {
		int[] stops = new int[numberOfReels];
		for (int reel = 0; reel < numberOfReels; reel++) {
			// Each reel is bounded by its own strip's length, so strips may differ in size.
			stops[reel] = rng.nextRangeLimitedInt(reelStrips[reel].length);
		}
		return stops;
	}

	/**
	 * @return the gaffe's base stops, each taken within its strip's length, in a new array
	 */
	public static int[] gaffeBaseStops(Gaffe gaffe, byte[][] reelStrips) {
		return withinStrips(gaffe.getStops(), reelStrips);
	}

	/**
	 * @return the gaffe's stops for this free spin where it lists them, else random stops
	 */
	public static int[] gaffeBonusStops(Gaffe gaffe, byte[][] reelStrips, int spin, Rng rng, int numberOfReels) {
		List<int[]> bonusStops = gaffe.getBonusStops();
		// A null list, or a spin at or past the list's size, draws at random; spin counts from 0.
		if (bonusStops != null && spin < bonusStops.size()) {
			return withinStrips(bonusStops.get(spin), reelStrips);
		}
		return randomStops(rng, numberOfReels, reelStrips);
	}

	private static int[] withinStrips(int[] gaffeStops, byte[][] reelStrips) {
		// Sized by the gaffe, not by the reel count, so more stops than strips throws.
		int[] stops = new int[gaffeStops.length];
		for (int reel = 0; reel < stops.length; reel++) {
			// Example: stop 31 on a 30-stop strip becomes 1. A negative stop stays negative,
			// because Java's % keeps the sign.
			stops[reel] = gaffeStops[reel] % reelStrips[reel].length;
		}
		return stops;
	}
}
