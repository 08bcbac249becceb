/* Stand-in for the game engine (no renderer): thrown when a sound is used after its release. */
package org.andengine.audio.exception;

public class b extends org.andengine.d.f.a_2 {
	public b() {
		super("The sound has already been released.");
	}
}
