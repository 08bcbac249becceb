package com.callador.worldwarII.listeners;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.model.MoveRequest;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

/**
 * Explosion animation listener that, on the last frame, hands the sprite and the combat result to
 * the controller.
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
		// The controller removes the explosion and finishes the attack.
		this.controller.completeAttack(pAnimatedSprite, this.combatResult);
	}
}
