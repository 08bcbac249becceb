/* Stand-in for the game engine (no renderer): rectangle of a given size (used as an invisible touch area). */
package org.andengine.c.b;

public class a_2 extends org.andengine.c.a_2 implements org.andengine.c.c.d {
	public a_2(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
		a_(x, y);
		this.width = width;
		this.height = height;
	}
}
