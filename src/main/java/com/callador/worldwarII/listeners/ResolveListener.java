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
	private MoveRequest selection;

	public ResolveListener(BattleController controller, MoveRequest selection) 
	{
		this.controller = controller;
		this.selection = selection;
	}

	@Override
	public final void a(Object pPickedUpObject)
	{
		this.controller.lockInput();
	}

	@Override
	public final void a(f pOldEntity, Object pObjectDiedAt)
	{
		// A null selection or an end Y of zero or less means there is no result to show, so the
		// action is simply ended.
		if ((this.selection == null) || (this.selection.getDefenderTile() <= 0))
			this.controller.endAction();
		else
			this.controller.showCombatResult(this.selection);
		// Unlocking comes last on both branches so the result screen is set up before touches are
		// accepted.
		this.controller.unlockInput();
	}
}
