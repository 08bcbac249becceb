/* Stand-in for the game engine (no renderer): texture region, a rectangle of an atlas. */
package org.andengine.opengl.c.c;

public class d implements b {
	private final float x;
	private final float y;
	private final float width;
	private final float height;

	public d(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public b i() {
		return new d(x, y, width, height);
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}
}
