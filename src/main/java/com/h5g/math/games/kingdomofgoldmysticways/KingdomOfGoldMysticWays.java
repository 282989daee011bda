/*
 * Runs one paid spin of a ways slot whose reels can grow, then any free spins that spin triggers.
 * Each reel has an up level and a down level from 0 to 3, kept with wild counters in a 14-row int
 * matrix carried between requests in the context. Rows 0–2 hold height, up level and down level,
 * rows 3–5 copy them before the activator step, rows 6 onward hold one wild counter per default
 * stop, and rows 10 onward hold those counters before their decrement. doSpin builds the window,
 * resolves the schema, up and down marker symbols, pads every reel to a fixed height, then checks
 * scatters, applies timed wilds, pays ways and applies activator symbols, in that order, before
 * storing the matrix. Free spins repeat this on a fresh default matrix with bonus tables and no
 * level decay, and once a wild is placed it stays for the rest of the round.
 */
package com.h5g.math.games.kingdomofgoldmysticways;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.context.MatrixContext;
import com.h5g.math.util.beans.context.State;
import com.h5g.math.util.beans.outcome.ContextOutcome;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;
import com.h5g.math.util.beans.outcome.WaysOutcome;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.logic.Memory;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.Replacement;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Fields are written only by the setters and initializeEngine; doSpin keeps all per-spin state in
 * locals and in the request context.
 */
public class KingdomOfGoldMysticWays extends SlotEngine {

	// Static game data
	private short[][] pays;
	/**
	 * Strips used instead of the base strips for any reel that was taller than defaultStops when
	 * the spin began.
	 */
	private byte[][] activatedReelStrips; 
	/**
	 * One schema table serves base, activated and bonus draws; only the weight lists below differ.
	 */
	private byte[][] schemasR1;
	/**
	 * Schema weights for the base-strip window.
	 */
	private ArrayList<Integer> schemaWeightsR1;
	/**
	 * Schema weights for the activated-strip window.
	 */
	private ArrayList<Integer> activatedSchemaWeights;
	/**
	 * Schema weights for free spins.
	 */
	private ArrayList<Integer> bonusSchemaWeights;
	/**
	 * One table per reel, indexed by reel; a draw passes that reel's current up level and picks
	 * what an up marker becomes in the base game.
	 */
	private WeightedTable[] replacementUpWeights;
	/**
	 * Same as the up tables, but for down markers, drawn with the reel's down level.
	 */
	private WeightedTable[] replacementDownWeights;
	/**
	 * Free-spin counterpart of the up tables.
	 */
	private WeightedTable[] bonusReplacementUpWeights;
	/**
	 * Free-spin counterpart of the down tables.
	 */
	private WeightedTable[] bonusReplacementDownWeights;
	
	//Mechanisms
	//Bonus awards
	private int[] baseBonusSpinAwards;
	/**
	 * Scatter awards during free spins; each retrigger is added to the round total, up to
	 * maxBonusAwards.
	 */
	private int[] bonusBonusSpinAwards;
	
	//Activator
	private int[] activatedUpSymbols;
	/**
	 * Parallel to activatedUpSymbols: the amount a matching cell adds to its reel's up level,
	 * before the cap of 3.
	 */
	private int[] activatedUpValues;
	/**
	 * Symbols that raise the down level; a cell may match more than one entry.
	 */
	private int[] activatedDownSymbols;
	/**
	 * Parallel to activatedDownSymbols: the amount added to the down level, capped at 3.
	 */
	private int[] activatedDownValues;
	/**
	 * Index 0 is the schema marker, 1 the up marker and 2 the down marker.
	 */
	private int[] replacementSymbols;
	/**
	 * Starting counter for base-game wilds: a wild placed with L shows on the next L paid spins.
	 */
	private int wildLastSpins;
	
	//Parameters
	private int emptySymbolIndex;
	/**
	 * Reel height when both levels are 0; it is also the number of wild-counter rows.
	 */
	private int defaultStops;
	/**
	 * Basic type that ScattersEvaluation counts for the free-spin trigger.
	 */
	private int bonusSymbolType;
	/**
	 * Upper bound on the total free spins of one round, retriggers included.
	 */
	private int maxBonusAwards;
	
	//Context
	private int[][] defaultContextMatrix;

	/**
	 * Needs the setters applied first: createContext reads getDefaultStops, and the cached matrix
	 * is where every bonus round starts.
	 */
	@Override
	public void initializeEngine() {
		defaultVisibleWindow = VisibleWindow.generateVisibleWindow(getDefaultReelStops(), 
				getReelStrips(),getNumberOfReels(),getNumberOfStops());
		// Bonus rounds deep-copy this cached matrix, so play never changes it.
		defaultContextMatrix = ((MatrixContext) createContext()).getTheMatrix();		
	}

	/**
	 * Returns the base spin followed by one SpinRecord per free spin; the context matrix is read
	 * once, worked on as a private copy and written back only after the bonus loop.
	 */
	@Override
	/**
	 * 执行Spin
	 */
	public EngineResponse doSpin(EngineRequest request) {
		
		SpinRecord baseSpin;
		EngineResponse response = new EngineResponse();
		// The ...WithUpAndDownSymbols arrays are laid out in thirds for n reels: [0,n) the schema
		// symbol per reel, [n,2n) the chosen up symbol, [2n,3n) the chosen down symbol.
		byte[] replacementR1, activatedReplacement, replacementWithUpAndDownSymbols, activatedReplacementWithUpAndDownSymbols;
		int[] stops, activatedStops;
		byte[][] visibleWindow, activatedVisibleWindow;
		

		// Deep copy, so the request context's own matrix stays unchanged until
		// Memory.updateMatrixContext at the end; row 0 gives each reel's current height when the
		// windows are built.
		int[][] reelMatrix = ArrayHelper.deepCopyIntMatrix(((MatrixContext) request.getContext()).getTheMatrix()); // copy the reel number and height using value and ref types
		
        //Base
        //Calculate the initial reel stops
        stops = (request.getGaffe() != null) ? ReelStops.gaffeBaseStops(request.getGaffe(), getReelStrips()) :
            ReelStops.randomStops(getRng() ,getNumberOfReels(), getReelStrips());

        //Generate the R1 schema per visible window per reel
        replacementR1 = (request.getGaffe() != null && request.getGaffe().getReplacement() != null) ? request.getGaffe().getReplacement() :
            Replacement.randomReplacement(getRng(), getNumberOfReels(), getSchemasR1(), getSchemaWeightsR1());

        //Apply the initial visible window
        visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(),reelMatrix[0]);
        // -1 marks an up or down slot not yet filled; activatorReplacement writes both slots for
        // every reel, whether or not the marker is visible, so none survive.
        replacementWithUpAndDownSymbols = new byte[getNumberOfReels()*3];
        // Copies replacementR1.length entries into the first third, so the schema draw is expected
        // to hold exactly one entry per reel.
        for (int i = 0; i < replacementR1.length; i ++) {
        	replacementWithUpAndDownSymbols[i] = replacementR1[i];
        }
        for (int i = getNumberOfReels(); i < getNumberOfReels()*3; i ++) {
        	replacementWithUpAndDownSymbols[i] = (byte)-1;
        }
        // Must run before performReplacement: an up or down marker may be drawn as the schema
        // marker, which performReplacement then turns into this reel's schema symbol, and the
        // record already stores that schema symbol in its place.
        activatorReplacement(visibleWindow, getReplacementSymbols()[1], getReplacementSymbols()[2], reelMatrix, false, request, replacementWithUpAndDownSymbols);

