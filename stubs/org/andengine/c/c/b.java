/* Stand-in for the game engine (no renderer): area touch listener (IOnAreaTouchListener). */
package org.andengine.c.c;

public interface b {
	/** A touch inside a registered touch area; true if handled. */
	boolean a(org.andengine.input.a.a_2 touchEvent, d touchArea, float localX, float localY);
}
