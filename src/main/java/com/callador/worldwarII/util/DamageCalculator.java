package com.callador.worldwarII.util;

import com.callador.worldwarII.types.UnitType;
import com.callador.worldwarII.units.Unit;

/**
 * Reinforcing a tank costs 40 and any other kind 20, including a null kind.
 */
public final class DamageCalculator {

    public static int getReinforcementCost(Unit unit) {
        if(UnitType.TANK.equals(unit.getKind())) {
            return 40;
        }

        return 20;
    }
}
