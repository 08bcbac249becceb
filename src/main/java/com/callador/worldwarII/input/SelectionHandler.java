/*
 * Places a unit from the unit list. A touch matching g() on an area tagged with an IndexedPosition
 * selects that unit and shows its drop tiles. A later scene touch matching g() lands it on the
 * tile under the touch if that tile's id is in the drop targets. The list closes after any such
 * scene touch while a unit is selected.
 */
package com.callador.worldwarII.input;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.map.Tile;
import com.callador.worldwarII.model.IndexedPosition;

import java.util.List;

public final class SelectionHandler extends BaseTouchHandler {
	private IndexedPosition selectedUnit;
	/**
	 * Tested with contains against tile.getId(), so its elements must equal those id values.
	 */
	private List dropTargets;
	
	public SelectionHandler(BattleController controller){
		super(controller);
	}
	
	public final void setDropTargets(List targets) {
		this.dropTargets = targets;
	}

	@Override
	public final boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 touch) {
		if(touch.g() && selectedUnit != null){
			Tile tile = controller.getTileMap().tileAt(touch.b(), touch.c());
			if(tile == null){
				controller.closeUnitList();
			} else {
				// With no drop-target list, or an empty one, nothing is placed; the list is
				// closed on every path.
				if(dropTargets != null && !dropTargets.isEmpty()){
					if(dropTargets.contains(tile.getId()))
						controller.landDrop(selectedUnit, tile);
					controller.closeUnitList();
				} else {
					controller.closeUnitList();
				}
			}
		}
		return true;
	}
	
	@Override
	public final boolean a(org.andengine.input.a.a_2 touch, org.andengine.c.c.d touchArea, float x, float y) {
		if(touch.g()){
			// Cleared first, so a touch on an area without an IndexedPosition tag discards the
			// earlier selection and returns false.
			selectedUnit = null;
			if(touchArea instanceof org.andengine.c.a_2){
				Object tag = ((org.andengine.c.a_2)touchArea).y();
				if(tag != null && tag instanceof IndexedPosition) selectedUnit = (IndexedPosition)tag;
			}
			if(selectedUnit == null) return false;
			controller.showDropTiles(selectedUnit);
		}
		return true;
	}
	
	/**
	 * Also drops the drop targets, so a later drop needs setDropTargets again.
	 */
	public final void clearSelection() {
		selectedUnit = null;
		dropTargets = null;
	}
}
