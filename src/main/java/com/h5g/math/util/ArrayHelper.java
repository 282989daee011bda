package com.h5g.math.util;

public class ArrayHelper {

	/**
	 * @return an independent copy of the matrix
	 */
	public static int[][] deepCopyIntMatrix(int[][] matrix) {
		int[][] copy = new int[matrix.length][];
		for (int i = 0; i < matrix.length; i++) {
			// Clones each row, not just the outer array, so writes to the copy never reach the
			// source. A null row throws.
			copy[i] = matrix[i].clone();
		}
		return copy;
	}
}
