/*
 * Starts the game controller on its first run and stops it on later runs, marking it finished. The
 * call count lives in this instance, so the same instance must be reused for every turn for the
 * stop branch to be reached.
 */
package com.callador.worldwarII.turn;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.controller.GameController;
import com.callador.worldwarII.state2.GameState;

public final class CountdownStep implements TurnStep {
    /**
     * Goes from 0 to 1 on the first run and is never raised again, so it only tells the first call
     * apart from later ones.
     */
    private int count = 0;
    private GameController gameController;

    public CountdownStep(GameController gameController) {
        super();

        this.gameController = gameController;
    }

    @Override
    public final void execute(GameState turnDTO, BattleController resolver) {

        // The first call starts the controller, every later call stops it.
        if (this.count > 0) {
            this.gameController.stop();
            this.gameController.setFinished(true);
        } else {
            this.count++;

            this.gameController.start();
        }

    }
}
