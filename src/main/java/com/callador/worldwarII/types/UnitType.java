package com.callador.worldwarII.types;

/**
 * Types of units available.
 * 
 */
public enum UnitType {
	/**
	 * Kinds of unit available.
	 */
	INFANTRY, TANK, ARTILLERY, TRAIN, AIRCRAFT;
}
