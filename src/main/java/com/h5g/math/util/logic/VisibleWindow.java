package com.h5g.math.util.logic;

import java.util.Arrays;

public class VisibleWindow {

	/**
	 * @return each reel's column, read down its strip from its stop, as tall as the height
	 */
	public static byte[][] generateVisibleWindow(int[] stops, byte[][] reelStrips, int numberOfReels, int height) {
		int[] heights = new int[numberOfReels];
		Arrays.fill(heights, height);
		return generateVisibleWindow(stops, reelStrips, numberOfReels, heights);
	}

	/**
	 * @return each reel's column, read down its strip from its stop and wrapping round the
	 * strip's end, as tall as its height
	 */
	public static byte[][] generateVisibleWindow(int[] stops, byte[][] reelStrips, int numberOfReels, int[] heights) {
		byte[][] visibleWindow = new byte[numberOfReels][];
		for (int reel = 0; reel < numberOfReels; reel++) {
			// Reels may differ in height. A column taller than its strip repeats symbols.
			visibleWindow[reel] = new byte[heights[reel]];
			for (int stop = 0; stop < heights[reel]; stop++) {
				// The modulo wraps past the strip's end. Example: strip {1, 2, 3}, stop 2 and
				// height 4 give 3, 1, 2, 3.
				visibleWindow[reel][stop] = reelStrips[reel][(stops[reel] + stop) % reelStrips[reel].length];
			}
		}
		return visibleWindow;
	}
}
