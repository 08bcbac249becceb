/* Stand-in for the game engine (no renderer): sprite, an entity the size of its texture region. */
package org.andengine.c.e;

public class e extends org.andengine.c.a_2 implements org.andengine.c.c.d {
	public e(float x, float y, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
		a_(x, y);
		this.width = textureRegion.getWidth();
		this.height = textureRegion.getHeight();
	}

	/** No visible effect without a renderer. */
	public void o() {
	}
}
