package com.callador.worldwarII.turn;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.units.Unit;

import java.util.List;

/**
 * Hands every player 1 unit to the battle controller for collection.
 */
public final class CollectStep implements TurnStep {

    //~--- methods ------------------------------------------------------------

    @Override
    public final void execute(GameState turnDTO, BattleController resolver) {
        // If clearMarker changes the player 1 unit list, this loop may fail partway through.
        for (Unit unit : (List<Unit>) resolver.getPlayer1Army().getUnits()) {
            resolver.clearMovedMarker(unit);
        }
    }
}
