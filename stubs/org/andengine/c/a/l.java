/* Stand-in for the game engine (no renderer): sequence modifier, runs its children in order. */
package org.andengine.c.a;

public class l extends BaseModifier {
	private final e[] children;
	private int current;

	public l(e... children) {
		super(0);
		this.children = children.clone();
	}

	@Override
	float step(float seconds, org.andengine.c.a_2 entity) {
		float left = seconds;
		while (current < children.length) {
			left -= children[current].onUpdate(left, entity);
			if (!children[current].isFinished()) {
				break;
			}
			current++;
			if (left <= 0) {
				break;
			}
		}
		return seconds - left;
	}

	@Override
	boolean done() {
		return current >= children.length;
	}

	@Override
	public void reset() {
		super.reset();
		current = 0;
		for (e child : children) {
			child.reset();
		}
	}

	@Override
	public e b() {
		final e[] copies = new e[children.length];
		for (int n = 0; n < children.length; n++) {
			copies[n] = children[n].b();
		}
		return new l(copies);
	}
}
