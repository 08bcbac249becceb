/*
 * Maps touches on the exit dialog's tagged areas to controller calls, either back to the menu or
 * closing the dialog; onReset closes the dialog too.
 */
package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.types.MenuAction;

public final class ExitDialogHandler extends BaseTouchHandler {

	public ExitDialogHandler(BattleController controller){
		super(controller);
	}
	
	@Override
	public final boolean a(org.andengine.input.a.a_2 touch, org.andengine.c.c.d touchArea, float x, float y) {
		boolean captured = true;
		MenuAction action = extractAction(touchArea);
		// Untagged areas return false, and any other MenuAction is captured but has no effect.
		if(action == null) {
			captured = false;
		} else if(MenuAction.EXIT_BACK_TO_MENU.equals(action)) {
			controller.exitToMenu();
		} else if(MenuAction.EXIT_CONTINUE_GAME.equals(action)) {
			controller.closeExitDialog();
		}
		return captured;
	}
	
	@Override
	public final void onReset() {
		controller.closeExitDialog();
	}
}
