/*
 * Holds two Units, their tile ints and loss counts plus a pending flag, all filled by setters with
 * no links between them.
 */
package com.callador.worldwarII.model;

import com.callador.worldwarII.units.Unit;

/**
 * Plain holder for an attack result; attackerTile is writable but has no getter here, and all
 * values stay as set.
 */
public final class MoveRequest {
	/**
	 * defenderLoss, attackerLoss and defenderTile read as 0 until set.
	 */
	private int defenderLoss, attackerLoss, attackerTile, defenderTile;
	/**
	 * pending stays false until setPending(true) is called.
	 */
	private boolean pending;
	/**
	 * Both units are null until set; getters return them as stored.
	 */
	private Unit defender, attacker;
	
	public int getDefenderLoss() {
		return defenderLoss;
	}
	public void setDefenderLoss(int defenderLoss) {
		this.defenderLoss = defenderLoss;
	}
	public void setDefender(Unit defender) {
		this.defender = defender;
	}
	public void setPending(boolean pending) {
		this.pending = pending;
	}
	public int getAttackerLoss() {
		return attackerLoss;
	}
	public void setAttackerLoss(int attackerLoss) {
		this.attackerLoss = attackerLoss;
	}
	public void setAttacker(Unit attacker) {
		this.attacker = attacker;
	}
	public int getDefenderTile() {
		return defenderTile;
	}
	public void setAttackerTile(int attackerTile) {
		this.attackerTile = attackerTile;
	}
	public void setDefenderTile(int defenderTile) {
		this.defenderTile = defenderTile;
	}
	public boolean isPending() {
		return pending;
	}
	public Unit getDefender() {
		return defender;
	}
	public Unit getAttacker() {
		return attacker;
	}
}
