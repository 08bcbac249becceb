package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.types.MenuAction;

public final class ExitDialogHandler extends BaseTouchHandler {

	public ExitDialogHandler(BattleController scene){
		super(scene);
	}
	
	@Override
	public final boolean a(org.andengine.input.a.a_2 point, org.andengine.c.c.d touchArea, float x, float y) {
		boolean captured = true;
		MenuAction action = extractAction(touchArea);
		// Returning false on an untagged area lets the touch continue; other actions are captured
		// but do nothing.
		if(action == null) {
			captured = false;
		} else if(MenuAction.EXIT_BACK_TO_MENU.equals(action)) {
			scene.exitToMenu();
		} else if(MenuAction.EXIT_CONTINUE_GAME.equals(action)) {
			scene.closeExitDialog();
		}
		return captured;
	}
	
	@Override
	public final void onReset() {
		scene.closeExitDialog();
	}
}
