/* Stand-in for the game engine (no renderer): vertex buffer object manager (nothing to manage without a renderer). */
package org.andengine.opengl.d;

public class e {
	public e() {
	}
}
