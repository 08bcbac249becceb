package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;

/**
 * onSlideStarted and onSlideFinished are no-ops, so sliding stays false and scene input is never
 * locked by this handler; every scene touch hides the turn info banner.
 */
public final class PauseHandler extends BaseTouchHandler {

	public PauseHandler(BattleController controller){
		super(controller);
	}
	
	@Override
	public final void onSlideStarted() {}
	
	@Override
	public final void onSlideFinished() {}

	@Override
	public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 touch) {
		if(!isSliding()) controller.hideTurnStart();
		return true;
	}
	
	@Override
	public final boolean a(org.andengine.input.a.a_2 touch, org.andengine.c.c.d touchArea, float x, float y) {
		return super.a(touch, touchArea, x, y);
	}
	
	@Override
	public final void onReset() {
		controller.hideTurnStart();
	}
}
