/*
 * One phase of a turn, run against the shared game state and battle controller.
 */
package com.callador.worldwarII.turn;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.state2.GameState;

public interface TurnStep {
    void execute(GameState turnDTO, BattleController resolver);
}
