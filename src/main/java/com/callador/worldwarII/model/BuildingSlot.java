/*
 * Wraps one Tip, null until setTip runs, with no checks.
 */
package com.callador.worldwarII.model;

import com.callador.worldwarII.types.Tip;

public final class BuildingSlot {
	
	private Tip tip;

	

	public Tip getTip() {
		return tip;
	}

	public void setTip(Tip tip) {
		this.tip = tip;
	}
}
