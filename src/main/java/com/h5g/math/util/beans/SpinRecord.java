/*
 * Holds one spin's stops, replacement, window and outcomes. The free spins it awards are summed
 * again from its outcomes on every call, so outcomes added later also count toward them and toward
 * bonusTriggered.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

/**
 * One spin of a response: its stops, replacement, window and outcomes.
 */
public class SpinRecord {

	private int[] stops;
	private byte[] replacement;
	private byte[][] visibleWindow;
	private boolean isBonus;
	/**
	 * Starts empty; EngineResponse.countCriteria sums the credits of every outcome in this list.
	 */
	private List<Outcome> outcomes = new ArrayList<>();

	/**
	 * Keeps the given arrays themselves, not copies, so later changes to them show in this record.
	 */
	public SpinRecord(int[] stops, byte[] replacement) {
		this.stops = stops;
		this.replacement = replacement;
	}

	public void addOutcome(Outcome outcome) {
		outcomes.add(outcome);
	}

	public void addOutcomes(List<? extends Outcome> outcomes) {
		this.outcomes.addAll(outcomes);
	}

	/**
	 * @return the free spins that this spin's outcomes award
	 */
	public int getSpinsWon() {
		int spinsWon = 0;
		for (Outcome outcome : outcomes) {
			spinsWon += outcome.getSpinsWon();
		}
		return spinsWon;
	}

	/**
	 * True when the outcomes award at least one spin; for example, a single outcome worth 8 spins
	 * gives 8 > 0.
	 */
	public boolean bonusTriggered() {
		return getSpinsWon() > 0;
	}

	/**
	 * The flag can only be set, never cleared.
	 */
	public void setIsBonus() {
		isBonus = true;
	}

	public boolean isBonus() {
		return isBonus;
	}

	public void setVisibleWindow(byte[][] visibleWindow) {
		this.visibleWindow = visibleWindow;
	}

	public byte[][] getVisibleWindow() {
		return visibleWindow;
	}

	public int[] getStops() {
		return stops;
	}

	public byte[] getReplacement() {
		return replacement;
	}

	public List<Outcome> getOutcomes() {
		return outcomes;
	}
}
