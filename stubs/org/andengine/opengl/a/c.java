/* Stand-in for the game engine (no renderer): font manager (nothing to manage without a renderer). */
package org.andengine.opengl.a;

public class c {
	public c() {
	}
}
