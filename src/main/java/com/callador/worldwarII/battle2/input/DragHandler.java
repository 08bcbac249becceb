package com.callador.worldwarII.battle2.input;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.input.BaseTouchHandler;

/**
 * Keeps the default handling of BaseTouchHandler: scene and area touches are not handled.
 */
public final class DragHandler extends BaseTouchHandler {

	/**
	 * Adds no behaviour. Every touch falls to the base class.
	 */
	public DragHandler(BattleController controller){
		super(controller);
	}
}
