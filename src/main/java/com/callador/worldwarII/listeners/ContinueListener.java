package com.callador.worldwarII.listeners;

import com.callador.worldwarII.battle.BattleController;

import org.andengine.d.h.f;
import org.andengine.d.h.i;

/**
 * Brackets an animation: input is locked while it runs and released, after finishing the retreat,
 * when it ends.
 */
public final class ContinueListener implements i
{
	private BattleController controller;

	public ContinueListener(BattleController controller) 
	{
		this.controller = controller;
	}

	@Override
	public final void a(Object pItem)
	{
		this.controller.lockInput();
	}

	@Override
	public final void a(f pModifier, Object pItem)
	{
		// The retreat is finished before input is unlocked, so no touch can act on the unfinished
		// action in between.
		this.controller.finishRetreat();
		this.controller.unlockInput();
	}
}
