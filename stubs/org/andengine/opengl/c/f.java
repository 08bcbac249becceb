/* Stand-in for the game engine (no renderer): texture options; only the preset f is used. */
package org.andengine.opengl.c;

public final class f {
	public static final f f = new f();

	private f() {
	}
}
