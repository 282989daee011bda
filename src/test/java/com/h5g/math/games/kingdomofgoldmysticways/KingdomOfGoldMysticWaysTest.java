package com.h5g.math.games.kingdomofgoldmysticways;

import com.google.gson.Gson;
import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.util.Rng;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.context.MatrixContext;
import com.h5g.math.util.beans.context.State;
import com.h5g.math.util.beans.outcome.ContextOutcome;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;
import com.h5g.math.util.beans.outcome.WaysOutcome;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The game's jobs, through the game class loaded from the shipped data as the stand-in game
 * server in stubs/ loads it, made repeatable with gaffes and a seed.
 */
class KingdomOfGoldMysticWaysTest {

	private static final Gson GSON = new Gson();
	private KingdomOfGoldMysticWays engine;

	@BeforeEach
	void load() throws Exception {
		// Loads with Gson as the host does, so transient fields such as the Rng keep their
		// defaults.
		try (Reader data = new InputStreamReader(KingdomOfGoldMysticWays.class.getResourceAsStream("KingdomOfGoldMysticWays.json"), StandardCharsets.UTF_8)) {
			engine = GSON.fromJson(data, KingdomOfGoldMysticWays.class);
		}
		// Seeded before initializeEngine, so every draw from here on repeats between runs.
		engine.setRng(new Rng(7));
		engine.initializeEngine();
	}

	private EngineResponse spin(MatrixContext context, String gaffe) {
		Bet bet = new Bet();
		// Every credit check below multiplies by this bet of 2.
		bet.setMultiplier(2);
		EngineRequest request = new EngineRequest();
		request.setBet(bet);
		request.setContext(context);
		request.setGaffe(GSON.fromJson(gaffe, Gaffe.class));
		return engine.doSpin(request);
	}

	private MatrixContext context(int reel, int up, int down) {
		MatrixContext context = (MatrixContext) engine.createContext();
		// Row 0 holds each reel's height, raised by both levels; rows 1 and 2 hold the up and down
		// levels. Example: reel 4 with up level 2 gets height 4 + 2 = 6.
		context.getTheMatrix()[0][reel] += up + down;
		context.getTheMatrix()[1][reel] = up;
		context.getTheMatrix()[2][reel] = down;
		return context;
	}

	private static <T extends Outcome> List<T> outcomes(SpinRecord spin, Class<T> type) {
		return spin.getOutcomes().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}

	// Reels 1 and 4 show an up and a down placeholder at stop 0, forced to the activators
	private static final String ACTIVATORS_AT_0 = "{stops:[0,0,0,0,0],replacement:[1,1,1,1,1],option:'10,10,13,10,10,10,10,10,10,14'}";
	private static int[][] matrix(SpinRecord spin) {
		// The first context outcome carries the matrix that this spin recorded.
		return ((MatrixContext) outcomes(spin, ContextOutcome.class).get(0).getContext()).getTheMatrix();
	}

	// No win, activator or placeholder on any reel at stop 20, nor on a raised reel 4
	private static final String PLAIN_AT_20 = "{stops:[20,20,20,20,20]}";
	// The base game triggers free spins at stop 25; the bonus strips retrigger and show an up placeholder on each reel at 0
	private static final String FREE_SPINS = "{stops:[25,25,25,25,25],bonusStops:[[0,0,0,0,0],[0,0,0,0,0],[0,0,0,0,0]],"
			+ "bonusReplacements:[[2,2,2,2,2]],bonusOption:'13,10,13,10,13,10,13,10,13,10'}";

