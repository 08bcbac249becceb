/* Stand-in for the game engine (no renderer): audio entity interface (IAudioEntity). */
package org.andengine.a;

public interface c_2 {
	/** Play. */
	void d();

	/** Stop. */
	void e();

	/** Release. */
	void f();
}
