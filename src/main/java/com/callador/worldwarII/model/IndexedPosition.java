package com.callador.worldwarII.model;

import com.callador.worldwarII.units.Unit;

/**
 * Mutable pairing of a unit with an int index; the no-arg form starts as null and 0.
 */
public final class IndexedPosition {

	private Unit position;
	private int index;
	
	public IndexedPosition() {
	
	}
	
	public IndexedPosition(Unit position, int index) {
		this.position = position;
		this.index = index;
	}
	
	public Unit getPosition() {
		return position;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPosition(Unit position) {
		this.position = position;
	}

	public int getIndex() {
		return index;
	}

}
