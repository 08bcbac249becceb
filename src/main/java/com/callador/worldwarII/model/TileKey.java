package com.callador.worldwarII.model;

import com.callador.worldwarII.types.ObjectType;

/**
 * Equality and hash cover bonus, marked, terrainType and type, so calling mark() changes the key's
 * identity.
 */
public final class TileKey {
	
	private int bonus, marked, terrainType;
	private ObjectType type;
	
	

	public ObjectType getType() {
		return type;
	}

	public void setTerrainType(int terrainType) {
		this.terrainType = terrainType;
	}

	public void setType(ObjectType type) {
		this.type = type;
	}

	public int getTerrainType() {
		return terrainType;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public int getMarked() {
		return marked;
	}

	/**
	 * Once set to 1, marked is never cleared here; a marked key will not match an otherwise equal
	 * unmarked one.
	 */
	public void mark(){
		marked = 1;
	}

	public int getBonus() {
		return bonus;
	}

	/**
	 * type is compared by reference, so two keys match only if they hold the same ObjectType
	 * instance.
	 */
	@Override
	public boolean equals(Object obj) {
	 
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TileKey other = (TileKey) obj;
		if (bonus != other.bonus)
			return false;
		if (marked != other.marked)
			return false;
		if (terrainType != other.terrainType)
			return false;
		if (type != other.type)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + bonus;
		result = prime * result + marked;
		result = prime * result + terrainType;
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}
}
