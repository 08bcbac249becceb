/* Stand-in for the game engine (no renderer): camera with centre, size, zoom, optional bounds and HUD. */
package org.andengine.b.a;

public class c {
	private float centerX;
	private float centerY;
	private float width;
	private float height;
	private float zoomFactor = 1.0F;
	private boolean bounded;
	private float boundsXMin;
	private float boundsYMin;
	private float boundsXMax;
	private float boundsYMax;
	private volatile org.andengine.b.a.a.a_2 hud;

	public c(float x, float y, float width, float height) {
		a(x, y, x + width, y + height);
	}

	/** Zoom factor (1 = no zoom). */
	public float m() {
		return zoomFactor;
	}

	/** Moves the centre by (dx, dy). */
	public void c(float dx, float dy) {
		b(centerX + dx, centerY + dy);
	}

	/** Sets the centre; kept inside the bounds once bounds are set. */
	public void b(float x, float y) {
		centerX = x;
		centerY = y;
		clampToBounds();
	}

	/**
	 * Limits panning to the area (0, 0)-(width, height), e.g. the map's size in pixels; the visible
	 * size stays as it is.
	 */
	public void a(float width, float height) {
		bounded = true;
		boundsXMin = 0;
		boundsYMin = 0;
		boundsXMax = width;
		boundsYMax = height;
		clampToBounds();
	}

	/** Shows the rectangle (xMin, yMin)-(xMax, yMax) and drops any bounds. */
	public void a(float xMin, float yMin, float xMax, float yMax) {
		bounded = false;
		width = xMax - xMin;
		height = yMax - yMin;
		centerX = (xMin + xMax) / 2;
		centerY = (yMin + yMax) / 2;
	}

	/** Sets the HUD; null clears it. */
	public void a(org.andengine.b.a.a.a_2 hud) {
		this.hud = hud;
	}

	public org.andengine.b.a.a.a_2 getHUD() {
		return hud;
	}

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	private void clampToBounds() {
		if (!bounded) {
			return;
		}
		centerX = clamp(centerX, boundsXMin, boundsXMax, width / zoomFactor);
		centerY = clamp(centerY, boundsYMin, boundsYMax, height / zoomFactor);
	}

	private static float clamp(float center, float min, float max, float visible) {
		if (max - min <= visible) {
			return (min + max) / 2;
		}
		return Math.max(min + visible / 2, Math.min(max - visible / 2, center));
	}
}
