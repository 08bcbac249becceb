/*
 * Mutable game state record of turn, last turn, day, weather, score, winner and two unit lists,
 * read and written through plain accessors.
 */
package com.callador.worldwarII.state2;

import com.callador.worldwarII.campaign.LevelState;

import java.util.ArrayList;
import java.util.List;

/**
 * nextTurn only increments turn and leaves day and weather unchanged.
 */
public final class GameState {
	/**
	 * Kept as text and null until setDay is called.
	 */
	private String day;
	/**
	 * Null until setWinner is called.
	 */
	private LevelState winner;
	/**
	 * Starts at 0 and is never compared with lastTurn here, so callers decide when the last turn
	 * has been reached.
	 */
	private int turn;
	private int weather;
	private int score;
	private int lastTurn;
	private List deployedUnits;
	private List dropUnits;
	

	public final int getTurn() {
		return turn;
	}

	public final void setTurn( int turn ) {
		this.turn = turn;
	}

	public final void setWinner( LevelState winner ) {
		this.winner = winner;
	}

	public final void setDay( String day ) {
		this.day = day;
	}

	public final void nextTurn() {
		this.turn ++;
	}

	public final void setWeather( int weather ) {
		this.weather = weather;
	}

	public final LevelState getWinner() {
		return winner;
	}

	public final void setScore( int score ) {
		this.score = score;
	}

	public final int getWeather() {
		return weather;
	}

	public final void setLastTurn( int lastTurn ) {
		this.lastTurn = lastTurn;
	}

	public final String getDay() {
		return day;
	}

	public final int getScore() {
		return score;
	}

	public final int getLastTurn() {
		return lastTurn;
	}

	public final List getDeployedUnits() {
		// Lazily created, so getDeployedUnits and getDropUnits never return null and callers add to the
		// returned list directly.
		if(this.deployedUnits == null) this.deployedUnits = new ArrayList();
		return this.deployedUnits;
	}
	
	public final List getDropUnits() {
		// Same lazy creation as getDeployedUnits. No setter replaces either list, so resetting one
		// means emptying the list returned.
		if(this.dropUnits == null) this.dropUnits  = new ArrayList();
		return this.dropUnits;
	}

}
