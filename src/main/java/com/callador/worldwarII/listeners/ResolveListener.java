package com.callador.worldwarII.listeners;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.model.MoveRequest;

import org.andengine.d.h.f;
import org.andengine.d.h.i;

/**
 * Brackets the resolve animation; when it ends, either closes the action or shows the combat
 * result, then releases input.
 */
public final class ResolveListener implements i
{
	private BattleController controller;
	private MoveRequest combatResult;

	public ResolveListener(BattleController controller, MoveRequest combatResult) 
	{
		this.controller = controller;
		this.combatResult = combatResult;
	}

	@Override
	public final void a(Object pItem)
	{
		this.controller.lockInput();
	}

	@Override
	public final void a(f pModifier, Object pItem)
	{
		// A null combat result or a defender tile of zero or less means there is no result to show,
		// so the action is simply ended.
		if ((this.combatResult == null) || (this.combatResult.getDefenderTile() <= 0))
			this.controller.endAction();
		else
			this.controller.showCombatResult(this.combatResult);
		// Unlocking comes last on both branches so the result screen is set up before touches are
		// accepted.
		this.controller.unlockInput();
	}
}
