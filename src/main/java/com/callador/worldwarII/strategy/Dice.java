package com.callador.worldwarII.strategy;

import com.callador.worldwarII.map.Tile;
import com.callador.worldwarII.types.UnitType;
import com.callador.worldwarII.units.Unit;
import com.callador.worldwarII.util.UnitClassifier;

public final class Dice {

	private UnitClassifier classifier = new UnitClassifier();

	/**
	 * Values 1, 2, 4, 5 and 7 give 1, value 3 gives 2, and everything else gives 0.
	 */
	public static int getCoverBonus(int terrain) {
		byte bonus = 0;
		switch (terrain) {
			case 0:
			case 6:
			default:
				bonus = 0;
				break;
			case 1:
			case 2:
				bonus = 1;
				break;
			case 3:
				bonus = 2;
				break;
			case 4:
				bonus = 1;
				break;
			case 5:
				bonus = 1;
				break;
			case 7:
				bonus = 1;
		}

		return bonus;
	}

	/* The cost for the unit of one step from source to target.
	* Blocked combinations yield 1000.
	* */
	public final int moveCost(Unit unit, Tile source, Tile target) {
		// The result stays 1 when both tiles have a road, and for aircraft.
		int result = 1;
		if(this.classifier.isAllowed(unit.getKind())) {
			// Terrain 6 is blocked before any other check.
			if(target.getTerrainType() == 6) {
				result = 1000;
			} else if(!source.hasRoad() || !target.hasRoad()) {
				// The target's extra point applies only when the source is one of its neighbors
				// and the target's river sides ("-1" for none) contain that side as text.
				int side = target.getNeighbors().indexOf(source.getId());
				int extra;
				if(side >= 0 && !"-1".equals(target.getRiverSides()) && target.getRiverSides().contains(String.valueOf(side))) {
					extra = 1;
				} else {
					extra = 0;
				}

				// For example, terrain 3 with a matching side gives 3 + 1 = 4, and an unknown
				// terrain with no match gives 0.
				switch (target.getTerrainType()) {
					case 0:
					case 6:
						break;
					case 1:
						result = 2;
						break;
					case 2:
						result = 2;
						break;
					case 3:
						result = 3;
						break;
					case 4:
						result = 2;
						break;
					case 5:
						result = 2;
						break;
					default:
						result = 0;
				}

				result += extra;
			}
		} else {
			UnitType kind = unit.getKind();
			if(UnitType.TRAIN.equals(kind)) {
				// A train is blocked off the road and scores 1 on it.
				if(!target.hasRoad()) {
					result = 1000;
				}
			} else if(!UnitClassifier.isAircraft(unit)) {
				result = 1000;
			}
		}

		return result;
	}
}
