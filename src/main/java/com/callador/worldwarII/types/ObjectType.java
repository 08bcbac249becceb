package com.callador.worldwarII.types;

/**
 * Kinds of attack modifier, with no data attached.
 */
public enum ObjectType {
	TANK,
	TERRAIN,
	UNITMOD;
}
