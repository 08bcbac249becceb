package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;

/**
 * activate and deactivate are no-ops, so pressed stays false and scene input is never locked by
 * this handler; every scene touch finishes the turn.
 */
public final class PauseHandler extends BaseTouchHandler {

	public PauseHandler(BattleController scene){
		super(scene);
	}
	
	@Override
	public final void activate() {}
	
	@Override
	public final void deactivate() {}

	@Override
	public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 touch) {
		if(!isPressed()) scene.hideTurnStart();
		return true;
	}
	
	@Override
	public final boolean a(org.andengine.input.a.a_2 point, org.andengine.c.c.d touchArea, float x, float y) {
		return super.a(point, touchArea, x, y);
	}
	
	@Override
	public final void onReset() {
		scene.hideTurnStart();
	}
}
