/* Stand-in for the game engine (no renderer): audio manager interface (IAudioManager). */
package org.andengine.a;

public interface d {
	/** Master volume. */
	float a();
}
