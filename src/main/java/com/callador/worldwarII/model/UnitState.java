package com.callador.worldwarII.model;

import com.callador.worldwarII.types.AttackType;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Mutable per-unit turn state; every field starts at Java defaults (null, 0) until set.
 */
public final class UnitState {
	
	private Placement origin, destination;
	private Set visibleTiles, attackTiles;
	
	private int range, priority, cooldown, actionPoints;
	
	private List <Placement> path;
	
	private AttackType owner;

	
	/**
	 * After this call actionPoints is always 1, and cooldown drops by one each turn but never
	 * below -1.
	 */
	public void advanceTurn(){
		
		actionPoints = -1;
		
		// reset points
		if (actionPoints <= 0) actionPoints = 1;
		
		// Decrement happens before the clamp, so a cooldown of 0 becomes -1 and stays there on
		// later turns.
		if (--cooldown < -1) cooldown = -1;
		
	}

	public void setActionPoints(int actionPoints) {
		this.actionPoints = actionPoints;
	}

	public void setOrigin(Placement origin) {
		this.origin = origin;
	}
	
	public void setOwner(AttackType owner) {
		this.owner = owner;
	}

	public void setPath(List <Placement> path) {
		this.path = path;
	}
	
	public int getActionPoints() {
		return actionPoints;
	}

	public void setRange(int range) {
		this.range = range;
	}

	public void setDestination(Placement destination) {
		this.destination = destination;
	}

	public int getRange() {
		return range;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * Created lazily on first access, so callers get an empty set rather than null.
	 */
	public Set getVisibleTiles() {
		if (visibleTiles == null) visibleTiles = new HashSet();
		return visibleTiles;
	}

	public void setCooldown(int cooldown) {
		this.cooldown = cooldown;
	}

	public Set getAttackTiles() {
		if (attackTiles == null) attackTiles = new HashSet();
		return attackTiles;
	}

	public Placement getOrigin() {
		return origin;
	}

	public Placement getDestination() {
		return destination;
	}

	public int getCooldown() {
		return cooldown;
	}

	public AttackType getOwner() {
		return owner;
	}
}
