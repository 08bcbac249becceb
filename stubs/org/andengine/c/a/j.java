/* Stand-in for the game engine (no renderer): move-y modifier, slides y from -> to. */
package org.andengine.c.a;

public class j extends BaseModifier {
	static final float DURATION = 0.5F;

	private final float fromY;
	private final float toY;

	public j(float fromY, float toY) {
		// Fixed at 0.5 s; AndEngine's MoveYModifier takes the duration as an argument.
		super(DURATION);
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	void apply(org.andengine.c.a_2 entity, float progress) {
		entity.a_(entity.l(), between(fromY, toY, progress));
	}

	@Override
	public e b() {
		return new j(fromY, toY);
	}
}
