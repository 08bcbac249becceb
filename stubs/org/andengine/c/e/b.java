/* Stand-in for the game engine (no renderer): animation listener (IAnimationListener). */
package org.andengine.c.e;

public interface b {
	/** The animation has shown its last frame. */
	void a(a_2 animatedSprite);
}
