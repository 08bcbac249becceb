/*
 * Lists nine action kinds, with ordinals fixed by declaration order.
 */
package com.callador.worldwarII.model;

public enum ActionType {
	ATTACK, AIR_ATTACK, ARTILLERY_ATTACK, INFANTRY_MOVE, TRACKED_MOVE, GUN_ATTACK, TRUCK_MOVE, AIRPLANE, CAVALERY_MOVE
}
