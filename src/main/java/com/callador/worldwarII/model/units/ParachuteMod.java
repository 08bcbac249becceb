package com.callador.worldwarII.model.units;

import com.callador.worldwarII.units.Action;
import com.callador.worldwarII.units.Unit;

/**
 * Modifier with no bonus that is never applicable, since canApply always returns false.
 */
public final class ParachuteMod extends Action {

	public ParachuteMod() {
		super(5,"PARACHUTE");		
	}

	@Override
	public int getBonus() {
		return 0;
	}
	
	@Override
	public boolean canApply(Unit unit) {		
		return false;
	}

}
