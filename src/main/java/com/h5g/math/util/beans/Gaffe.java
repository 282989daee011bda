package com.h5g.math.util.beans;

import java.util.List;

/**
 * A request's forced results, for testing the game. The host reads it from JSON.
 */
public class Gaffe {

	/**
	 * One stop per reel, each taken modulo its strip's length.
	 */
	private int[] stops;
	private byte[] replacement;
	// "up0,down0,up1,down1,...;..." for the base game and for free spins
	private String option;
	private String bonusOption;
	// Per free spin, in order
	private List<int[]> bonusStops;
	/**
	 * A free spin past the end of either list, or a null list, falls back to random draws.
	 */
	private List<byte[]> bonusReplacements;

	public int[] getStops() {
		return stops;
	}

	public byte[] getReplacement() {
		return replacement;
	}

	public String getOption() {
		return option;
	}

	public String getBonusOption() {
		return bonusOption;
	}

	public List<int[]> getBonusStops() {
		return bonusStops;
	}

	public List<byte[]> getBonusReplacements() {
		return bonusReplacements;
	}
}
