package com.h5g.math.util.beans;

public class Symbol {

	/**
	 * Matches this symbol's index in the engine's symbols array, which the evaluators look up by
	 * window byte.
	 */
	private int id;
	// The type that ways count and that indexes pays
	private byte basicType;
	// How many of a kind this symbol counts for on its reel, 0 for symbols that never pay
	private int quantity;
	// What a wild counts for beside this symbol's type
	private int wildQuantity;

	public int getId() {
		return id;
	}

	public byte getBasicType() {
		return basicType;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getWildQuantity() {
		return wildQuantity;
	}
}
