package com.callador.worldwarII.types;

/**
 * Kinds of object on the map, with no data attached.
 */
public enum ObjectType {
	TANK,
	TERRAIN,
	UNITMOD;
}
