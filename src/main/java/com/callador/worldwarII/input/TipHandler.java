package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.types.MenuAction;
import com.callador.worldwarII.types.Tip;
import com.callador.worldwarII.model.BuildingSlot;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TipHandler extends BaseTouchHandler {
	private List tips;
	/**
	 * Starts at 1, not 0; buildTip wraps any index past the end back to 0.
	 */
	private int tipIndex = 1;
	
	public TipHandler(BattleController controller){
		super(controller);
		// Arrays.asList gives a fixed-size list backed by its own array, so shuffling it does not
		// touch Tip.values() order.
		this.tips = Arrays.asList(Tip.values());
		Collections.shuffle(tips);
	}
	
	@Override
	public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 touch) {
		// Any scene touch while the tip is not sliding in advances the tip and hides it.
		if(!isSliding()) this.onReset();
		return true;
	}
	
	@Override
	public final boolean a(org.andengine.input.a.a_2 touch, org.andengine.c.c.d touchArea, float x, float y) {
		boolean capture = true;
		MenuAction action = extractAction(touchArea);
		if(action == null) {
			capture = false;
		} else if(MenuAction.TIP_NEXT.equals(action)) {
			tipIndex++;
			controller.showTip();
		} else {
			// Any other tagged action also advances the tip via onReset and is still captured.
			this.onReset();
		}
		return capture;
	}
	
	@Override
	public final void onReset() {
		tipIndex++;
		controller.hideTip();
	}
	
	public final BuildingSlot buildTip() {
		BuildingSlot slot = new BuildingSlot();
		// Wrap the index back to the first tip when it runs out of range
		if(tipIndex > tips.size() - 1) tipIndex = 0;
		// Guards a negative index, which only an int overflow of tipIndex can reach.
		if(tipIndex < 0) tipIndex = 0;
		slot.setTip((Tip)tips.get(tipIndex));
		return slot;
	}
}
