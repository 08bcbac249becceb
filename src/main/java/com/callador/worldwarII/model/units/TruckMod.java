package com.callador.worldwarII.model.units;

import com.callador.worldwarII.units.Action;
import com.callador.worldwarII.units.Unit;

/**
 * Modifier with no bonus whose canApply always returns false.
 */
public final class TruckMod extends Action {

	public TruckMod() {
		// The label must stay "TRUCK" because UnitClassifier.hasTruck matches on exactly this
		// text.
		super(4,"TRUCK");		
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