        //Apply the initial R1 schema
        Replacement.performReplacement(visibleWindow, replacementR1, getReplacementSymbols()[0]);

        //Calculate the activated stops
        activatedStops = (request.getGaffe() != null) ? ReelStops.gaffeBaseStops(request.getGaffe(), getActivatedReelStrips()) :
            ReelStops.randomStops(getRng() ,getNumberOfReels(), getActivatedReelStrips());

        //Generate the Activated schema per visible window per reel
        activatedReplacement = (request.getGaffe() != null && request.getGaffe().getReplacement() != null) ? request.getGaffe().getReplacement() :
            Replacement.randomReplacement(getRng(), getNumberOfReels(), getSchemasR1(), getActivatedSchemaWeights());

        //Apply the initial visible window
        activatedVisibleWindow = VisibleWindow.generateVisibleWindow(activatedStops, getActivatedReelStrips(), getNumberOfReels(),reelMatrix[0]);
        // The activated strips go through the same steps with their own stops and schema weights,
        // but with the same heights, levels and tables, so both windows are ready before each reel
        // is chosen.
        activatedReplacementWithUpAndDownSymbols = new byte[getNumberOfReels()*3];
        for (int i = 0; i < activatedReplacement.length; i ++) {
        	activatedReplacementWithUpAndDownSymbols[i] = activatedReplacement[i];
        }
        for (int i = getNumberOfReels(); i < getNumberOfReels()*3; i ++) {
        	activatedReplacementWithUpAndDownSymbols[i] = (byte)-1;
        }
        // Draws for every reel even though only grown reels keep the result, so the number of RNG
        // draws does not depend on reel heights.
        activatorReplacement(activatedVisibleWindow, getReplacementSymbols()[1], getReplacementSymbols()[2], reelMatrix, false, request, activatedReplacementWithUpAndDownSymbols);

        //Apply the activated R1 schema
        Replacement.performReplacement(activatedVisibleWindow, activatedReplacement, getReplacementSymbols()[0]);

        //Apply the Activated
        applyActivatedStops(stops, visibleWindow, activatedStops, activatedVisibleWindow, replacementR1, activatedReplacement,
        		replacementWithUpAndDownSymbols, activatedReplacementWithUpAndDownSymbols, reelMatrix[0]);

        // Regroups the record per reel with a stride of getReplacementSymbols().length; with three
        // markers and five reels, reel 2 fills indices 6, 7 and 8 from 2, 7 and 12.
        byte[] finalReplacement = new byte[replacementWithUpAndDownSymbols.length];
        for (int i = 0; i < getNumberOfReels(); i ++) {
        	finalReplacement[i*getReplacementSymbols().length] = replacementWithUpAndDownSymbols[i];
        	finalReplacement[i*getReplacementSymbols().length + 1] = replacementWithUpAndDownSymbols[getNumberOfReels() + i];
        	finalReplacement[i*getReplacementSymbols().length + 2] = replacementWithUpAndDownSymbols[2*getNumberOfReels() + i];
        }
        //Create the spin record
        baseSpin = new SpinRecord(stops, finalReplacement);
		// Pads each reel to getNumberOfStops with the empty symbol; from here on, row index 3 is
		// the first default row on every reel.
		visibleWindow = generateVisibleWindow(visibleWindow, reelMatrix);

        //Evaluate the bonus trigger
		baseSpin.addOutcomes(ScattersEvaluation.evaluateBonus(visibleWindow, getSymbols(), getBonusSymbolType(), getBaseBonusSpinAwards()));

		// maxOAK is an out-parameter: evaluate raises it, and evaluateActivator spares reels below
		// it from decay. The scatter check above runs before wilds are written, so a wild never
		// covers a trigger symbol.
		int[] maxOAK = new int[1];
        //Apply the random wilds
        baseSpin.addOutcomes(applyRandomWilds(reelMatrix, visibleWindow));

        //Apply the visible window and evaluate
        baseSpin.setVisibleWindow(visibleWindow);
        
        // Runs after the wilds, so the symbol index 0 they write counts in ways.
        baseSpin.addOutcomes(evaluate(visibleWindow, request.getBet(), getSymbols(), getPays(), maxOAK));

        // Rows 3–5 keep height and levels from before the activator; the max-height step compares
        // rows 1–2 with rows 4–5 so a wild is placed only on the spin a level first reaches 3.
        reelMatrix[3] = reelMatrix[0].clone();
        reelMatrix[4] = reelMatrix[1].clone();
        reelMatrix[5] = reelMatrix[2].clone();

        //Apply the Activator
        baseSpin.addOutcomes(evaluateActivator(visibleWindow, reelMatrix, maxOAK, false));
        //Place the wilds for reels that reached the maximum height
        updateMemoryMatrixWhenHittingMaxHeightForNextSpin(reelMatrix, getWildLastSpins());

        response.addSpin(baseSpin);

