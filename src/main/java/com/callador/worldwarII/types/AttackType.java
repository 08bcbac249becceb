/*
 * Three plain attack kinds (ground, artillery and air), carrying no data.
 */
package com.callador.worldwarII.types;

public enum AttackType {
	GROUND_ATTACK,
	ARTILLERY_ATTACK,
	AIR_ATTACK;
}
