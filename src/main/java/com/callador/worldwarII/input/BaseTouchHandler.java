package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.types.MenuAction;

/**
 * Base for the battle input handlers: each wraps a BattleController and tracks a sliding flag,
 * which subclasses check so a scene touch while their panel slides in does not close it.
 */
public abstract class BaseTouchHandler implements org.andengine.c.a.f, org.andengine.c.c.b, org.andengine.c.c.c {
	protected BattleController controller;
	private boolean enabled;
	private boolean sliding;

	public BaseTouchHandler(BattleController controller){
		this.controller = controller;
	}
	
	/**
	 * Returns the MenuAction stored as the touched area's tag, or null when the area is not that
	 * entity type or the tag is null or of another type.
	 */
	protected static MenuAction extractAction(org.andengine.c.c.d touchArea) {
		if(touchArea instanceof org.andengine.c.a_2){
			Object tag = ((org.andengine.c.a_2)touchArea).y();
			if(tag != null && tag instanceof MenuAction) return (MenuAction)tag; 
		}
		return null;
	}
	
	// Listener start callback: marks the handler as sliding and locks scene input
	@Override
	public final void a(Object item) {
		onSlideStarted();
	}
	
	// Listener finish callback: clears the sliding flag and unlocks scene input
	@Override
	public final void a(org.andengine.d.h.f modifier, Object item) {
		onSlideFinished();
	}
	
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public final boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Default scene touch: not handled, so the event continues to other listeners.
	 */
	@Override
	public boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 pSceneTouchEvent) {
		return false;
	}
	
	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, org.andengine.c.c.d pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	public final boolean isSliding(){
		return sliding;
	}

	public void onReset() {
	}
	
	/**
	 * Subclasses overriding this must keep the lock and unlock paired, or scene input stays
	 * locked.
	 */
	public void onSlideStarted() {
		this.sliding = true;
		controller.lockInput();
	}
	
	public void onSlideFinished() {
		this.sliding = false;
		controller.unlockInput();
	}
}
