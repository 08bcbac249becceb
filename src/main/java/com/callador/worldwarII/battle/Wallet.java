/*
 * Holds the battle's GameState, which load builds from a campaign save with its turn, day,
 * weather, score and last turn. Every other accessor reads or changes that state, so load must run
 * first or they throw NullPointerException. Two lists of turn steps run against the state and a
 * controller; after-effects can end the battle by setting a winner, which then skips the regular
 * effects.
 */
package com.callador.worldwarII.battle;

import com.callador.worldwarII.model.IndexedPosition;
import com.callador.worldwarII.model.MapInfo;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.turn.TurnStep;

import java.util.ArrayList;
import java.util.List;

/**
 * The battle's turn state loaded from a campaign save, plus turn steps run against it.
 */
public final class Wallet
{
	private GameState gameState;
	/**
	 * Both step lists stay null until their first add, so the apply methods check for null before
	 * looping.
	 */
	private List effects;
	private List afterEffects;

	public final int getWeather()
	{
		return this.gameState.getWeather();
	}

	public final void spend(int cost)
	{
		// Spending lowers the score, and nothing stops it going below zero.
		this.gameState.setScore(this.gameState.getScore() - cost);
	}

	public final void load(MapInfo save)
	{
		// load replaces the whole state, but it leaves both effect lists untouched, so steps added
		// before a reload still run.
		this.gameState = new GameState();
		this.gameState.setTurn(save.getTurn());
		this.gameState.setDay(save.getDay());
		this.gameState.setWeather(save.getWeather());
		this.gameState.setScore(save.getScore());
		this.gameState.setLastTurn(save.getLastTurn());
	}

	public final void applyEffects(BattleController controller)
	{
		if (this.effects != null)
			for (TurnStep step : (List<TurnStep>) this.effects)
				step.execute(this.gameState, controller);
	}

	public final void addEffect(TurnStep effect)
	{
		if (this.effects == null)
			this.effects = new ArrayList();
		this.effects.add(effect);
	}

	public final void addDrop(IndexedPosition drop)
	{
		this.gameState.getDropUnits().add(drop);
	}

	public final String getDay()
	{
		return this.gameState.getDay();
	}

	/**
	 * After-effects run first; regular effects run only when there are no after-effects or they
	 * set no winner.
	 */
	public final void applyAfterEffects(BattleController controller)
	{
		boolean battleOver = false;
		if (this.afterEffects != null)
		{
			for (TurnStep step : (List<TurnStep>) this.afterEffects)
				step.execute(this.gameState, controller);
			// The winner is checked only once, after all after-effects have run, so every
			// after-effect executes even if an early one sets the winner.
			battleOver = this.gameState.getWinner() != null;
		}
		if (!battleOver)
			applyEffects(controller);
	}

	public final void addAfterEffect(TurnStep effect)
	{
		if (this.afterEffects == null)
			this.afterEffects = new ArrayList();
		this.afterEffects.add(effect);
	}

	public final void removeDrop(IndexedPosition drop)
	{
		this.gameState.getDropUnits().remove(drop);
	}

	public final String getTurnText()
	{
		// Turn 3 of a battle ending at turn 10 gives "3/10".
		return this.gameState.getTurn() + "/" + this.gameState.getLastTurn();
	}

	public final int getScore()
	{
		return this.gameState.getScore();
	}

	public final List getDrops()
	{
		return this.gameState.getDropUnits();
	}
}
