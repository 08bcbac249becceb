package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;

public final class ActionHandler extends BaseTouchHandler {
	
	public ActionHandler(BattleController controller){
		super(controller);
	}
	
	@Override
	public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 touch) {
		// Ignored while the panel slides in; only touch events matching g() hide the unit stats.
		if(!isSliding())
			if(touch.g()) controller.hideUnitStats();
		return true;
	}

}
