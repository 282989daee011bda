package com.h5g.math.util.logic;

import com.h5g.math.util.Rng;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Gaffe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Replacement {

	/**
	 * @return one schema, a symbol per reel, picked by weight, as a new array
	 */
	public static byte[] randomReplacement(Rng rng, int numberOfReels, byte[][] schemas, ArrayList<Integer> weights) {
		// copyOf returns a new array, so later writes never reach the schema. It cuts off or
		// zero-pads to numberOfReels.
		return Arrays.copyOf(schemas[WeightedTable.drawIndex(weights, rng)], numberOfReels);
	}

	/**
	 * Every cell showing the symbol takes its reel's replacement symbol.
	 */
	public static void performReplacement(byte[][] visibleWindow, byte[] replacement, int symbol) {
		for (int reel = 0; reel < visibleWindow.length; reel++) {
			for (int stop = 0; stop < visibleWindow[reel].length; stop++) {
				// Compares a byte with the int symbol, so a symbol outside the byte range never
				// matches.
				if (visibleWindow[reel][stop] == symbol) {
					// Writes in place. replacement needs an entry for every reel of the window.
					visibleWindow[reel][stop] = replacement[reel];
				}
			}
		}
	}

	/**
	 * @return the gaffe's replacement for this free spin where it lists one, else a random one
	 */
	public static byte[] gaffeBonusReplacement(Gaffe gaffe, int spin, Rng rng, int numberOfReels, byte[][] schemas, ArrayList<Integer> weights) {
		List<byte[]> bonusReplacements = gaffe.getBonusReplacements();
		if (bonusReplacements != null && spin < bonusReplacements.size()) {
			// Returns the gaffe's array itself, unlike the copy on the random path.
			return bonusReplacements.get(spin);
		}
		return randomReplacement(rng, numberOfReels, schemas, weights);
	}
}
