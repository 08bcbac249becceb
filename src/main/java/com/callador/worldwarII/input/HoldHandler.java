package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;

public final class HoldHandler extends BaseTouchHandler {

	public HoldHandler(BattleController controller){
		super(controller);
	}
	
	@Override
	public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 touch) {
		// Ignored while a press is active, and only touch events matching f() close the panel.
		if(!this.isSliding()){
			if(touch.f()) {
				controller.closeMinimap();
			}
		}
		return true;
	}
}
