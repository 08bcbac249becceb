package com.callador.worldwarII.model.units;

import com.callador.worldwarII.units.Action;
import com.callador.worldwarII.units.Unit;

/**
 * Modifier with no bonus whose canApply always returns false.
 */
public final class BunkerMod extends Action {

	public BunkerMod() {
		// Its label is "BUNKER", and UnitClassifier checks for no such label.
		super(-1,"BUNKER");		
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
