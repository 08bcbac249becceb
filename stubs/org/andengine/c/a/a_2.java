/* Stand-in for the game engine (no renderer): delay modifier, waits a short while and changes nothing. */
package org.andengine.c.a;

public class a_2 extends BaseModifier {
	static final float DURATION = 0.25F;

	public a_2() {
		// Fixed at 0.25 s; AndEngine's DelayModifier takes its duration as an argument.
		super(DURATION);
	}

	@Override
	public e b() {
		return new a_2();
	}
}
