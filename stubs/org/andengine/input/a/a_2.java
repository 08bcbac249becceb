/* Stand-in for the game engine (no renderer): touch event; actions are MotionEvent's ACTION_* values. */
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
	private final int action;
	private final float x;
	private final float y;
	private final float surfaceX;
	private final float surfaceY;

	/** A touch at (x, y) that is also its surface position. */
	public a_2(int action, float x, float y) {
		this(action, x, y, x, y);
	}

	/** A touch at (x, y), made from the surface position (surfaceX, surfaceY). */
	public a_2(int action, float x, float y, float surfaceX, float surfaceY) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.surfaceX = surfaceX;
		this.surfaceY = surfaceY;
	}

	/** Is action down. */
	public boolean f() {
		return action == MotionEvent.ACTION_DOWN;
	}

	/** Is action up. */
	public boolean g() {
		return action == MotionEvent.ACTION_UP;
	}

	/** X. */
	public float b() {
		return x;
	}

	/** Y. */
	public float c() {
		return y;
	}

	public int getAction() {
		return action;
	}

	public float getSurfaceX() {
		return surfaceX;
	}

	public float getSurfaceY() {
		return surfaceY;
	}
}
