package com.callador.worldwarII.model;

import com.callador.worldwarII.types.Screen;
import java.util.List;
import org.andengine.c.e.e;

/**
 * Links a sprite to its button list and its screen and back screen values; all fields are null
 * until set.
 */
public final class UnitView {
	
	private e sprite;
	private List buttons;
	private Screen screen, backScreen;

	
	public e getSprite() {
		return sprite;
	}
	
	public void setBackScreen(Screen backScreen) {
		this.backScreen = backScreen;
	}
	
	/**
	 * The list is stored by reference, so later changes by the caller show through getButtons().
	 */
	public void setButtons(List buttons) {
		this.buttons = buttons;
	}
	
	public void setSprite(e sprite) {
		this.sprite = sprite;
	}
	
	public List getButtons() {
		return buttons;
	}
	
	public void setScreen(Screen screen) {
		this.screen = screen;
	}
	
	public Screen getBackScreen() {
		return backScreen;
	}
	
	public Screen getScreen() {
		return screen;
	}
	
	
}
