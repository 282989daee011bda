package com.h5g.math.util;

import java.util.List;

/**
 * For each row (a reel's level) a list of values and their weights.
 */
public class WeightedTable {

	private List<List<Integer>> values;
	private List<List<Integer>> weights;

	/**
	 * @return a value of the row, drawn with probability weight / sum of the row's weights
	 */
	public int drawValue(int row, Rng rng) {
		return values.get(row).get(drawIndex(weights.get(row), rng));
	}

	/**
	 * @return an index of the weights, drawn with probability weight / sum of the weights
	 */
	public static int drawIndex(List<Integer> weights, Rng rng) {
		int sum = 0;
		for (int weight : weights) {
			sum += weight;
		}
		// The row's weights must sum to a positive int, or this draw throws.
		int draw = rng.nextRangeLimitedInt(sum);
		int index = 0;
		// Subtracts weights until the draw falls inside one, so a zero weight is never picked.
		// Example: weights 2, 0, 3 and draw 3 give 1, then 1, and then index 2.
		while (draw >= weights.get(index)) {
			draw -= weights.get(index++);
		}
		return index;
	}
}
