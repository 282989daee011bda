/*
 * Base of every outcome: EngineResponse totals its credits, and SpinRecord totals the free spins
 * it awards.
 */
package com.h5g.math.util.beans.outcome;

public abstract class Outcome {

	private long creditsValue;
	private int spinsWon;

	public long getCreditsValue() {
		return creditsValue;
	}

	public void setCreditsValue(long creditsValue) {
		this.creditsValue = creditsValue;
	}

	/**
	 * @return the free spins this outcome awards
	 */
	public int getSpinsWon() {
		return spinsWon;
	}

	public void setSpinsWon(int spinsWon) {
		this.spinsWon = spinsWon;
	}
}
