/*
 * Pairs a Unit with an int index; the no-argument constructor leaves unit null and index 0 until
 * the setters fill them.
 */
package com.callador.worldwarII.model;

import com.callador.worldwarII.units.Unit;

public final class IndexedPosition {

	private Unit unit;
	private int index;
	
	public IndexedPosition() {
	
	}
	
	public IndexedPosition(Unit unit, int index) {
		this.unit = unit;
		this.index = index;
	}
	
	public Unit getUnit() {
		return unit;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	public int getIndex() {
		return index;
	}

}
