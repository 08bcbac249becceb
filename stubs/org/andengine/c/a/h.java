/* Stand-in for the game engine (no renderer): move modifier, moves x and y from -> to (one path segment). */
package org.andengine.c.a;

public class h extends BaseModifier {
	static final float DURATION = 0.25F;

	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;

	public h(float fromX, float toX, float fromY, float toY) {
		// Fixed at 0.25 s; AndEngine's MoveModifier takes the duration as an argument.
		super(DURATION);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	void apply(org.andengine.c.a_2 entity, float progress) {
		entity.a_(between(fromX, toX, progress), between(fromY, toY, progress));
	}

	@Override
	public e b() {
		return new h(fromX, toX, fromY, toY);
	}
}
