/*
 * Bundles a Tile, a UnitStats target and a label, all set once in the constructor with no null
 * checks and only read through getters.
 */
package com.callador.worldwarII.model;

import com.callador.worldwarII.map.Tile;
import com.callador.worldwarII.stats.UnitStats;

public final class UnitDefinition {

	private Tile tile;
	private UnitStats target;
	private String label;
	
	public UnitDefinition(Tile tile, UnitStats target, String label){
		
		this.tile = tile;
		this.target = target;
		this.label = label;
	}
	
	public Tile getTile() {
		return tile;
	}

	public UnitStats getTarget() {
		return target;
	}

	public String getLabel() {
		return label;
	}
	
}
