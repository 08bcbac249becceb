/*
 * Stand-in for the game engine (no renderer): surface scroll detector. A drag starts once a move
 * has gone more than TRIGGER_DISTANCE from the down point; deltas are in surface pixels.
 */
package org.andengine.input.a.b;

import android.view.MotionEvent;

public class d implements org.andengine.c.c.c {
	static final float TRIGGER_DISTANCE = 10F;

	private final c listener;
	private boolean tracking;
	private boolean dragging;
	private float lastX;
	private float lastY;

	public d(c listener) {
		this.listener = listener;
	}

	/** Tracks down, move and up; true while the touch is a drag. */
	@Override
	public boolean a(org.andengine.c.c.e scene, org.andengine.input.a.a_2 event) {
		final float x = event.getSurfaceX();
		final float y = event.getSurfaceY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				tracking = true;
				dragging = false;
				lastX = x;
				lastY = y;
				return false;
			case MotionEvent.ACTION_MOVE: {
				if (!tracking) {
					return false;
				}
				final float dx = x - lastX;
				final float dy = y - lastY;
				if (dragging) {
					listener.b(dx, dy);
				} else if (Math.abs(dx) > TRIGGER_DISTANCE || Math.abs(dy) > TRIGGER_DISTANCE) {
					dragging = true;
					listener.a(dx, dy);
				} else {
					return false;
				}
				lastX = x;
				lastY = y;
				return true;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				final boolean wasDragging = dragging;
				if (wasDragging) {
					listener.c(x - lastX, y - lastY);
				}
				tracking = false;
				dragging = false;
				return wasDragging;
			}
			default:
				return dragging;
		}
	}
}
