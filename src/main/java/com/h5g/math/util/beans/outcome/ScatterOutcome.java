package com.h5g.math.util.beans.outcome;

import java.util.List;

/**
 * A symbol shown at some positions ({reel, row}), with a value.
 */
public class ScatterOutcome extends Outcome {

	private int symbol;
	/**
	 * evaluateBonus stores the free spins won here.
	 */
	private int value;
	/**
	 * Each entry is {reel, row} in the visible window.
	 */
	private List<int[]> positions;

	public ScatterOutcome(int symbol, int value, List<int[]> positions) {
		this.symbol = symbol;
		this.value = value;
		this.positions = positions;
	}

	public int getSymbol() {
		return symbol;
	}

	public int getValue() {
		return value;
	}

	public List<int[]> getPositions() {
		return positions;
	}
}
