/*
 * Wraps one int fixed at construction; no setter changes it.
 */
package com.callador.worldwarII.model;

public final class EntityId {
	
	private int value;

	public EntityId(int value){
		this.value = value;
	}
	
	public int getValue(){
		return value;
	}
}
