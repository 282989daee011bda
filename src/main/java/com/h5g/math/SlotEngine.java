package com.h5g.math;

import com.h5g.math.util.Rng;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.context.Context;

/**
 * Base of every game engine. The host loads the game's data into these fields, calls
 * initializeEngine once, then doSpin once a player spin.
 */
public abstract class SlotEngine {

	// Static game data
	private byte[][] reelStrips;
	private byte[][] bonusReelStrips;
	private int[] defaultReelStops;
	private int numberOfReels;
	private int numberOfStops;
	private Symbol[] symbols;

	// Not game data, so loading data never touches it
	private transient Rng rng = new Rng();

	/**
	 * The host shows this window before any spin.
	 */
	protected byte[][] defaultVisibleWindow;

	/**
	 * Runs once, after the data fields are loaded and after any setRng.
	 */
	public abstract void initializeEngine();

	public abstract EngineResponse doSpin(EngineRequest request);

	public abstract Context createContext();

	protected abstract byte[][][] getAuxBonusReelStrips();

	/**
	 * @return the reelStrips
	 */
	public byte[][] getReelStrips() {
		// Returns the array itself, not a copy, so writing into it changes the game data.
		return reelStrips;
	}

	/**
	 * @return the bonusReelStrips
	 */
	public byte[][] getBonusReelStrips() {
		return bonusReelStrips;
	}

	/**
	 * @return the defaultReelStops
	 */
	public int[] getDefaultReelStops() {
		return defaultReelStops;
	}

	/**
	 * @return the numberOfReels
	 */
	public int getNumberOfReels() {
		return numberOfReels;
	}

	/**
	 * @return the numberOfStops
	 */
	public int getNumberOfStops() {
		return numberOfStops;
	}

	/**
	 * @return the symbols, indexed by symbol id
	 */
	public Symbol[] getSymbols() {
		return symbols;
	}

	/**
	 * @return the rng
	 */
	public Rng getRng() {
		return rng;
	}

	/**
	 * @param rng the rng to set, such as a seeded one
	 */
	public void setRng(Rng rng) {
		// A seeded Rng makes every later draw repeat from run to run; replace it before
		// initializeEngine for a fully repeatable run.
		this.rng = rng;
	}

	/**
	 * @return the defaultVisibleWindow, the host's opening screen
	 */
	public byte[][] getDefaultVisibleWindow() {
		return defaultVisibleWindow;
	}
}
