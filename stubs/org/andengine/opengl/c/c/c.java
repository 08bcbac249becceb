/* Stand-in for the game engine (no renderer): tiled texture region (ITiledTextureRegion); its size is one tile's. */
package org.andengine.opengl.c.c;

public interface c extends b {
	/** The region of the tile at the index. */
	b a(int index);

	/** A copy. */
	c k();

	int getTileCount();
}
