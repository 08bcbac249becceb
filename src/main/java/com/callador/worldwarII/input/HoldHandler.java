package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;

public final class HoldHandler extends BaseTouchHandler {

	public HoldHandler(BattleController controller){
		super(controller);
	}
	
	@Override
	public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 touch) {
		// Ignored while the minimap slides in, and only touch events matching f() close it.
		if(!this.isSliding()){
			if(touch.f()) {
				controller.closeMinimap();
			}
		}
		return true;
	}
}
