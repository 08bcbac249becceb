package com.callador.worldwarII.listeners;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.model.MoveRequest;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

/**
 * Touch listener that forwards each touch to the controller together with the move it was built
 * for.
 */
public final class SelectionListener implements b
{
	private BattleController controller;
	private MoveRequest combatResult;

	public SelectionListener(BattleController controller, MoveRequest combatResult) 
	{
		this.controller = controller;
		this.combatResult = combatResult;
	}

	@Override
	public final void a(a_2 pAnimatedSprite)
	{
		// The event is passed through unchanged, so the controller sees the raw touch and the
		// bound selection.
		this.controller.completeAttack(pAnimatedSprite, this.combatResult);
	}
}
