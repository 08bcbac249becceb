package com.callador.worldwarII.turn;

import com.callador.worldwarII.battle.AttackRangeChecker;
import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.units.Unit;

import java.util.List;

/**
 * Marks each player 2 unit selected when any player 1 unit is within attack range, and clears the
 * mark otherwise.
 */
public final class ArrivalStep implements TurnStep {
    private AttackRangeChecker rangeChecker = null;

    //~--- constructors -------------------------------------------------------

    public ArrivalStep(BattleController resolver) {
        super();

        // The range checker is built once from the map info available at construction, so later
        // map changes are not picked up here.
        this.rangeChecker = new AttackRangeChecker(resolver.getTileMap());
    }

    @Override
    public final void execute(GameState turnDTO, BattleController resolver) {

        // Select units in range.
        for (Unit unit : (List<Unit>) resolver.getPlayer2Army().getUnits()) {

            // For each unit check if any enemies are in range.
            if (this.rangeChecker.isInRangeOfAny(unit, resolver.getPlayer1Army())) {

                // Select the unit.
                unit.show();
            } else {

                // Deselect the unit.
                unit.hide();
            }
        }
    }
}
