/*
 * How Memory.updateMatrixContext marks a context; once Reset, it stays Reset.
 */
package com.h5g.math.util.beans.context;

public enum State {
	NoUpdate, Updated, Reset
}
