/*
 * Checks the helpers the game relies on with scripted draws and small data: window wrapping,
 * weighted draws and picks, bonus awards by count, the context state on write-back, and the gaffe
 * falling back to random.
 */
package com.h5g.math.util;

import com.google.gson.Gson;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.context.MatrixContext;
import com.h5g.math.util.beans.context.State;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.logic.Memory;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.Replacement;
import com.h5g.math.util.logic.VisibleWindow;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The rules of the engine's pieces that the game's jobs rest on.
 */
class EngineRulesTest {

	private static final Gson GSON = new Gson();

	/** Returns the given draws in order. */
	private static Rng draws(int... draws) {
		// Each call returns the next scripted draw and fails if it isn't below the limit; calling
		// it after the draws run out throws an index error, so an empty script proves that no draw
		// happened.
		return new Rng() {
			private int next;

			@Override
			public int nextRangeLimitedInt(int limit) {
				assertTrue(draws[next] < limit);
				return draws[next++];
			}
		};
	}

	@Test
	void windowWrapsRoundTheStrip() {
		byte[][] strips = {{1, 2, 3}, {4, 5, 6, 7}};
		// Reel 0 starts at stop 2 of a 3-stop strip and is 4 tall, so it reads indices 2, 0, 1, 2,
		// which gives 3, 1, 2, 3; reel 1 reads indices 1 and 2.
		byte[][] window = VisibleWindow.generateVisibleWindow(new int[]{2, 1}, strips, 2, new int[]{4, 2});
		assertArrayEquals(new byte[]{3, 1, 2, 3}, window[0]);
		assertArrayEquals(new byte[]{5, 6}, window[1]);
	}

	@Test
	void drawsAndPicksFollowTheWeights() {
		// Gson fills the private lists by their field names.
		WeightedTable table = GSON.fromJson("{values:[[7,8],[5,6,9]],weights:[[1,1],[2,0,3]]}", WeightedTable.class);
		// Row 1: draws 0 and 1 fall on weight 2, 2 to 4 on weight 3; weight 0 is never drawn
		Rng rng = draws(1, 2, 4);
		assertEquals(5, table.drawValue(1, rng));
		assertEquals(9, table.drawValue(1, rng));
		assertEquals(9, table.drawValue(1, rng));

		byte[][] schemas = {{1, 1}, {2, 2}};
		ArrayList<Integer> weights = new ArrayList<>(List.of(3, 1));
		// The weights sum to 4, and a draw of 3 passes weight 3, so schema 1 is picked and
		// returned as a copy.
		byte[] picked = Replacement.randomReplacement(draws(3), 2, schemas, weights);
		assertArrayEquals(schemas[1], picked);
		assertNotSame(schemas[1], picked);
		// A draw of 2 stays under weight 3, so schema 0 is picked.
		assertArrayEquals(schemas[0], Replacement.randomReplacement(draws(2), 2, schemas, weights));
	}

	@Test
	void bonusAwardsFreeSpinsByCount() {
		Symbol[] symbols = GSON.fromJson("[{id:0,basicType:0},{id:1,basicType:9}]", Symbol[].class);
		int[] awards = {0, 0, 0, 8, 10};
		// Type 9 appears twice, and awards[2] is 0, so no outcome is made.
		assertTrue(ScattersEvaluation.evaluateBonus(new byte[][]{{1, 1}, {0, 0}}, symbols, 9, awards).isEmpty());
		// Three cells of type 9 take awards[3], which is 8.
		List<Outcome> three = ScattersEvaluation.evaluateBonus(new byte[][]{{1, 0}, {1, 1}}, symbols, 9, awards);
		assertEquals(8, three.get(0).getSpinsWon());
		// A count past the table takes its last entry
		List<Outcome> six = ScattersEvaluation.evaluateBonus(new byte[][]{{1, 1, 1}, {1, 1, 1}}, symbols, 9, awards);
		assertEquals(10, six.get(0).getSpinsWon());
	}

	@Test
	void writeBackSetsTheContextState() {
		MatrixContext context = Memory.createNewMatrixContext(new int[][]{{4, 4}});
		// The matrices are equal by deepEquals although they are different arrays, so the state is
		// NoUpdate.
		Memory.updateMatrixContext(context, new int[][]{{4, 4}});
		assertEquals(State.NoUpdate, context.getState());
		Memory.updateMatrixContext(context, new int[][]{{4, 5}});
		assertEquals(State.Updated, context.getState());
		assertArrayEquals(new int[]{4, 5}, context.getTheMatrix()[0]);
		context.setState(State.Reset);
		// The matrix changes here, yet Reset is kept.
		Memory.updateMatrixContext(context, new int[][]{{4, 4}});
		assertEquals(State.Reset, context.getState());
	}

	@Test
	void gaffeFallsBackToRandomPastItsLists() {
		Gaffe gaffe = GSON.fromJson("{stops:[31,2],bonusStops:[[1,32]],bonusReplacements:[[5,5]]}", Gaffe.class);
		byte[][] strips = new byte[2][30];
		// 31 mod 30 gives 1, and 2 stays 2.
		assertArrayEquals(new int[]{1, 2}, ReelStops.gaffeBaseStops(gaffe, strips));
		// Spin 0 is listed, so 1 and 32 mod 30 give 1 and 2 without a draw.
		assertArrayEquals(new int[]{1, 2}, ReelStops.gaffeBonusStops(gaffe, strips, 0, draws(), 2));
		// Spin 1 is past the single listed entry, so the stops come from the draws 7 and 9.
		assertArrayEquals(new int[]{7, 9}, ReelStops.gaffeBonusStops(gaffe, strips, 1, draws(7, 9), 2));

		byte[][] schemas = {{1, 1}, {2, 2}};
		ArrayList<Integer> weights = new ArrayList<>(List.of(1, 1));
		assertArrayEquals(new byte[]{5, 5}, Replacement.gaffeBonusReplacement(gaffe, 0, draws(), 2, schemas, weights));
		// Spin 1 is past the list; the weights 1 and 1 sum to 2, and a draw of 1 picks schema 1.
		assertArrayEquals(schemas[1], Replacement.gaffeBonusReplacement(gaffe, 1, draws(1), 2, schemas, weights));
	}
}
