/*
 * Classifies units by kind and by the labels of their mods. The static checks compare a unit's
 * kind with one UnitType or scan its mods for a label. The instance method isAllowed tests
 * membership in a list that the constructor fills with artillery, infantry and tank; Dice uses it
 * to pick ground movement costs.
 */
package com.callador.worldwarII.util;

import com.callador.worldwarII.types.UnitType;
import com.callador.worldwarII.units.Action;
import com.callador.worldwarII.units.Unit;

import java.util.ArrayList;
import java.util.List;

public final class UnitClassifier {
	/**
	 * Only the constructor fills this list, so isAllowed is true for exactly ARTILLERY, INFANTRY
	 * and TANK.
	 */
	private List<UnitType> allowedTypes = new ArrayList<UnitType>();

	public UnitClassifier() {
		this.allowedTypes.add(UnitType.ARTILLERY);
		this.allowedTypes.add(UnitType.INFANTRY);
		this.allowedTypes.add(UnitType.TANK);
	}

    /**
     * Calling equals on the constant means a null kind gives false, but a null unit throws.
     */
    public static boolean isTank(Unit unit) {
        if(UnitType.TANK.equals(unit.getKind())) {
            return true;
        }

        return false;
    }

    public static boolean isArtillery(Unit unit) {
		if(UnitType.ARTILLERY.equals(unit.getKind())) {
			return true;
		}

		return false;
	}

	public static boolean isAircraft(Unit unit) {
		if(UnitType.AIRCRAFT.equals(unit.getKind())) {
			return true;
		}

		return false;
	}

	/**
	 * Only artillery can count as having an anti-air gun, whatever its mods hold.
	 */
	public static boolean hasAntiAirGun(Unit unit) {
		if(!isArtillery(unit)) {
			return false;
		}

		// The cast is unchecked, so any mod that is not an Action throws ClassCastException here.
		for(Action mod : (List<Action>) unit.getMods()) {
			if("AAGUN".equals(mod.getLabel())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true on the first mod labelled TRUCK, and false for an empty list; unlike
	 * hasAntiAirGun, the unit's kind is not checked.
	 */
	public static boolean hasTruck(Unit unit) {
		for(Action mod : (List<Action>) unit.getMods()) {
			if("TRUCK".equals(mod.getLabel())) {
				return true;
			}
		}

		return false;
	}

	public static boolean hasCavalry(Unit unit) {
		for(Action mod : (List<Action>) unit.getMods()) {
			// This spelling matches the label CavalryMod passes to its super constructor.
			if("CAVALERY".equals(mod.getLabel())) {
				return true;
			}
		}

		return false;
	}
	
	public final boolean isAllowed(UnitType type) {
		return this.allowedTypes.contains(type);
	}
}
