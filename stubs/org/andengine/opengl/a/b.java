/* Stand-in for the game engine (no renderer): font factory. */
package org.andengine.opengl.a;

import android.graphics.Typeface;

public final class b {
	private b() {
	}

	public static a_2 a(c fontManager, org.andengine.opengl.c.e textureManager, Typeface typeface, float size, int color) {
		return new a_2(typeface, size, color);
	}
}
