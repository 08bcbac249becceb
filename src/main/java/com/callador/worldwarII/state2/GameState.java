package com.callador.worldwarII.state2;

import com.callador.worldwarII.campaign.LevelState;

import java.util.ArrayList;
import java.util.List;

/**
 * Turn and round are stored separately; nextTurn only increments turn and leaves round unchanged.
 */
public final class GameState {
	private String name;
	private LevelState player;
	private int turn;
	private int round;
	private int width;
	private int height;
	private List units;
	private List events;
	

	public final int getTurn() {
		return turn;
	}

	public final void setTurn( int turn ) {
		this.turn = turn;
	}

	public final void setPlayer( LevelState player ) {
		this.player = player;
	}

	public final void setName( String name ) {
		this.name = name;
	}

	public final void nextTurn() {
		this.turn ++;
	}

	public final void setRound( int round ) {
		this.round = round;
	}

	public final LevelState getPlayer() {
		return player;
	}

	public final void setWidth( int width ) {
		this.width = width;
	}

	public final int getRound() {
		return round;
	}

	public final void setHeight( int height ) {
		this.height = height;
	}

	public final String getName() {
		return name;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final List getUnits() {
		// Lazily created, so getUnits and getEvents never return null and callers add to the
		// returned list directly.
		if(this.units == null) this.units = new ArrayList();
		return this.units;
	}
	
	public final List getEvents() {
		if(this.events == null) this.events  = new ArrayList();
		return this.events;
	}

}
