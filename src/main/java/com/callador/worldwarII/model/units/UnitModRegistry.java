/*
 * Holds no state or methods; it only offers a public no-argument constructor.
 */
package com.callador.worldwarII.model.units;

public final class UnitModRegistry {

	public UnitModRegistry() {
	}
}
