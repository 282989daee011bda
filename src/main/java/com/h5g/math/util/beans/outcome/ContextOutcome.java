package com.h5g.math.util.beans.outcome;

import com.h5g.math.util.beans.context.Context;

/**
 * Holds the context itself, not a copy.
 */
public class ContextOutcome extends Outcome {

	private Context context;

	public ContextOutcome(Context context) {
		// Later writes to the context show through every outcome that holds it.
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
