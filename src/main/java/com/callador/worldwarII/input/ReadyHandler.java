package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;

public final class ReadyHandler extends BaseTouchHandler {

	public ReadyHandler(BattleController scene){
		super(scene);
	}

	@Override
	public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 touch) {
		// A scene touch while a press is active leaves the menus open.
		if(!isPressed()) scene.closeBattleResult();
		return true;
	}
	
	@Override
	public final boolean a(org.andengine.input.a.a_2 point, org.andengine.c.c.d touchArea, float x, float y) {
		// Delegates to the base, so area touches are never captured here.
		return super.a(point, touchArea, x, y);
	}
	
	@Override
	public final void onReset() {
		scene.closeBattleResult();
	}

}
