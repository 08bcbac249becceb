/* Stand-in for the game engine (no renderer): loop modifier, repeats its child forever. */
package org.andengine.c.a;

public class g extends BaseModifier {
	private final e child;

	public g(e child) {
		super(0);
		this.child = child;
	}

	@Override
	float step(float seconds, org.andengine.c.a_2 entity) {
		float left = seconds;
		while (left > 0) {
			final float used = child.onUpdate(left, entity);
			left -= used;
			if (!child.isFinished()) {
				break;
			}
			child.reset();
			if (used <= 0) {
				break;
			}
		}
		return seconds - left;
	}

	/**
	 * Never finishes: this stub takes no loop count, unlike AndEngine's LoopModifier.
	 */
	@Override
	boolean done() {
		return false;
	}

	@Override
	public void reset() {
		super.reset();
		child.reset();
	}

	@Override
	public e b() {
		return new g(child.b());
	}
}
