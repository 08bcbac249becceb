/* Stand-in for the game engine (no renderer): update handler (IUpdateHandler). */
package org.andengine.b.b;

public interface c {
	/** Called once a tick with the seconds elapsed since the last tick. */
	void a(float secondsElapsed);
}
