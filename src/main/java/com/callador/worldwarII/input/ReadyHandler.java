/*
 * Closes the battle result screen on a scene touch or on reset. Touch-area events go to the base
 * callback, which returns false, so they are never captured.
 */
package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;

public final class ReadyHandler extends BaseTouchHandler {

	public ReadyHandler(BattleController controller){
		super(controller);
	}

	@Override
	public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 touch) {
		// A scene touch while the result screen slides in leaves it open.
		if(!isSliding()) controller.closeBattleResult();
		return true;
	}
	
	@Override
	public final boolean a(org.andengine.input.a.a_2 touch, org.andengine.c.c.d touchArea, float x, float y) {
		return super.a(touch, touchArea, x, y);
	}
	
	@Override
	public final void onReset() {
		controller.closeBattleResult();
	}

}
