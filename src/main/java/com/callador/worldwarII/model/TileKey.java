package com.callador.worldwarII.model;

import com.callador.worldwarII.types.ObjectType;

/**
 * Equality and hash cover depth, marked, column and unit, so calling mark() changes the key's
 * identity.
 */
public final class TileKey {
	
	private int depth, marked, column;
	private ObjectType unit;
	
	

	public ObjectType getUnit() {
		return unit;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public void setUnit(ObjectType unit) {
		this.unit = unit;
	}

	public int getColumn() {
		return column;
	}

	public void setDepth(int depth) {
		this.depth = depth;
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

	public int getDepth() {
		return depth;
	}

	/**
	 * unit is compared by reference, so two keys match only if they hold the same ObjectType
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
		if (depth != other.depth)
			return false;
		if (marked != other.marked)
			return false;
		if (column != other.column)
			return false;
		if (unit != other.unit)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + depth;
		result = prime * result + marked;
		result = prime * result + column;
		result = prime * result + ((unit == null) ? 0 : unit.hashCode());
		return result;
	}
}
