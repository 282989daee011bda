package com.h5g.math.util.logic;

import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.context.MatrixContext;
import com.h5g.math.util.beans.context.State;

import java.util.Arrays;

public class Memory {

	/**
	 * @return a new context holding the matrix
	 */
	public static MatrixContext createNewMatrixContext(int[][] matrix) {
		MatrixContext context = new MatrixContext();
		context.setTheMatrix(matrix);
		return context;
	}

	/**
	 * Stores the matrix in the context. A context marked Reset keeps that state; otherwise it
	 * becomes Updated when the matrix differs from the one it held, else NoUpdate.
	 */
	public static void updateMatrixContext(Context context, int[][] matrix) {
		// Throws ClassCastException for any other Context.
		MatrixContext matrixContext = (MatrixContext) context;
		if (context.getState() != State.Reset) {
			// Compares before storing. deepEquals is true only for the same shape and values, and
			// a null held matrix never equals a non-null one.
			context.setState(Arrays.deepEquals(matrixContext.getTheMatrix(), matrix) ? State.NoUpdate : State.Updated);
		}
		// Stores the caller's array itself, not a copy.
		matrixContext.setTheMatrix(matrix);
	}
}
