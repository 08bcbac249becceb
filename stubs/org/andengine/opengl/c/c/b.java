/* Stand-in for the game engine (no renderer): texture region (ITextureRegion). */
package org.andengine.opengl.c.c;

public interface b {
	/** A copy. */
	b i();

	float getWidth();

	float getHeight();
}
