package com.h5g.math.util.beans.context;

/**
 * What the game keeps for a player from spin to spin.
 */
public abstract class Context {

	/**
	 * A new context starts at NoUpdate. Memory keeps Reset once it is set.
	 */
	private State state = State.NoUpdate;
	private boolean isFinal;

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	public boolean isFinal() {
		return isFinal;
	}

	public void setFinal(boolean isFinal) {
		this.isFinal = isFinal;
	}
}
