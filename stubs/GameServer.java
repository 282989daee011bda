// Stand-in for the game server that hosts the engine; the real host is not part of this project.
// It plays only the host's part: loads the game's data into the game class, calls
// initializeEngine and prints the opening window, then calls doSpin once a player spin and
// prints each response as JSON, taking a new context after a final one.
// Arguments: spins, bet multiplier, seed (empty for none), gaffe as JSON (optional).

import com.google.gson.Gson;
import com.h5g.math.EngineRequest;
import com.h5g.math.games.kingdomofgoldmysticways.KingdomOfGoldMysticWays;
import com.h5g.math.util.Rng;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.context.Context;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class GameServer {

	public static void main(String[] args) throws Exception {
		Gson gson = new Gson();
		KingdomOfGoldMysticWays engine;
		try (Reader data = new InputStreamReader(KingdomOfGoldMysticWays.class.getResourceAsStream("KingdomOfGoldMysticWays.json"), StandardCharsets.UTF_8)) {
			engine = gson.fromJson(data, KingdomOfGoldMysticWays.class);
		}
		if (args.length > 2 && !args[2].isEmpty()) {
			engine.setRng(new Rng(Long.parseLong(args[2])));
		}
		engine.initializeEngine();
		System.out.println(gson.toJson(engine.getDefaultVisibleWindow()));

		Bet bet = new Bet();
		bet.setMultiplier(args.length > 1 ? Long.parseLong(args[1]) : 1);
		Gaffe gaffe = args.length > 3 ? gson.fromJson(args[3], Gaffe.class) : null;
		Context context = engine.createContext();
		for (int spin = 0, spins = args.length > 0 ? Integer.parseInt(args[0]) : 1; spin < spins; spin++) {
			EngineRequest request = new EngineRequest();
			request.setBet(bet);
			request.setContext(context);
			request.setGaffe(gaffe);
			System.out.println(gson.toJson(engine.doSpin(request)));
			if (context.isFinal()) {
				context = engine.createContext();
			}
		}
	}
}
