package com.h5g.math;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.context.Context;

/**
 * One player spin: the bet, the player's context and an optional gaffe.
 */
public class EngineRequest {

	private Bet bet;
	/**
	 * The player's kept state; the game engine writes its new matrix and state back into this same
	 * object.
	 */
	private Context context;
	private Gaffe gaffe;

	public Bet getBet() {
		return bet;
	}

	public void setBet(Bet bet) {
		this.bet = bet;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Gaffe getGaffe() {
		return gaffe;
	}

	public void setGaffe(Gaffe gaffe) {
		this.gaffe = gaffe;
	}
}
