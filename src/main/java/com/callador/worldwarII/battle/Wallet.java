package com.callador.worldwarII.battle;

import com.callador.worldwarII.model.IndexedPosition;
import com.callador.worldwarII.model.MapInfo;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.turn.TurnStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-player resource state loaded from a map record, plus turn steps run against it.
 */
public final class Wallet
{
	private GameState stock;
	private List effects;
	private List afterEffects;

	public final int getValue()
	{
		// The value comes from the round field, which load fills from the minimum player count.
		return this.stock.getWeather();
	}

	public final void spend(int cost)
	{
		// Spending lowers the width field, which getMax also returns, and nothing stops it going
		// below zero.
		this.stock.setScore(this.stock.getScore() - cost);
	}

	public final void load(MapInfo config)
	{
		this.stock = new GameState();
		this.stock.setTurn(config.getTurn());
		this.stock.setDay(config.getDay());
		this.stock.setWeather(config.getWeather());
		this.stock.setScore(config.getScore());
		this.stock.setLastTurn(config.getLastTurn());
	}

	public final void applyEffects(BattleController controller)
	{
		if (this.effects != null)
			for (TurnStep step : (List<TurnStep>) this.effects)
				step.execute(this.stock, controller);
	}

	public final void addEffect(TurnStep effect)
	{
		if (this.effects == null)
			this.effects = new ArrayList();
		this.effects.add(effect);
	}

	public final void addItem(IndexedPosition outcome)
	{
		this.stock.getDropUnits().add(outcome);
	}

	public final String getName()
	{
		return this.stock.getDay();
	}

	/**
	 * After-effects run first; regular effects run only when there are no after-effects or they
	 * leave the player null.
	 */
	public final void applyFallback(BattleController controller)
	{
		boolean followed = false;
		if (this.afterEffects != null)
		{
			for (TurnStep step : (List<TurnStep>) this.afterEffects)
				step.execute(this.stock, controller);
			followed = this.stock.getWinner() != null;
		}
		if (!followed)
			applyEffects(controller);
	}

	public final void addAfterEffect(TurnStep effect)
	{
		if (this.afterEffects == null)
			this.afterEffects = new ArrayList();
		this.afterEffects.add(effect);
	}

	public final void removeItem(IndexedPosition item)
	{
		this.stock.getDropUnits().remove(item);
	}

	public final String getRatio()
	{
		return this.stock.getTurn() + "/" + this.stock.getLastTurn();
	}

	public final int getMax()
	{
		return this.stock.getScore();
	}

	public final List getItems()
	{
		return this.stock.getDropUnits();
	}
}
