package com.callador.worldwarII.turn;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.state2.GameState;

import java.util.Date;
import java.util.Random;

/**
 * Picks a new weather value at random, biased by the current weather and seeded from the clock at
 * construction.
 */
public final class RandomStep implements TurnStep {
    private Random random = new Random((new Date()).getTime());

    @Override
    public final void execute(GameState turnDTO, BattleController resolver) {
        int weather = turnDTO.getWeather();
        // The base is 0 to 4; after the adjustment the result ranges from -1 to 5.
        int nextWeather     = random.nextInt(5);

        if (weather < 2) {
            nextWeather -= 1;
        }

        if (weather > 3) {
            nextWeather += 1;
        }

        turnDTO.setWeather(nextWeather);
    }
}