        //Bonus
        boolean resetFlag = false;
        // Free spins start from the default matrix; the base game's grown reels and timed wilds
        // stay in reelMatrix for the next paid spin.
        if (baseSpin.bonusTriggered()) {
            int[][] bonusReelMatrix = ArrayHelper.deepCopyIntMatrix(defaultContextMatrix);
            int totalFreeSpinsAwarded = baseSpin.getSpinsWon();

            // The bound is re-read each pass because retriggers raise it; with a cap of 50, 45
            // awarded and a 10-spin retrigger give 50, so the last spin index is 49.
            for (int spin = 0; spin < totalFreeSpinsAwarded; spin++) {
            	// Row-by-row copy taken before the spin, to tell whether this spin changed the
            	// matrix.
            	int[][] oldBonusReelMatrix= new int[bonusReelMatrix.length][];
				for(int i = 0; i < oldBonusReelMatrix.length; i++) {
					oldBonusReelMatrix[i] = Arrays.copyOf(bonusReelMatrix[i], bonusReelMatrix[i].length);
				}

                //Reel Stops
            	stops = (request.getGaffe() != null) ? ReelStops.gaffeBonusStops(request.getGaffe(), getBonusReelStrips(), spin, getRng(), getNumberOfReels()) :
                    ReelStops.randomStops(getRng(),getNumberOfReels(), getBonusReelStrips());

                //Replacement
            	replacementR1 = (request.getGaffe() != null) ? Replacement.gaffeBonusReplacement(request.getGaffe(), spin, getRng(), getNumberOfReels(), getSchemasR1(), getBonusSchemaWeights()) : 
                	Replacement.randomReplacement(getRng(), getNumberOfReels(), getSchemasR1(), getBonusSchemaWeights()); 

                //Apply the visible window
            	visibleWindow = VisibleWindow.generateVisibleWindow(stops, getBonusReelStrips(), getNumberOfReels(), bonusReelMatrix[0]);
                
                // Same layout and order as the base game; isBonus selects the bonus up and down
                // tables and the gaffe's bonus option.
                replacementWithUpAndDownSymbols = new byte[getNumberOfReels()*3];
                for (int i = 0; i < replacementR1.length; i ++) {
                	replacementWithUpAndDownSymbols[i] = replacementR1[i];
                }
                for (int i = getNumberOfReels(); i < getNumberOfReels()*3; i ++) {
                	replacementWithUpAndDownSymbols[i] = (byte)-1;
                }
                activatorReplacement(visibleWindow, getReplacementSymbols()[1], getReplacementSymbols()[2], bonusReelMatrix, true, request, replacementWithUpAndDownSymbols);

                //Apply the initial R1 schema
                Replacement.performReplacement(visibleWindow, replacementR1, getReplacementSymbols()[0]);

                byte[] bonusFinalReplacement = new byte[replacementWithUpAndDownSymbols.length];
                for (int i = 0; i < getNumberOfReels(); i ++) {
                	bonusFinalReplacement[i*getReplacementSymbols().length] = replacementWithUpAndDownSymbols[i];
                	bonusFinalReplacement[i*getReplacementSymbols().length + 1] = replacementWithUpAndDownSymbols[getNumberOfReels() + i];
                	bonusFinalReplacement[i*getReplacementSymbols().length + 2] = replacementWithUpAndDownSymbols[2*getNumberOfReels() + i];
                }

                // Free spins never use the activated strips, even on grown reels.
                SpinRecord bonusSpin = new SpinRecord(stops, bonusFinalReplacement);
                bonusSpin.setIsBonus();
				visibleWindow = generateVisibleWindow(visibleWindow, bonusReelMatrix);
                // Retriggers use the bonus award table and, as in the base game, are checked
                // before wilds are written.
                bonusSpin.addOutcomes(ScattersEvaluation.evaluateBonus(visibleWindow, getSymbols(), getBonusSymbolType(), getBonusBonusSpinAwards()));

				int[] bonusMaxOAK = new int[1];
                // Pins existing middle-reel wilds so they do not expire, then writes and
                // decrements all wild counters.
                bonusSpin.addOutcomes(applyBonusRandomWilds(bonusReelMatrix, visibleWindow));

                bonusSpin.setVisibleWindow(visibleWindow);

                //Add the outcomes
                bonusSpin.addOutcomes(evaluate(visibleWindow, request.getBet(), getSymbols(), getPays(), bonusMaxOAK));

                // Snapshot of height and levels before the activator, used by
                // updateBonusMatrixWhenHittingMaxHeight.
                bonusReelMatrix[3] = bonusReelMatrix[0].clone();
                bonusReelMatrix[4] = bonusReelMatrix[1].clone();
                bonusReelMatrix[5] = bonusReelMatrix[2].clone();

                // isBonus true turns off decay, so levels and heights only rise during a round.
                bonusSpin.addOutcomes(evaluateActivator(visibleWindow, bonusReelMatrix, bonusMaxOAK, true));
                
                updateBonusMatrixWhenHittingMaxHeight(bonusReelMatrix);
                

                // Retrigger spins are added to the round total, and the total is clamped to the
                // cap.
                totalFreeSpinsAwarded += bonusSpin.getSpinsWon();
                if (totalFreeSpinsAwarded >= getMaxBonusAwards()) totalFreeSpinsAwarded = getMaxBonusAwards();
                MatrixContext bonusContext = new MatrixContext();
				// A length change or any differing row marks the matrix as Updated.
				boolean changed = bonusReelMatrix.length != oldBonusReelMatrix.length;
				if (!changed) {
					for(int i = 0; i < bonusReelMatrix.length; i++) {
						if (!Arrays.equals(bonusReelMatrix[i], oldBonusReelMatrix[i])) {
							changed = true;
							break;
						}
					}
				}
				bonusContext.setState(changed ? State.Updated : State.NoUpdate);
				int[][] curBonusReelMatrix = new int[bonusReelMatrix.length][];
				for(int i = 0; i < curBonusReelMatrix.length; i++) {
					curBonusReelMatrix[i] = Arrays.copyOf(bonusReelMatrix[i], bonusReelMatrix[i].length);
				}
				// The outcome gets its own copy, so later spins that change bonusReelMatrix leave
				// this spin's snapshot as it was.
				bonusContext.setTheMatrix(curBonusReelMatrix);
				bonusSpin.addOutcome(new ContextOutcome(bonusContext));
                response.addSpin(bonusSpin);
            }
        }

        // Only a context that arrived Updated is checked for reset, against the matrix as it
        // stands after this spin.
        if (request.getContext().getState() == State.Updated) {
            // 重置判断，判断是否重置，如果全部为一层，且全部状态为无，则认为可以重置
        	resetFlag = true;
            for (int i = 0; i < getNumberOfReels(); i++) {
                // A reel blocks reset when its height is not the default or its down level is not
                // zero.
                if (reelMatrix[0][i] != getDefaultStops() || reelMatrix[2][i] != 0) {
                    resetFlag = false;
                    break;
                }
            }
            if (resetFlag) {
                request.getContext().setState(State.Reset);
                request.getContext().setFinal(true);
            } else {
                request.getContext().setFinal(false);
            }
        }
        // The outcome is built from the request context before updateMatrixContext stores this
        // spin's matrix into it.
        baseSpin.addOutcome(new ContextOutcome(request.getContext()));
        Memory.updateMatrixContext(request.getContext(), reelMatrix);
        response.countCriteria(request, getSymbols());
		
