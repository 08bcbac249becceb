package com.callador.worldwarII.model;

import com.callador.worldwarII.types.Tip;

/**
 * Mutable holder for one Tip value, null until set.
 */
public final class BuildingSlot {
	
	private Tip building;

	

	public Tip getBuilding() {
		return building;
	}

	public void setBuilding(Tip building) {
		this.building = building;
	}
}
