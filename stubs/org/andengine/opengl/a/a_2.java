/* Stand-in for the game engine (no renderer): font, keeps typeface and size (colour has no renderer to use it). */
package org.andengine.opengl.a;

import android.graphics.Typeface;

public class a_2 {
	private final Typeface typeface;
	private final float size;

	a_2(Typeface typeface, float size, int color) {
		this.typeface = typeface;
		this.size = size;
	}

	/** Load: nothing to upload without a renderer. */
	public void b() {
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public float getSize() {
		return size;
	}
}
