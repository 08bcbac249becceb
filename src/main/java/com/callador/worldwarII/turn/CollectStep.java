/*
 * Walks only player 1's units and has the battle controller clear each one's moved marker; player
 * 2's units and any aircraft are not touched.
 */
package com.callador.worldwarII.turn;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.units.Unit;

/**
 * Clears the moved marker of every player 1 unit.
 */
public final class CollectStep implements TurnStep {

    @Override
    public final void execute(GameState turnDTO, BattleController resolver) {
        for (Unit unit : resolver.getPlayer1Army().getUnits()) {
            resolver.clearMovedMarker(unit);
        }
    }
}
