/*
 * Pairs a Unit with a Tile, fixed by the two-argument constructor; the empty constructor leaves
 * both null, with no setters.
 */
package com.callador.worldwarII.model;

import com.callador.worldwarII.map.Tile;
import com.callador.worldwarII.units.Unit;

public final class Placement {
	
	private Unit unit;
	private Tile tile;
	
	public Placement() {
	
	}
		
	public Placement(Unit unit, Tile tile) {
		this.unit = unit;
		this.tile = tile;
	}
	
	public Unit getUnit() {
		return unit;
	}

	public Tile getTile() {
		return tile;
	}
}
