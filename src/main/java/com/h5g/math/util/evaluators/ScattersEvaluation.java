package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;

import java.util.ArrayList;
import java.util.List;

public class ScattersEvaluation {

	/**
	 * Counts the cells whose symbol has the bonus type; awards[count] is the free spins won for
	 * that count, and a count past the table takes its last entry.
	 * @return one outcome of the bonus positions that awards the spins, or an empty list
	 */
	public static List<Outcome> evaluateBonus(byte[][] visibleWindow, Symbol[] symbols, int bonusSymbolType, int[] awards) {
		List<Outcome> outcomeList = new ArrayList<>();
		List<int[]> positions = new ArrayList<>();
		for (int reel = 0; reel < visibleWindow.length; reel++) {
			for (int stop = 0; stop < visibleWindow[reel].length; stop++) {
				// Each window byte indexes symbols directly, so it must be a valid id. Matching is
				// by basic type, not by id.
				if (symbols[visibleWindow[reel][stop]].getBasicType() == bonusSymbolType) {
					positions.add(new int[]{reel, stop});
				}
			}
		}
		// Clamping keeps any count in range. Example: awards {0, 0, 0, 8, 10} with six bonus cells
		// reads index 4, giving 10 spins.
		int spinsWon = awards[Math.min(positions.size(), awards.length - 1)];
		// Zero spins gives an empty list even when bonus symbols show.
		if (spinsWon > 0) {
			ScatterOutcome bonus = new ScatterOutcome(bonusSymbolType, spinsWon, positions);
			bonus.setSpinsWon(spinsWon);
			outcomeList.add(bonus);
		}
		return outcomeList;
	}
}
