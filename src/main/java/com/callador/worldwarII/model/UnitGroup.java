package com.callador.worldwarII.model;

import java.util.List;
import java.util.Set;

/**
 * Holds tiles as a list and slots as a set; nothing here keeps the two consistent with each other.
 */
public final class UnitGroup {
	
	private List tiles;
	private Set slots;

	
	public List getTiles() {
		return tiles;
	}

	public void setTiles(List tiles) {
		this.tiles = tiles;
	}

	public void setSlots(Set slots) {
		this.slots = slots;
	}
	
	public Set getSlots(){
		return this.slots;
	}
}
