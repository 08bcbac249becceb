package com.callador.worldwarII.model;

import com.callador.worldwarII.map.Tile;
import com.callador.worldwarII.units.Unit;

/**
 * Pairs a unit with a tile; the no-arg form leaves both null and nothing can set them later.
 */
public final class Placement {
	
	private Unit position;
	private Tile type;
	
	public Placement() {
	
	}
		
	public Placement(Unit position, Tile type) {
		this.position = position;
		this.type = type;
	}
	
	// unmutable ------------------------------------------------------------------------------------------------------

	public Unit getPosition() {
		return position;
	}

	public Tile getType() {
		return type;
	}
}
