/*
 * Defines an anti-air modifier, labelled "AAGUN", with a bonus of 1 that canApply rejects for
 * every unit.
 */
package com.callador.worldwarII.model.units;

import com.callador.worldwarII.units.Action;
import com.callador.worldwarII.units.Unit;

public final class AaGunMod extends Action {

	public AaGunMod() {
		super(1,"AAGUN");		
	}

	@Override
	public int getBonus() {
		return 1;
	}
	
	@Override
	public boolean canApply(Unit unit) {		
		return false;
	}

}
