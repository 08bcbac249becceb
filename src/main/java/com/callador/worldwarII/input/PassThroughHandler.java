/*
 * Consumes every touch without acting on it: both the scene and touch-area callbacks return true
 * and make no controller call, whether or not the handler is sliding.
 */
package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;

public final class PassThroughHandler extends BaseTouchHandler {
	
	public PassThroughHandler(BattleController controller){
		super(controller);
	}

	@Override
	public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 pSceneTouchEvent) {
		return true;
	}

	@Override
	public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, org.andengine.c.c.d pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return true;
	}
}
