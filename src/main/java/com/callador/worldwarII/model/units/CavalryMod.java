package com.callador.worldwarII.model.units;

import com.callador.worldwarII.units.Action;
import com.callador.worldwarII.units.Unit;

/**
 * Modifier with no bonus whose canApply always returns false.
 */
public final class CavalryMod extends Action {

	public CavalryMod() {
		// The spelling "CAVALERY" must match the text UnitClassifier.hasCavalry compares against.
		super(6,"CAVALERY");	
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