	@Test
	void startServesOpeningWindowAndSpins() throws Exception {
		// Runs the server in its own JVM, so target/classes and target/dependency must already be
		// built.
		Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", "target/classes" + File.pathSeparator + "target/dependency/*", "stubs/GameServer.java", "3", "1", "7")
				.redirectErrorStream(true).start();
		List<String> lines;
		try (BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8))) {
			lines = out.lines().collect(Collectors.toList());
		}
		// Checks the exit code first, so a failed run prints its output.
		assertEquals(0, server.waitFor(), String.join("\n", lines));
		assertEquals(GSON.toJson(engine.getDefaultVisibleWindow()), lines.get(0));
		assertEquals(4, lines.size());
		assertTrue(lines.get(1).contains("\"spins\":[{\"stops\""));
		// The opening window reads 10 rows from defaultReelStops 24, wrapping round each 30-stop strip
		byte[][] strips = engine.getReelStrips();
		// Stop 24 plus row 6 is 30, which wraps to stop 0; row 5 reads stop 29.
		assertEquals(strips[2][0], engine.getDefaultVisibleWindow()[2][6]);
		assertEquals(strips[2][29], engine.getDefaultVisibleWindow()[2][5]);
	}

	@Test
	void newPlayerContextHasDefaultHeights() {
		MatrixContext context = (MatrixContext) engine.createContext();
		// Rows 6 to 9 hold the wild timers, one row per stop of the four-row window.
		assertEquals(14, context.getTheMatrix().length);
		assertArrayEquals(new int[]{4, 4, 4, 4, 4}, context.getTheMatrix()[0]);
		assertEquals(State.NoUpdate, context.getState());
		assertArrayEquals(context.getTheMatrix(), engine.getDefaultContextMatrix());
	}

	@Test
	void baseSpinPaysWaysWithWildsAndQuantities() {
		EngineResponse response = spin((MatrixContext) engine.createContext(), ACTIVATORS_AT_0);
		SpinRecord base = response.getSpins().get(0);
		// Reel 0 shows H1 and a mystery turned into H1, reel 1 a double H1, reel 2 a wild and H1,
		// reel 3 a mystery turned into H1: 1 + 2 + 1 + 1 = 5 of a kind, 2 * 1 * 2 * 1 = 4 ways
		List<WaysOutcome> wins = outcomes(base, WaysOutcome.class);
		assertEquals(1, wins.size());
		assertEquals(1, wins.get(0).getType());
		assertEquals(5, wins.get(0).getOfAKind());
		assertEquals(4, wins.get(0).getWays());
		// The pay for type 1 at five of a kind, times 4 ways, times the bet of 2.
		assertEquals(engine.getPays()[1][4] * 4 * 2, wins.get(0).getCreditsValue());
		assertEquals(wins.get(0).getCreditsValue(), response.getTotalWin());
		// Padded: 3 empty rows above the 4 rows, 3 below
		assertArrayEquals(new byte[]{15, 15, 15, 1, 5, 1, 6, 15, 15, 15}, base.getVisibleWindow()[0]);
		assertArrayEquals(new byte[]{15, 15, 15, 7, 3, 4, 13, 15, 15, 15}, base.getVisibleWindow()[1]);
	}

	@Test
	void activatorsGrowReelsThatDecayPastTheLongestWin() {
		MatrixContext context = (MatrixContext) engine.createContext();
		spin(context, ACTIVATORS_AT_0);
		int[][] matrix = context.getTheMatrix();
		// Each activator raises its reel's height by one along with its level.
		assertArrayEquals(new int[]{4, 5, 4, 4, 5}, matrix[0]);
		assertArrayEquals(new int[]{0, 1, 0, 0, 0}, matrix[1]);
		assertArrayEquals(new int[]{0, 0, 0, 0, 1}, matrix[2]);

		// Raised reels 1 and 4 read the activated strips; H1 on reels 0 to 3 is the longest win,
		// so reel 1 keeps its level and reel 4 loses its down level
		SpinRecord next = spin(context, "{stops:[10,10,10,10,10]}").getSpins().get(0);
		assertEquals(4, outcomes(next, WaysOutcome.class).get(0).getOfAKind());
		// Height 5 leaves 2 padding rows above, so strip stops 10 to 14 fill window rows 2 to 6.
		assertArrayEquals(Arrays.copyOfRange(engine.getActivatedReelStrips()[1], 10, 15), Arrays.copyOfRange(next.getVisibleWindow()[1], 2, 7));
		assertArrayEquals(new int[]{4, 5, 4, 4, 4}, context.getTheMatrix()[0]);
		assertArrayEquals(new int[]{0, 1, 0, 0, 0}, context.getTheMatrix()[1]);
		assertArrayEquals(new int[]{0, 0, 0, 0, 0}, context.getTheMatrix()[2]);
	}

	@Test
	void levelReachingThreePlacesATimedWild() {
		// Reel 1 at up level 2 shows an up placeholder on the activated strip at 0, forced to the activator
		String toLevelThree = "{stops:[20,0,20,20,20],option:'10,10,13,10,10,10,10,10,10,10'}";
		MatrixContext context = context(1, 2, 0);
		spin(context, toLevelThree);
		int[][] matrix = context.getTheMatrix();
		assertEquals(3, matrix[1][1]);
		// Stays -1 until a timer is found; the loop asserts that only one appears.
		int cell = -1;
		for (int stop = 0; stop < 4; stop++) {
			for (int reel = 0; reel < 5; reel++) {
				// Timer rows start at 6, one row per window stop and five cells per row.
				if (matrix[stop + 6][reel] != 0) {
					assertEquals(-1, cell);
					// Only reels 1 to 3 take a wild.
					assertTrue(reel > 0 && reel < 4);
					assertEquals(engine.getWildLastSpins(), matrix[stop + 6][reel]);
					// Encodes the cell as stop * 5 + reel, decoded below.
					cell = stop * 5 + reel;
				}
			}
		}
		assertNotEquals(-1, cell);

		int stop = cell / 5, reel = cell % 5;
		SpinRecord next = spin(context, PLAIN_AT_20).getSpins().get(0);
		// Stop 0 sits in window row 3, below the 3 padding rows; symbol 0 is the wild.
		assertEquals(0, next.getVisibleWindow()[reel][stop + 3]);
		ScatterOutcome wild = outcomes(next, ScatterOutcome.class).stream().filter(o -> o.getSymbol() == 0).findFirst().orElseThrow();
		assertEquals(engine.getWildLastSpins(), wild.getValue());
		assertArrayEquals(new int[]{reel, stop + 3}, wild.getPositions().get(0));
		// Each spin counts a timer down by one.
		assertEquals(engine.getWildLastSpins() - 1, context.getTheMatrix()[stop + 6][reel]);

		// With no free cell on the middle reels, the lowest timer is refreshed
		MatrixContext full = context(1, 2, 0);
		for (int row = 6; row < 10; row++) {
			// Fills reels 1 to 3 of every timer row with 3, so no middle cell is free.
			Arrays.fill(full.getTheMatrix()[row], 1, 4, 3);
		}
		// Makes this timer the lowest, so it is the one that should be refreshed.
		full.getTheMatrix()[8][2] = 2;
		spin(full, toLevelThree);
		assertEquals(engine.getWildLastSpins(), full.getTheMatrix()[8][2]);
		// The other timers still count down: 3 becomes 2.
		assertEquals(2, full.getTheMatrix()[6][1]);
	}

	@Test
	void freeSpinsRetriggerUpToTheCapWithLastingWilds() {
		// The player's reel 4 is raised, but free spins start from the default context
		List<SpinRecord> spins = spin(context(4, 2, 0), FREE_SPINS).getSpins();
		assertEquals(8, spins.get(0).getSpinsWon());
		// 8 + 5 + 5 + 5 retriggered, capped at maxBonusAwards
		assertEquals(1 + engine.getMaxBonusAwards(), spins.size());
		// Three forced up activators take every reel to level 3, and
		// the next free spin shows the five 100-spin wilds that placed
		assertArrayEquals(new int[]{3, 3, 3, 3, 3}, matrix(spins.get(3))[1]);
		assertEquals(5, outcomes(spins.get(4), ScatterOutcome.class).stream().filter(o -> o.getSymbol() == 0 && o.getValue() == 100).count());
		// Levels never decay and the wilds stay for the rest of the bonus
		int[][] last = matrix(spins.get(spins.size() - 1));
		assertArrayEquals(new int[]{3, 3, 3, 3, 3}, last[1]);
		// Rows 6 to 9 are the timer rows; exactly five cells hold a live wild.
		assertEquals(5, Arrays.stream(last, 6, 10).flatMapToInt(Arrays::stream).filter(timer -> timer > 0).count());
		for (SpinRecord spin : spins.subList(1, spins.size())) {
			assertTrue(spin.isBonus());
		}
		// The first free spin's matrix differs from the default, so it records Updated.
		assertEquals(State.Updated, outcomes(spins.get(1), ContextOutcome.class).get(0).getContext().getState());
		// Each free spin carries its own copy of the matrix
		assertArrayEquals(new int[]{1, 1, 1, 1, 1}, matrix(spins.get(1))[1]);
	}

	@Test
	void contextIsWrittenBackAndResetsOnlyWhenUpdatedAndBackAtDefault() {
		// Reel 4 at up level 1; a plain spin takes it back to the default matrix.
		MatrixContext context = context(4, 1, 0);
		context.setState(State.Updated);
		SpinRecord base = spin(context, PLAIN_AT_20).getSpins().get(0);
		assertSame(context, outcomes(base, ContextOutcome.class).get(0).getContext());
		// Updated and back at the default gives Reset and marks the context final.
		assertEquals(State.Reset, context.getState());
		assertTrue(context.isFinal());
		assertArrayEquals(new int[]{4, 4, 4, 4, 4}, context.getTheMatrix()[0]);

		MatrixContext raised = context(4, 2, 0);
		raised.setState(State.Updated);
		// Level 2 drops only to 1, so the context stays Updated and not final.
		spin(raised, PLAIN_AT_20);
		assertEquals(State.Updated, raised.getState());
		assertFalse(raised.isFinal());
		assertEquals(5, raised.getTheMatrix()[0][4]);

		MatrixContext fresh = (MatrixContext) engine.createContext();
		spin(fresh, PLAIN_AT_20);
		// Never Updated, so a default context stays NoUpdate rather than Reset.
		assertEquals(State.NoUpdate, fresh.getState());
		assertFalse(fresh.isFinal());
	}

	@Test
	void gaffeForcesStopsReplacementsAndDrawsThenFallsBackToRandom() {
		SpinRecord base = spin((MatrixContext) engine.createContext(), ACTIVATORS_AT_0).getSpins().get(0);
		// Gaffe stops are kept as given: all zero.
		assertArrayEquals(new int[5], base.getStops());
		// Per reel: the R1 symbol, the up draw and the down draw; a drawn mystery records the R1 symbol
		assertArrayEquals(new byte[]{1, 1, 1, 1, 13, 1, 1, 1, 1, 1, 1, 1, 1, 1, 14}, base.getReplacement());

		List<SpinRecord> spins = spin((MatrixContext) engine.createContext(), FREE_SPINS).getSpins();
		assertArrayEquals(new int[]{25, 25, 25, 25, 25}, spins.get(0).getStops());
		// The third free spin takes the third gaffe stop list.
		assertArrayEquals(new int[5], spins.get(3).getStops());
		// The fourth free spin is past bonusStops, so its stops are random.
		assertFalse(Arrays.equals(new int[5], spins.get(4).getStops()));
		// The first free spin records gaffe symbol 2, the forced up draw 13, and the down draw 10
		// as 2.
		assertArrayEquals(new byte[]{2, 13, 2}, Arrays.copyOf(spins.get(1).getReplacement(), 3));
	}
}
