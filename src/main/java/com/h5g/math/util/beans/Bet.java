package com.h5g.math.util.beans;

public class Bet {

	/**
	 * Stays 0 when the request's JSON leaves it out.
	 */
	private long multiplier;

	/**
	 * @return the bet multiplier that pays are multiplied by
	 */
	public long getMultiplierAsLong() {
		return multiplier;
	}

	public void setMultiplier(long multiplier) {
		this.multiplier = multiplier;
	}
}
