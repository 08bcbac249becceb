/*
 * Drives the map's bottom menu. A scene touch hides the menu unless it is sliding, and a touch
 * matching g() on a tagged area turns each known MenuAction into controller calls. A missing or
 * unknown tag returns false, so that touch is not captured, and onReset hides the menu.
 */
package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.types.MenuAction;

public final class MapMenuHandler extends BaseTouchHandler {

	public MapMenuHandler(BattleController controller){
		super(controller);
	}

	@Override
	public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 touch) {
		// Returns true even while sliding, so the scene touch is consumed either way.
		if(!isSliding()) controller.hideBottomMenu();
		return true;
	}

	@Override
	public final boolean a(org.andengine.input.a.a_2 touch, org.andengine.c.c.d touchArea, float x, float y) {
		boolean captured = false;
		if(touch.g()){
			MenuAction action = extractAction(touchArea);
			if(action != null) {
				// Airstrike acts as a toggle: with an aircraft already selected it clears the
				// selection view and the unit, and otherwise it opens the attack preview.
				if(MenuAction.MAP_AIRSTRIKE.equals(action)) {
					if(controller.isSelectedAircraft()){
						controller.clearSelectionView();
						controller.clearSelectedUnit();
					} else {
						// The selected unit is cleared before the preview opens, yet the unit info
						// shown is the aircraft of player 1's army.
						controller.clearSelectedUnit();
						controller.openAttackPreview();
						controller.showUnitInfo(controller.getPlayer1Army().getAircraft());
					}
					captured = true;
				} else if(MenuAction.MAP_SUPPLY.equals(action)) {
					controller.resupplyUnit();
					captured = true;
				} else if(MenuAction.MAP_UNIT_INFO.equals(action)) {
					controller.showUnitStats();
					captured = true;
				} else if(MenuAction.MAP_FORTIFICATION.equals(action)) {
					controller.fortifySelectedUnit();
					captured = true;
				} else if(MenuAction.MAP_STRATEGICMAP.equals(action)) {
					controller.openMinimap();
					captured = true;
				} else if(MenuAction.MAP_REINFORCEMENT.equals(action)) {
					controller.reinforceUnit();
					captured = true;
				} else if(MenuAction.MAP_DROP_UNIT.equals(action)) {
					controller.showUnitList();
					captured = true;
				}
			}
		}
		// Stays false unless g() matched and one of the seven known actions ran.
		return captured;
	}
	
	@Override
	public final void onReset() {
		controller.hideBottomMenu();
	}
}
