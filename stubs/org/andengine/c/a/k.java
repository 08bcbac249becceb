/* Stand-in for the game engine (no renderer): cursor pulse, scales the entity 1 -> 1.2 -> 1 in one second. */
package org.andengine.c.a;

public class k extends BaseModifier {
	static final float DURATION = 1.0F;
	private static final float PULSE = 0.2F;

	public k() {
		super(DURATION);
	}

	@Override
	void apply(org.andengine.c.a_2 entity, float progress) {
		entity.setScale(1 + PULSE * (float) Math.sin(Math.PI * progress));
	}

	@Override
	public e b() {
		return new k();
	}
}
