/*
 * A context holding an int matrix, which Memory stores and compares.
 */
package com.h5g.math.util.beans.context;

public class MatrixContext extends Context {

	private int[][] theMatrix;

	public int[][] getTheMatrix() {
		return theMatrix;
	}

	public void setTheMatrix(int[][] theMatrix) {
		this.theMatrix = theMatrix;
	}
}
