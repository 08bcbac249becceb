package com.callador.worldwarII.model;

import com.callador.worldwarII.types.AttackType;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Mutable state of one attack; every field starts at Java defaults (null, 0) until set.
 */
public final class UnitState {
	
	private Placement attacker, defender;
	private Set defenderModifiers, attackerModifiers;
	
	private int defenderOdds, terrainType, oddsColumn, attackerOdds;
	
	private List <Placement> supporters;
	
	private AttackType attackType;

	
	/**
	 * After this call attackerOdds is always 1, and oddsColumn drops by one each call but never
	 * below -1.
	 */
	public void lowerOdds(){
		
		attackerOdds = -1;
		
		if (attackerOdds <= 0) attackerOdds = 1;
		
		// Decrement happens before the clamp, so an oddsColumn of 0 becomes -1 and stays there on
		// later calls.
		if (--oddsColumn < -1) oddsColumn = -1;
		
	}

	public void setAttackerOdds(int attackerOdds) {
		this.attackerOdds = attackerOdds;
	}

	public void setAttacker(Placement attacker) {
		this.attacker = attacker;
	}
	
	public void setAttackType(AttackType attackType) {
		this.attackType = attackType;
	}

	public void setSupporters(List <Placement> supporters) {
		this.supporters = supporters;
	}
	
	public int getAttackerOdds() {
		return attackerOdds;
	}

	public void setDefenderOdds(int defenderOdds) {
		this.defenderOdds = defenderOdds;
	}

	public void setDefender(Placement defender) {
		this.defender = defender;
	}

	public int getDefenderOdds() {
		return defenderOdds;
	}

	public void setTerrainType(int terrainType) {
		this.terrainType = terrainType;
	}

	/**
	 * Created lazily on first access, so callers get an empty set rather than null.
	 */
	public Set getDefenderModifiers() {
		if (defenderModifiers == null) defenderModifiers = new HashSet();
		return defenderModifiers;
	}

	public void setOddsColumn(int oddsColumn) {
		this.oddsColumn = oddsColumn;
	}

	public Set getAttackerModifiers() {
		if (attackerModifiers == null) attackerModifiers = new HashSet();
		return attackerModifiers;
	}

	public Placement getAttacker() {
		return attacker;
	}

	public Placement getDefender() {
		return defender;
	}

	public int getOddsColumn() {
		return oddsColumn;
	}

	public AttackType getAttackType() {
		return attackType;
	}
}
