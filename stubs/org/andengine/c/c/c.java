/* Stand-in for the game engine (no renderer): scene touch listener (IOnSceneTouchListener). */
package org.andengine.c.c;

public interface c {
	/** A touch on the scene that no touch area handled; true if handled. */
	boolean a(e scene, org.andengine.input.a.a_2 touchEvent);
}
