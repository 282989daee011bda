package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

/**
 * The spins of one request in order, and the total win that the host pays.
 */
public class EngineResponse {

	private List<SpinRecord> spins = new ArrayList<>();
	private long totalWin;

	public void addSpin(SpinRecord spin) {
		spins.add(spin);
	}

	/**
	 * Totals the credits won by every outcome of every spin.
	 */
	public void countCriteria(EngineRequest request, Symbol[] symbols) {
		// Resets first, so calling this twice does not double the total. The request and symbols
		// are not read here.
		totalWin = 0;
		for (SpinRecord spin : spins) {
			for (Outcome outcome : spin.getOutcomes()) {
				// Sums every outcome of every spin, free spins included; an empty response totals
				// 0.
				totalWin += outcome.getCreditsValue();
			}
		}
	}

	public List<SpinRecord> getSpins() {
		return spins;
	}

	public long getTotalWin() {
		return totalWin;
	}
}
