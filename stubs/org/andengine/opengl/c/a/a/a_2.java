/* Stand-in for the game engine (no renderer): bitmap texture atlas; regions are sized from their assets by the factory. */
package org.andengine.opengl.c.a.a;

public class a_2 {
	public a_2(org.andengine.opengl.c.e textureManager, int width, int height) {
		this(textureManager, width, height, org.andengine.opengl.c.f.f);
	}

	public a_2(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) {
	}

	/** Load: nothing to upload without a renderer. */
	public void f() {
	}
}