		return response;
	}

	/**
	 * Uses heights from before this spin's activator: a reel taller than defaultStops takes its
	 * stop, window column and three record slots from the activated result. The base arrays are
	 * overwritten in place, so the SpinRecord's stops can mix both strip sets.
	 */
	private void applyActivatedStops(int[] stops, byte[][] visibleWindow, int[] activatedStops, 
			byte[][] activatedVisibleWindow, byte[] replacementR1, byte[] activatedReplacement, byte[] replacementWithUpAndDownSymbols, byte[] activatedReplacementWithUpAndDownSymbols, int[] reelsHeight) {
		for (int reel = 0; reel < getNumberOfReels(); reel++) {
			if (reelsHeight[reel] > getDefaultStops()) {
				stops[reel] = activatedStops[reel];
				replacementWithUpAndDownSymbols[reel] = activatedReplacementWithUpAndDownSymbols[reel];
				replacementWithUpAndDownSymbols[reel + getNumberOfReels()] = activatedReplacementWithUpAndDownSymbols[reel + getNumberOfReels()];
				replacementWithUpAndDownSymbols[reel + getNumberOfReels()*2] = activatedReplacementWithUpAndDownSymbols[reel + getNumberOfReels()*2];
				// The column array is shared, not copied; the activated window is not read again
				// after this call.
				visibleWindow[reel] = activatedVisibleWindow[reel];
			}
		}
	}

	/**
	 * Counts the up and down levels that have just reached 3 and places one 100-spin wild for
	 * each, on a free cell of the middle reels. Rows 4 and 5 hold the levels from before this
	 * spin's activator.
	 */
	private void updateBonusMatrixWhenHittingMaxHeight(int[][] bonusReelMatrix) {
        // Free cells have counter 0 and lie on the middle reels only, first and last excluded;
        // each is encoded as stop * reels + reel, so with five reels code 7 is stop 1 on reel 2.
        List<Integer> availableSpot;
        int size, index;
        int offset = 6;
        availableSpot = new ArrayList<>();
        for (int stop = 0; stop < getDefaultStops(); stop++) {
        	for (int reel = 1 ;reel < getNumberOfReels() - 1; reel++) {
        		if (bonusReelMatrix[stop + offset][reel] == 0) {
        			availableSpot.add(stop * getNumberOfReels() + reel);
        		}
        	}
        }
        // New wilds are counted before any is placed: one per level that went from below 3 to 3 on
        // this spin, so a reel whose two levels both reached 3 gives two.
        int wilds = 0;
        int preOffset = 3;
        for (int reel = 0; reel < getNumberOfReels(); reel++) {
        	if (bonusReelMatrix[1][reel] == 3 && bonusReelMatrix[1 + preOffset][reel] < 3) {
        		wilds++;
        	}
        	if (bonusReelMatrix[2][reel] == 3 && bonusReelMatrix[2 + preOffset][reel] < 3) {
        		wilds++;
        	}	
        }        
        size = availableSpot.size();
        // Swap-remove: the chosen code is replaced by the last live entry and size shrinks, so no
        // free cell is used twice and the list never shifts.
        for (int i = 0; i < wilds; i++) {
        	if (size > 0) {
        		index = getRng().nextRangeLimitedInt(size);
        		int value = availableSpot.get(index);
        		availableSpot.set(index, availableSpot.get(size - 1));
        		size--;
        		int applyStop = value / getNumberOfReels();
        		int applyReel = value % getNumberOfReels();
        		// A counter of 100 is the bonus wild; applyBonusRandomWilds keeps it above zero
        		// for the rest of the round.
        		bonusReelMatrix[applyStop + offset][applyReel] = 100;
        	}
        	else {
        		// With no free cell left, the lowest positive counter is rewritten to 100 instead,
        		// refreshing an existing wild.
        		applyOverlapRandom(bonusReelMatrix, 1, 100);
        	}
        }
	}
	
	/***
     * 作用：实现M激活器的功能
     * @param isBonus 是否在免费水果游戏中
     */

    private void activatorReplacement(byte[][] visibleWindow, int upSymbol, int downSymbol, int[][] reelMatrix, boolean isBonus, EngineRequest request, byte[] replacementWithUpAndDownSymbols) {
        boolean upSymbolVisited, downSymbolVisited;
        // The first ';' field of the option lists symbols per reel: pos[2i] is reel i's up symbol
        // and pos[2i+1] its down symbol, so reel 1 reads pos[2] and pos[3].
        Gaffe gaffe = request.getGaffe();
        String option = gaffe == null ? null : (isBonus ? gaffe.getBonusOption() : gaffe.getOption());

        String pos[] = null;
        if (option != null) {
            String []gaffeActivatedSymbols = option.split(";");
            pos = gaffeActivatedSymbols[0].split(",");
        }
        // This window is unpadded: one column per reel at its current height.
        for (int i = 0; i < visibleWindow.length; i ++) {
            upSymbolVisited = false;
            downSymbolVisited = false;
            for (int j = 0; j < visibleWindow[i].length; j ++) {
                if (visibleWindow[i][j] == upSymbol) {
                	// Draws from reel i's table, passing the reel's up level; each up marker on
                	// the reel draws separately, and the record keeps the last one.
                	visibleWindow[i][j] = (byte)(isBonus ?  getBonusReplacementUpWeights() : getReplacementUpWeights())[i].drawValue(reelMatrix[1][i], getRng());
                	// Drawing the schema marker records reel i's schema symbol instead, matching
                	// what performReplacement later puts in that cell.
                	replacementWithUpAndDownSymbols[i + getNumberOfReels()] = (visibleWindow[i][j] == getReplacementSymbols()[0] ? replacementWithUpAndDownSymbols[i] : visibleWindow[i][j]);
                	// The gaffe value overrides the draw only after it is made, so the RNG still
                	// advances as in an unforced spin.
                	if (pos != null) {
                		visibleWindow[i][j] = Byte.valueOf(pos[i*2]);
	                	replacementWithUpAndDownSymbols[i + getNumberOfReels()] = (visibleWindow[i][j] == getReplacementSymbols()[0] ? replacementWithUpAndDownSymbols[i] : visibleWindow[i][j]);
	                }
    				upSymbolVisited = true;
                } else if (visibleWindow[i][j] == downSymbol) {
                	// The down marker works the same way, using the down tables and the reel's
                	// down level from row 2.
                	visibleWindow[i][j] = (byte)(isBonus ? getBonusReplacementDownWeights() : getReplacementDownWeights())[i].drawValue(reelMatrix[2][i], getRng());
                	replacementWithUpAndDownSymbols[i + getNumberOfReels()*2] = (visibleWindow[i][j] == getReplacementSymbols()[0] ? replacementWithUpAndDownSymbols[i] : visibleWindow[i][j]);
                	if (pos != null) {
                		visibleWindow[i][j] = Byte.valueOf(pos[i*2 + 1]);
	                	replacementWithUpAndDownSymbols[i + getNumberOfReels()*2] = (visibleWindow[i][j] == getReplacementSymbols()[0] ? replacementWithUpAndDownSymbols[i] : visibleWindow[i][j]);
	                }
                    downSymbolVisited = true;
                }
            }
            // With no up marker visible, a value is still drawn and recorded, so the up slot is
            // always set and the number of draws is fixed per reel.
            if (!upSymbolVisited) {
                byte upReplacement = (byte)(isBonus ?  getBonusReplacementUpWeights() : getReplacementUpWeights())[i].drawValue(reelMatrix[1][i], getRng());
                replacementWithUpAndDownSymbols[i + getNumberOfReels()] = (upReplacement == getReplacementSymbols()[0] ? replacementWithUpAndDownSymbols[i] : upReplacement);
                if (pos != null) {
                	upReplacement = Byte.valueOf(pos[i*2]);
                	replacementWithUpAndDownSymbols[i + getNumberOfReels()] = (upReplacement == getReplacementSymbols()[0] ? replacementWithUpAndDownSymbols[i] : upReplacement);
                }
            }
            // Same fallback for the down slot when no down marker is visible.
            if (!downSymbolVisited) {
                byte downReplacement = (byte)(isBonus ? getBonusReplacementDownWeights() : getReplacementDownWeights())[i].drawValue(reelMatrix[2][i], getRng());
                replacementWithUpAndDownSymbols[i + getNumberOfReels()*2] = (downReplacement == getReplacementSymbols()[0] ? replacementWithUpAndDownSymbols[i] : downReplacement);
                	if (pos != null) {
                	downReplacement = Byte.valueOf(pos[i*2 + 1]);
	                replacementWithUpAndDownSymbols[i + getNumberOfReels()*2] = (downReplacement == getReplacementSymbols()[0] ? replacementWithUpAndDownSymbols[i] : downReplacement);
	                }
            }
        }
    }

	private List<Outcome> applyBonusRandomWilds(int[][] bonusReelMatrix, byte[][] visibleWindow) {
        List<Outcome> outcomeList = new ArrayList<>();
        int offset = 6;
        // Pins each middle-reel counter that is neither 0 nor 100 to 99 before the decrement
        // below. A wild placed at 100 goes 100→99, then 99→98, then is pinned back to 99 each
        // spin, so it never expires within the round.
        for (int stop = 0; stop < getDefaultStops(); stop ++) {
            for (int reel = 1; reel < getNumberOfReels()-1; reel++) {
                if (bonusReelMatrix[stop + offset][reel] != 0 && bonusReelMatrix[stop + offset][reel] != 100) {
                    bonusReelMatrix[stop + offset][reel] = 99;
                }
            }
        }

        //处理当前N格子滞留时间变动的情况
        for (int stop = 0; stop < getDefaultStops(); stop ++) {
            // Rows from offset+4 keep the counters before this spin's decrement; stop 2, for
            // example, is copied from row 8 to row 12.
            for (int reel = 0; reel < getNumberOfReels(); reel++) {
                bonusReelMatrix[stop + offset + 4][reel] = bonusReelMatrix[stop + offset][reel];
            }
        }


        for (int stop = 0; stop < getDefaultStops(); stop++) {
            for (int reel = 0; reel < getNumberOfReels(); reel++) {
                // Any positive counter writes symbol index 0 into the padded window; only a fresh
                // 100 wild is also reported as a ScatterOutcome with symbol 0 and value 100.
                if (bonusReelMatrix[stop + offset][reel] > 0) {
                	if (bonusReelMatrix[stop + offset][reel] == 100) {
                        outcomeList.add(new ScatterOutcome(0, 100, 
                       		Collections.singletonList(new int[]{reel, stop + 3})));
                	}
                    // stop+3 maps a default stop into the padded window, where the first default
                    // row is index 3 on every reel.
                    visibleWindow[reel][stop + 3] = 0;
                    bonusReelMatrix[stop + offset][reel]--;
                    
                }
            }
        }
        return outcomeList;
    }
	
	private List<Outcome> applyRandomWilds(int[][] reelMatrix, byte[][] visibleWindow) {

        List<Outcome> outcomeList = new ArrayList<>();
        int offset = 6;
        //处理当前N格子滞留时间变动的情况
        for (int stop = 0; stop < getDefaultStops(); stop ++) {
            for (int reel = 0; reel < getNumberOfReels(); reel++) {
                // Keeps each counter in its row from offset+4 before the decrement below.
                reelMatrix[stop + offset + 4][reel] = reelMatrix[stop + offset][reel];
            }
        }

        for (int stop = 0; stop < getDefaultStops(); stop++) {
            for (int reel = 0; reel < getNumberOfReels(); reel++) {


                if (reelMatrix[stop + offset][reel] > 0) {
                	// Only a wild still holding its full counter is reported, which is its first
                	// showing; with a counter of 3 it shows three times (3→2, 2→1, 1→0) and is
                	// reported once.
                	if (reelMatrix[stop + offset][reel] == getWildLastSpins()) {
                        outcomeList.add(new ScatterOutcome(0, getWildLastSpins(), 
                        		Collections.singletonList(new int[]{reel, stop + 3})));
                	}
                    // Writes symbol index 0 at the padded row of this default stop.
                    visibleWindow[reel][stop + 3] = 0;
                    reelMatrix[stop + offset][reel]--;
                }
            }
        }
        return outcomeList;
    }

	 /**
     * 作用：产生指定value的Overlap
     */
    private void applyOverlapRandom(int[][] reelMatrix, int value, int wildLastSpins) {
	    // Looks on every reel for cells whose counter equals value and, finding none, retries with
	    // value+1, so it lands at random among cells holding the lowest positive counter. Callers
	    // reach it only when no middle-reel cell holds 0.
	    int offset = 6;
	    List<Integer> availableSpot = new ArrayList<>();
	
	    for (int stop = 0; stop < getDefaultStops(); stop ++) {
	        for (int reel = 0; reel < getNumberOfReels(); reel++) {
	            if (reelMatrix[stop + offset][reel] == value) {
	                availableSpot.add(stop * getNumberOfReels() + reel);
	            }
	        }
	    }
	    if (availableSpot.size() > 0) {
	        int index = getRng().nextRangeLimitedInt(availableSpot.size());
	        int pos = availableSpot.get(index);
	        int applyStop = pos / getNumberOfReels();
	        int applyReel = pos % getNumberOfReels();
	        // Replaces the old counter with the new one, refreshing that wild instead of adding a
	        // new one.
	        reelMatrix[applyStop + offset][applyReel] = wildLastSpins;
	    } else {
	        applyOverlapRandom(reelMatrix, value + 1, wildLastSpins);
	    }
	}

    /**
     * Places a wild for each up/down value that has just reached 3 on a reel.
     */
    private void updateMemoryMatrixWhenHittingMaxHeightForNextSpin(int[][] reelMatrix, int wildLastSpins) {
        List<Integer> availableSpot;
        int size, index;
        int offset = 6;
        availableSpot = new ArrayList<>();
        // Free cells and their encoding are the same as in the bonus version: counter 0, middle
        // reels, stop * reels + reel.
        for (int stop = 0; stop < getDefaultStops(); stop++) {
            for (int reel = 1 ;reel < getNumberOfReels() - 1; reel++) {
                if (reelMatrix[stop + offset][reel] == 0) {
                    availableSpot.add(stop * getNumberOfReels() + reel);
                }
            }
        }

        int preOffset = 3;
        size = availableSpot.size();
        // Row 1 is compared with row 4, and row 2 with row 5. Each level that crosses into 3
        // places one wild at once: up going 2→3 while down stays 3→3 places one.
        for (int i = 1; i <= 2; i ++) {
            for (int reel = 0; reel < getNumberOfReels(); reel++) {
                if (reelMatrix[i][reel] == 3 && reelMatrix[i + preOffset][reel] < 3) {
                	if (size > 0) {
                		index = getRng().nextRangeLimitedInt(size);
                		int value = availableSpot.get(index);
                		availableSpot.set(index, availableSpot.get(size - 1));
                		size--;
                		int applyStop = value / getNumberOfReels();
                		int applyReel = value % getNumberOfReels();
                		// A counter of wildLastSpins makes the wild show on the next that many
                		// paid spins through applyRandomWilds.
                		reelMatrix[applyStop + offset][applyReel] = wildLastSpins;
                	}
                	else {
                		applyOverlapRandom(reelMatrix, 1, wildLastSpins);
                	}
                }
            }
        }
    }

    private List<Outcome> evaluateActivator(byte[][] visibleWindow, int[][] reelMatrix, int[] maxOAK, boolean isBonus) {
        boolean hasActivator;
        List<Outcome> outcomeList = new ArrayList<>();
        for (int reel = 0; reel < getNumberOfReels(); reel ++) {
            hasActivator = false;
            // Scans the padded window, grown cells included; each match with an entry in the up or
            // down lists adds that entry's value.
            for (int stop = 0; stop < visibleWindow[reel].length; stop ++) {
                for (int up = 0; up < getActivatedUpSymbols().length; up ++) {
                    if (visibleWindow[reel][stop] == getActivatedUpSymbols()[up]) {
                        reelMatrix[1][reel] += getActivatedUpValues()[up];
                        // Levels are capped at 3, so a reel grows at most three rows each way; a
                        // level of 2 plus a value of 2 stores 3.
                        reelMatrix[1][reel] = Math.min(3, reelMatrix[1][reel]);
                        ScatterOutcome upOutcome = new ScatterOutcome(visibleWindow[reel][stop], getActivatedUpValues()[up],
                                    Collections.singletonList(new int[]{reel, stop}));
                        outcomeList.add(upOutcome);
                        hasActivator = true;
                    }
                }

                for (int down = 0; down < getActivatedDownSymbols().length; down ++) {
                    if (visibleWindow[reel][stop] == getActivatedDownSymbols()[down]) {
                        reelMatrix[2][reel] += getActivatedDownValues()[down];
                        reelMatrix[2][reel] = Math.min(3, reelMatrix[2][reel]);

                        ScatterOutcome downOutcome = new ScatterOutcome(visibleWindow[reel][stop], getActivatedDownValues()[down],  
                        			Collections.singletonList(new int[]{reel, stop}));
                        outcomeList.add(downOutcome);
                        hasActivator = true;
                    }
                }
            }

            // In the base game, a reel with no activator symbol loses one up and one down level
            // unless its index is below maxOAK[0]. A 3-of-a-kind win keeps reels 0–2 and lets
            // reels 3 and up shrink; since maxOAK sums symbol quantities, it can exceed the number
            // of reels the win spans.
            if (!hasActivator && reel >= maxOAK[0] && !isBonus) {
                if (reelMatrix[1][reel] > 0) {
                    reelMatrix[1][reel] --;
                }
                if (reelMatrix[2][reel] > 0) {
                    reelMatrix[2][reel] --;
                }
            }

            // Height is rebuilt from the levels: with defaultStops 4, up 2 and down 1 give 7,
            // which sizes this reel's window on the next spin.
            reelMatrix[0][reel] = getDefaultStops() + reelMatrix[1][reel] + reelMatrix[2][reel];
        }
        return outcomeList;
    }
    
    private byte[][] generateVisibleWindow(byte[][] evaluatedVisibleWindow, int[][] reelMatrix) {
    	byte[][] visibleWindow = new byte[getNumberOfReels()][getNumberOfStops()];
    	for (int reel = 0; reel < getNumberOfReels(); reel++) {
    	    // Up cells sit directly above the default rows, so a reel with up level u starts at
    	    // index 3-u; u=1 leaves one empty cell, then the column starts at index 2.
    	    // getNumberOfStops must be at least 3 + defaultStops + the down level.
    	    int offset = 3 - reelMatrix[1][reel];
    	    int stop = 0;
			for (;stop < offset; stop++) {
				visibleWindow[reel][stop] = (byte)getEmptySymbolIndex();  //Fill the unused cells above the reel with empty symbols
			}
			for(; stop < offset + evaluatedVisibleWindow[reel].length; stop++) {
				visibleWindow[reel][stop] = evaluatedVisibleWindow[reel][stop - offset];
			}
			for (; stop < getNumberOfStops(); stop++) {
				visibleWindow[reel][stop] = (byte)getEmptySymbolIndex();  //Fill the unused cells below the reel with empty symbols
			}
    	}
    	return visibleWindow;
    }

    @Override
    public Context createContext() {
        // Counter rows are addressed up to stop+10, so within these 14 rows defaultStops can be at
        // most 4. Heights and their copy start at defaultStops; levels and counters start at 0.
        int[][] defaultReelMatrix = new int[14][getNumberOfReels()];
        for (int i = 0; i < defaultReelMatrix[0].length; i ++) {
            defaultReelMatrix[0][i] = getDefaultStops();
            defaultReelMatrix[3][i] = getDefaultStops();
        }
        return Memory.createNewMatrixContext(defaultReelMatrix);
    }

    /**
     * Performs evaluation for the visible window.
     */
    private List<Outcome> evaluate(byte[][] visibleWindow, Bet bet, Symbol[] symbols, short[][] pays, int []maxOAK) {
		List<Outcome> wins;
		int	currentOfAKind,
			currentType,
			currentReelCount,
			currentWays,
			currentWin,
			currentQuantity;
		Outcome thisWin;

		wins = new ArrayList<>();

		
		// Maps each cell's symbol index to its Symbol.
		ArrayList<ArrayList<Symbol>> theReelPicture = new ArrayList<ArrayList<Symbol>>(visibleWindow.length);
		for (int i=0; i<visibleWindow.length;i++) {
			theReelPicture.add(i, new ArrayList<Symbol>(visibleWindow[i].length));
			for (int j=0; j<visibleWindow[i].length;j++) {
				theReelPicture.get(i).add(j, symbols[visibleWindow[i][j]]);
			}
		}
		// Only basic types on reel 0 can start a way; a later put for the same type replaces the
		// earlier Symbol, and that Symbol's wildQuantity is the one wilds use.
		HashMap<Integer,Symbol> leftmostBasicTypes = new HashMap<Integer,Symbol>();
		for (Symbol currentSymbol : theReelPicture.get(0)) {
			leftmostBasicTypes.put((int) currentSymbol.getBasicType(),currentSymbol);
		}
		
		int currentCount;
	
		//Process each leftmost basic type
		for(Integer basicType : leftmostBasicTypes.keySet()) {
			currentType = basicType;
			currentWays = 1;
			currentOfAKind = 0;
			currentReelCount = 0;
		   // Types whose three-of-a-kind pay, pays[type][2], is 0 are skipped.
		   if(pays[currentType][2]==0){
			   continue;
		   }
			for (ArrayList<Symbol> currentReel : theReelPicture) {
				currentCount = 0; 
				currentQuantity = 0;
			    // On each reel, cells of the type and cells whose Symbol id is 0 both count as
			    // positions; the reel adds the largest quantity found, and a wild takes its
			    // quantity from the reel-0 Symbol.
			    for (Symbol currentSymbol: currentReel) {
			    	
					if (currentSymbol.getBasicType() == currentType) {
						currentCount++;
						if (currentSymbol.getQuantity() > currentQuantity) {
							currentQuantity = currentSymbol.getQuantity();
						}
					} else if (currentSymbol.getId() == 0) {
						currentCount++;
						if (leftmostBasicTypes.get(currentType).getWildQuantity() > currentQuantity) {
							currentQuantity = leftmostBasicTypes.get(currentType).getWildQuantity();
						}
					}
				}
			    // A reel with no match ends the way; quantities add up while counts multiply, so
			    // counts 2,1,3 with quantities 1,2,1 give 4 of a kind over 3 reels in 6 ways.
			    if(currentQuantity <= 0) break;
			    
					currentOfAKind += currentQuantity;
					currentWays *= currentCount;
					currentReelCount++;
			}
			
			// The pay row is indexed by of-a-kind minus one, so 4 of a kind reads pays[type][3],
			// and the 6-way example pays six times that.
			currentWin = pays[currentType][currentOfAKind-1] * currentWays;
				
			//Add the current win
			if (currentWin > 0) {
				// maxOAK keeps the largest of-a-kind among paying ways only.
				maxOAK[0] = Math.max(currentOfAKind, maxOAK[0]);
				// currentWin is widened to long before it is multiplied by the bet multiplier.
				long multipliedWin = (currentWin * bet.getMultiplierAsLong());
				thisWin = new WaysOutcome(currentType, currentOfAKind, currentReelCount, currentWays);
				thisWin.setCreditsValue(multipliedWin);
				wins.add(thisWin);
			}
		}
		return wins;
	}



	/**
	 * @return the pays
	 */
	public short[][] getPays() {
		return pays;
	}



	/**
	 * @return the activatedReelStrips
	 */
	public byte[][] getActivatedReelStrips() {
		return activatedReelStrips;
	}



	/**
	 * @return the schemasR1
	 */
	public byte[][] getSchemasR1() {
		return schemasR1;
	}



	/**
	 * @return the schemaWeightsR1
	 */
	public ArrayList<Integer> getSchemaWeightsR1() {
		return schemaWeightsR1;
	}
	

	/**
	 * @return the activatedSchemaWeights
	 */
	public ArrayList<Integer> getActivatedSchemaWeights() {
		return activatedSchemaWeights;
	}

	/**
	 * @return the bonusSchemaWeights
	 */
	public ArrayList<Integer> getBonusSchemaWeights() {
		return bonusSchemaWeights;
	}

	/**
	 * Index of the symbol used to fill cells outside a reel's current height.
	 */
	public int getEmptySymbolIndex() {
		return emptySymbolIndex;
	}

	/**
	 * @return the defaultStops
	 */
	public int getDefaultStops() {
		// Also the number of wild-counter rows used by every wild step.
		return defaultStops;
	}

	/**
	 * @return the defaultContextMatrix
	 */
	public int[][] getDefaultContextMatrix() {
		// Returns the cached array itself; bonus rounds deep-copy it, so a change here changes the
		// start of every later round.
		return defaultContextMatrix;
	}

	/**
	 * @return the activatedUpSymbols
	 */
	public int[] getActivatedUpSymbols() {
		return activatedUpSymbols;
	}

	/**
	 * @return the activatedUpValues
	 */
	public int[] getActivatedUpValues() {
		return activatedUpValues;
	}

	/**
	 * @return the activatedDownSymbols
	 */
	public int[] getActivatedDownSymbols() {
		return activatedDownSymbols;
	}

	/**
	 * @return the activatedDownValues
	 */
	public int[] getActivatedDownValues() {
		return activatedDownValues;
	}

	/**
	 * @return the replacementSymbols
	 */
	public int[] getReplacementSymbols() {
		return replacementSymbols;
	}

	/**
	 * @return the wildLastSpins
	 */
	public int getWildLastSpins() {
		return wildLastSpins;
	}

	/**
	 * @return the replacementUpWeights
	 */
	public WeightedTable[] getReplacementUpWeights() {
		return replacementUpWeights;
	}

	/**
	 * @return the replacementDownWeights
	 */
	public WeightedTable[] getReplacementDownWeights() {
		return replacementDownWeights;
	}

	/**
	 * @return the bonusReplacementUpWeights
	 */
	public WeightedTable[] getBonusReplacementUpWeights() {
		return bonusReplacementUpWeights;
	}
	
	

	/**
	 * @return the bonusReplacementDownWeights
	 */
	public WeightedTable[] getBonusReplacementDownWeights() {
		return bonusReplacementDownWeights;
	}

	@Override
	protected byte[][][] getAuxBonusReelStrips() {
		// Hands SlotEngine the activated strips as its single auxiliary bonus strip set; the outer
		// array is new on each call, while the strips are shared.
		byte[][][] auxBonusReelStrips = new byte[1][][];
		auxBonusReelStrips[0] = getActivatedReelStrips();
		return auxBonusReelStrips;
	}

	/**
	 * @return the baseBonusSpinAwards
	 */
	public int[] getBaseBonusSpinAwards() {
		return baseBonusSpinAwards;
	}

	/**
	 * @param baseBonusSpinAwards the baseBonusSpinAwards to set
	 */
	public void setBaseBonusSpinAwards(int[] baseBonusSpinAwards) {
		this.baseBonusSpinAwards = baseBonusSpinAwards;
	}

	/**
	 * @return the bonusBonusSpinAwards
	 */
	public int[] getBonusBonusSpinAwards() {
		return bonusBonusSpinAwards;
	}

	/**
	 * @param bonusBonusSpinAwards the bonusBonusSpinAwards to set
	 */
	public void setBonusBonusSpinAwards(int[] bonusBonusSpinAwards) {
		this.bonusBonusSpinAwards = bonusBonusSpinAwards;
	}

	/**
	 * @return the bonusSymbolType
	 */
	public int getBonusSymbolType() {
		return bonusSymbolType;
	}

	/**
	 * @return the maxBonusAwards
	 */
	public int getMaxBonusAwards() {
		return maxBonusAwards;
	}

	/**
	 * @param bonusSymbolType the bonusSymbolType to set
	 */
	public void setBonusSymbolType(int bonusSymbolType) {
		this.bonusSymbolType = bonusSymbolType;
	}

	/**
	 * @param pays the pays to set
	 */
	public void setPays(short[][] pays) {
		this.pays = pays;
	}



	/**
	 * @param activatedReelStrips the activatedReelStrips to set
	 */
	public void setActivatedReelStrips(byte[][] activatedReelStrips) {
		this.activatedReelStrips = activatedReelStrips;
	}



	/**
	 * @param schemasR1 the schemasR1 to set
	 */
	public void setSchemasR1(byte[][] schemasR1) {
		this.schemasR1 = schemasR1;
	}



	/**
	 * @param schemaWeightsR1 the schemaWeightsR1 to set
	 */
	public void setSchemaWeightsR1(ArrayList<Integer> schemaWeightsR1) {
		this.schemaWeightsR1 = schemaWeightsR1;
	}

	/**
	 * @param activatedSchemaWeights the activatedSchemaWeights to set
	 */
	public void setActivatedSchemaWeights(ArrayList<Integer> activatedSchemaWeights) {
		this.activatedSchemaWeights = activatedSchemaWeights;
	}	

	/**
	 * @param bonusSchemaWeights the bonusSchemaWeights to set
	 */
	public void setBonusSchemaWeights(ArrayList<Integer> bonusSchemaWeights) {
		this.bonusSchemaWeights = bonusSchemaWeights;
	}

	/**
	 * @param emptySymbolIndex the emptySymbolIndex to set
	 */
	public void setEmptySymbolIndex(int emptySymbolIndex) {
		this.emptySymbolIndex = emptySymbolIndex;
	}

	/**
	 * @param defaultStops the defaultStops to set
	 */
	public void setDefaultStops(int defaultStops) {
		// createContext reads this value, so it must be set before initializeEngine builds the
		// cached default matrix.
		this.defaultStops = defaultStops;
	}

	/**
	 * @param defaultContextMatrix the defaultContextMatrix to set
	 */
	public void setDefaultContextMatrix(int[][] defaultContextMatrix) {
		// initializeEngine replaces this value with the matrix from createContext.
		this.defaultContextMatrix = defaultContextMatrix;
	}

	/**
	 * @param activatedUpSymbols the activatedUpSymbols to set
	 */
	public void setActivatedUpSymbols(int[] activatedUpSymbols) {
		this.activatedUpSymbols = activatedUpSymbols;
	}

	/**
	 * @param activatedUpValues the activatedUpValues to set
	 */
	public void setActivatedUpValues(int[] activatedUpValues) {
		this.activatedUpValues = activatedUpValues;
	}

	/**
	 * @param activatedDownSymbols the activatedDownSymbols to set
	 */
	public void setActivatedDownSymbols(int[] activatedDownSymbols) {
		this.activatedDownSymbols = activatedDownSymbols;
	}

	/**
	 * @param activatedDownValues the activatedDownValues to set
	 */
	public void setActivatedDownValues(int[] activatedDownValues) {
		this.activatedDownValues = activatedDownValues;
	}

	/**
	 * @param replacementSymbols the replacementSymbols to set
	 */
	public void setReplacementSymbols(int[] replacementSymbols) {
		// The order matters: 0 is the schema marker, 1 the up marker, 2 the down marker; the
		// length is also the stride of the per-reel replacement record.
		this.replacementSymbols = replacementSymbols;
	}

	/**
	 * @param wildLastSpins the wildLastSpins to set
	 */
	public void setWildLastSpins(int wildLastSpins) {
		// Also the value applyRandomWilds matches to report a wild on its first showing.
		this.wildLastSpins = wildLastSpins;
	}

	/**
	 * @param replacementUpWeights the replacementUpWeights to set
	 */
	public void setReplacementUpWeights(WeightedTable[] replacementUpWeights) {
		this.replacementUpWeights = replacementUpWeights;
	}

	/**
	 * @param replacementDownWeights the replacementDownWeights to set
	 */
	public void setReplacementDownWeights(WeightedTable[] replacementDownWeights) {
		this.replacementDownWeights = replacementDownWeights;
	}

	/**
	 * @param bonusReplacementUpWeights the bonusReplacementUpWeights to set
	 */
	public void setBonusReplacementUpWeights(WeightedTable[] bonusReplacementUpWeights) {
		this.bonusReplacementUpWeights = bonusReplacementUpWeights;
	}

	/**
	 * @param bonusReplacementDownWeights the bonusReplacementDownWeights to set
	 */
	public void setBonusReplacementDownWeights(WeightedTable[] bonusReplacementDownWeights) {
		this.bonusReplacementDownWeights = bonusReplacementDownWeights;
	}

	/**
	 * @param maxBonusAwards the maxBonusAwards to set
	 */
	public void setMaxBonusAwards(int maxBonusAwards) {
		// doSpin clamps the running free-spin total to this value after each free spin.
		this.maxBonusAwards = maxBonusAwards;
	}
}
