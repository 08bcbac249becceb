package com.callador.worldwarII.model;

import com.callador.worldwarII.map.Tile;
import com.callador.worldwarII.stats.UnitStats;

/**
 * Immutable once built; all three values come from the constructor and have no setters.
 */
public final class UnitDefinition {

	private Tile type;
	private UnitStats animation;
	private String label;
	
	public UnitDefinition(Tile type, UnitStats animation, String label){
		
		this.type = type;
		this.animation = animation;
		this.label = label;
	}
	
	public Tile getType() {
		return type;
	}

	public UnitStats getAnimation() {
		return animation;
	}

	public String getLabel() {
		return label;
	}
	
}
