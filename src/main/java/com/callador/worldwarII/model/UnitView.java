package com.callador.worldwarII.model;

import com.callador.worldwarII.types.Screen;
import java.util.List;
import org.andengine.c.e.e;

/**
 * Links a sprite to its unit list and its move and attack Screen values; all fields are null until
 * set.
 */
public final class UnitView {
	
	private e sprite;
	private List units;
	private Screen attackOrder, moveOrder;

	
	public e getSprite() {
		return sprite;
	}
	
	public void setMoveOrder(Screen moveOrder) {
		this.moveOrder = moveOrder;
	}
	
	/**
	 * The list is stored by reference, so later changes by the caller show through getUnits().
	 */
	public void setUnits(List units) {
		this.units = units;
	}
	
	public void setSprite(e sprite) {
		this.sprite = sprite;
	}
	
	public List getUnits() {
		return units;
	}
	
	public void setAttackOrder(Screen attackOrder) {
		this.attackOrder = attackOrder;
	}
	
	public Screen getMoveOrder() {
		return moveOrder;
	}
	
	public Screen getAttackOrder() {
		return attackOrder;
	}
	
	
}
