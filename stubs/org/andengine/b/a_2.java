/* Stand-in for the game engine (no renderer): engine, runs the update tick, touches and scene updates. */
package org.andengine.b;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private static final long TICK_MILLIS = 16;

	private final org.andengine.b.a.c camera;
	private final org.andengine.b.c.a options = new org.andengine.b.c.a();
	private final org.andengine.b.b.a.a_2 runnables = new org.andengine.b.b.a.a_2();
	private final List<org.andengine.input.a.a_2> touches = new ArrayList<>();
	private volatile org.andengine.c.c.e scene;
	private org.andengine.a.c.c soundManager;
	private d thread;
	private long lastTickNanos = System.nanoTime();

	public a_2(org.andengine.b.a.c camera) {
		this.camera = camera;
	}

	/** Runs the runnable on the update thread at the next tick. */
	public void a(Runnable runnable) {
		runnables.post(runnable);
	}

	/** Sets the scene that is updated and receives touches. */
	public void a(org.andengine.c.c.e scene) {
		this.scene = scene;
	}

	/** The camera. */
	public org.andengine.b.a.c e() {
		return camera;
	}

	/** The sound manager, created on first use. */
	public synchronized org.andengine.a.c.c i() {
		// Made on demand here; AndEngine throws IllegalStateException unless sound is enabled in
		// the engine options.
		if (soundManager == null) {
			soundManager = new org.andengine.a.c.c();
		}
		return soundManager;
	}

	/** The engine options. */
	public org.andengine.b.c.a d() {
		return options;
	}

	/**
	 * One tick: waits about 16 ms, then, holding the engine's lock, runs the queued runnables,
	 * dispatches the queued touches and updates the scene and the HUD by the real seconds elapsed.
	 */
	public void m() throws InterruptedException {
		Thread.sleep(TICK_MILLIS);
		final long now = System.nanoTime();
		final float seconds = (now - lastTickNanos) / 1_000_000_000F;
		lastTickNanos = now;
		synchronized (this) {
			runnables.a(seconds);
			final List<org.andengine.input.a.a_2> due;
			synchronized (touches) {
				due = new ArrayList<>(touches);
				touches.clear();
			}
			for (org.andengine.input.a.a_2 event : due) {
				dispatchTouch(event);
			}
			final org.andengine.c.c.e current = scene;
			if (current != null) {
				current.onUpdate(seconds);
			}
			final org.andengine.b.a.a.a_2 hud = camera.getHUD();
			if (hud != null) {
				hud.onUpdate(seconds);
			}
		}
	}

	/** Starts the update thread ({@link d}). */
	public synchronized void start() {
		if (thread != null) {
			return;
		}
		lastTickNanos = System.nanoTime();
		thread = new d();
		thread.a(this);
		thread.start();
	}

	/** Interrupts the update thread. */
	public synchronized void stop() {
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}

	/** Queues the view's touch (surface coordinates) for the next tick. */
	public boolean onTouchEvent(MotionEvent event) {
		final org.andengine.input.a.a_2 touchEvent =
				new org.andengine.input.a.a_2(event.getActionMasked(), event.getX(), event.getY());
		synchronized (touches) {
			touches.add(touchEvent);
		}
		return true;
	}

	/** HUD first, in surface coordinates; if it did not handle the touch, the scene, in scene coordinates. */
	private void dispatchTouch(org.andengine.input.a.a_2 event) {
		final org.andengine.b.a.a.a_2 hud = camera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(event)) {
			return;
		}
		final org.andengine.c.c.e current = scene;
		if (current == null) {
			return;
		}
		final float zoom = camera.m();
		final float sceneX = camera.getCenterX() + (event.b() - camera.getWidth() / 2) / zoom;
		final float sceneY = camera.getCenterY() + (event.c() - camera.getHeight() / 2) / zoom;
		current.onSceneTouchEvent(new org.andengine.input.a.a_2(event.getAction(), sceneX, sceneY, event.b(), event.c()));
	}
}
