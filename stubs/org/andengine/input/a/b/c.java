/* Stand-in for the game engine (no renderer): scroll detector listener (IScrollDetectorListener). */
package org.andengine.input.a.b;

public interface c {
	/** Scroll started, by (dx, dy). */
	void a(float dx, float dy);

	/** Scrolled by (dx, dy). */
	void b(float dx, float dy);

	/** Scroll finished, by (dx, dy). */
	void c(float dx, float dy);
}
