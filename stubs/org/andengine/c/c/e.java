/* Stand-in for the game engine (no renderer): scene, the root entity with touch areas and touch listeners. */
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.a_2 {
	private final List<d> touchAreas = new ArrayList<>();
	private b areaTouchListener;
	private c sceneTouchListener;

	public e() {
	}

	/** Sets the area touch listener. */
	public void a(b listener) {
		areaTouchListener = listener;
	}

	/** Sets the scene touch listener. */
	public void a(c listener) {
		sceneTouchListener = listener;
	}

	/** Registers a touch area. */
	public void a(d area) {
		touchAreas.add(area);
	}

	/** Unregisters a touch area. */
	public void b(d area) {
		touchAreas.remove(area);
	}

	/** The registered touch areas. */
	public List<d> b() {
		return touchAreas;
	}

	/**
	 * Dispatches a touch given in this scene's coordinates: each touch area whose rectangle (its
	 * position plus its parents' positions, its width and height) holds the point goes to the area
	 * touch listener until one handles it; otherwise the scene touch listener gets it.
	 */
	public boolean onSceneTouchEvent(org.andengine.input.a.a_2 event) {
		if (areaTouchListener != null) {
			for (d area : new ArrayList<>(touchAreas)) {
				if (!(area instanceof org.andengine.c.a_2)) {
					continue;
				}
				final org.andengine.c.a_2 entity = (org.andengine.c.a_2) area;
				float left = 0;
				float top = 0;
				// Sums positions only, ignoring scale, unlike AndEngine, which maps the touch
				// through each entity's full transform.
				for (org.andengine.c.a_2 node = entity; node != null; node = node.getParent()) {
					left += node.l();
					top += node.m();
				}
				final float localX = event.b() - left;
				final float localY = event.c() - top;
				if (localX >= 0 && localX < entity.B() && localY >= 0 && localY < entity.C()
						&& areaTouchListener.a(event, area, localX, localY)) {
					return true;
				}
			}
		}
		return sceneTouchListener != null && sceneTouchListener.a(this, event);
	}
}
