package com.callador.worldwarII.model.units;

import com.callador.worldwarII.types.UnitType;
import com.callador.worldwarII.units.Action;
import com.callador.worldwarII.units.Unit;

/**
 * The only modifier here whose canApply depends on the unit.
 */
public final class Pf100Mod extends Action {

	public Pf100Mod() {
		super(1,"PF100");		
	}

	@Override
	public int getBonus() {
		// A bonus of 1, the same as AaGunMod.
		return 1;
	}
	
	@Override
	public boolean canApply(Unit target) {		
		/* Only armor units are affected by this. */
		return UnitType.TANK.equals(target.getKind());
	}

}
