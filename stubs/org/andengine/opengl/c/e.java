/* Stand-in for the game engine (no renderer): texture manager (nothing to manage without a renderer). */
package org.andengine.opengl.c;

public class e {
	public e() {
	}
}
