package com.h5g.math.util.beans.outcome;

/**
 * A ways win: the symbol type, its of-a-kind count, the reels it covers and its ways.
 */
public class WaysOutcome extends Outcome {

	private int type;
	/**
	 * Adds each symbol's quantity, so it can exceed the reels covered. Example from the tests: 1 +
	 * 2 + 1 + 1 = 5 on 4 reels.
	 */
	private int ofAKind;
	private int reelCount;
	/**
	 * Example from the tests: matching counts 2, 1, 2, 1 on four reels give 4 ways.
	 */
	private int ways;

	public WaysOutcome(int type, int ofAKind, int reelCount, int ways) {
		this.type = type;
		this.ofAKind = ofAKind;
		this.reelCount = reelCount;
		this.ways = ways;
	}

	public int getType() {
		return type;
	}

	public int getOfAKind() {
		return ofAKind;
	}

	public int getWays() {
		return ways;
	}
}
