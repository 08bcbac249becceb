/*
 * Stand-in for the game engine (no renderer): move-x modifier. The game's only one slides the unit
 * info panel (100 wide, parked at x = 720) in from the right edge: x 720 -> 620.
 */
package org.andengine.c.a;

public class i extends BaseModifier {
	static final float DURATION = 0.5F;
	private static final float FROM_X = 720F;
	private static final float TO_X = 620F;

	public i() {
		// Fixed duration and x values; AndEngine's MoveXModifier takes all three as arguments.
		super(DURATION);
	}

	@Override
	void apply(org.andengine.c.a_2 entity, float progress) {
		entity.a_(between(FROM_X, TO_X, progress), entity.m());
	}

	@Override
	public e b() {
		return new i();
	}
}
