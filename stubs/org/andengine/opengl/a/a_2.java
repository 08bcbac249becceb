/* Stand-in for the game engine (no renderer): font, keeps typeface, size and color. */
package org.andengine.opengl.a;

import android.graphics.Typeface;

public class a_2 {
	private final Typeface typeface;
	private final float size;
	private final int color;

	a_2(Typeface typeface, float size, int color) {
		this.typeface = typeface;
		this.size = size;
		this.color = color;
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

	public int getColor() {
		return color;
	}
}
