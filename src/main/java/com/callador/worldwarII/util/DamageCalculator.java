package com.callador.worldwarII.util;

import com.callador.worldwarII.types.UnitType;
import com.callador.worldwarII.units.Unit;

/**
 * Tanks deal 40 and every other kind deals 20, including a null kind.
 */
public final class DamageCalculator {

    public static int getReinforcementCost(Unit unit) {
        if(UnitType.TANK.equals(unit.getKind())) {
            return 40;
        }

        return 20;
    }
}
