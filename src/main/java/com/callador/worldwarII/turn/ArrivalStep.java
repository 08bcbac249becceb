package com.callador.worldwarII.turn;

import com.callador.worldwarII.battle.AttackRangeChecker;
import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.units.Unit;

/**
 * Shows each player 2 unit when any player 1 unit is within attack range, and hides it otherwise.
 */
public final class ArrivalStep implements TurnStep {
    private AttackRangeChecker rangeChecker = null;

    public ArrivalStep(BattleController resolver) {
        super();

        // The range checker is built once from the tile map available at construction, so later
        // map changes are not picked up here.
        this.rangeChecker = new AttackRangeChecker(resolver.getTileMap());
    }

    @Override
    public final void execute(GameState turnDTO, BattleController resolver) {

        // Show units in range.
        for (Unit unit : resolver.getPlayer2Army().getUnits()) {

            // For each unit check if any enemies are in range.
            if (this.rangeChecker.isInRangeOfAny(unit, resolver.getPlayer1Army())) {

                // Show the unit.
                unit.show();
            } else {

                // Hide the unit.
                unit.hide();
            }
        }
    }
}
