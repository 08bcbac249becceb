package com.callador.worldwarII;

import static org.junit.Assert.fail;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as Android would (create, start, resume) and drives it through the view's
 * touches and keys; it waits for the engine's update thread, never for a fixed time.
 */
public final class GameDriver {

	public final ActivityController<WWIIBattlesGame> controller;
	public final WWIIBattlesGame game;

	private GameDriver(ActivityController<WWIIBattlesGame> controller) {
		this.controller = controller;
		this.game = controller.get();
	}

	public static GameDriver start() {
		GameDriver driver = new GameDriver(Robolectric.buildActivity(WWIIBattlesGame.class).setup());
		driver.tick();
		return driver;
	}

	/** Waits until the update thread has run two whole ticks. */
	public void tick() {
		for (int i = 0; i < 2; i++) {
			CountDownLatch latch = new CountDownLatch(1);
			// One latch per tick. Each wait has a limit of 30 seconds, so a stalled thread fails
			// the test rather than hanging it.
			this.game.k().a(latch::countDown);
			try {
				if (!latch.await(30, TimeUnit.SECONDS)) {
					fail("the engine's update thread does not run");
				}
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Ticks until the condition, read under the engine's lock, holds. */
	public void await(String what, BooleanSupplier condition) {
		// The condition is checked before the deadline, so a condition that holds on the last look
		// still passes.
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			// The condition runs under the same lock as read, so it sees state that is not halfway
			// through a change.
			synchronized (this.game.k()) {
				if (condition.getAsBoolean()) {
					return;
				}
			}
			if (System.currentTimeMillis() > end) {
				fail("waited in vain for " + what);
			}
			tick();
		}
	}

	/** Runs the code under the engine's lock and returns its result. */
	public <T> T read(java.util.function.Supplier<T> code) {
		synchronized (this.game.k()) {
			return code.get();
		}
	}

	/** A tap at screen coordinates (720x480), down and up, through the view's touch listener. */
	public void tap(float x, float y) {
		View view = ((ViewGroup) this.game.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// Down and up share one timestamp and one tick, so the scene gets both before it updates.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		tick();
	}

	/** A finger's tap: the up comes ticks after the down, as on a device. */
	public void press(float x, float y) {
		View view = ((ViewGroup) this.game.findViewById(android.R.id.content)).getChildAt(0);
		// Each event gets its own timestamp and a tick, so the scene updates between down and up.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			long now = SystemClock.uptimeMillis();
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
			tick();
		}
	}

	/** Presses and releases a key, as the activity receives it. */
	public void key(int keyCode) {
		this.game.onKeyDown(keyCode, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode));
		tick();
	}

	/** The user data of the current scene's touch areas, in registration order. */
	public List<Object> touchAreaData(org.andengine.c.c.e scene) {
		List<Object> data = new ArrayList<>();
		for (org.andengine.c.c.d area : scene.b()) {
			data.add(((org.andengine.c.a_2) area).y());
		}
		return data;
	}

	/** The screen that is shown now (the ScreenManager's state). */
	@SuppressWarnings("unchecked")
	public <T> T screen() {
		return (T) field(field(this.game, "screenManager"), "state");
	}

	/** A private field's value, for reading the game's state. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// The field is looked up from the subclass upward, so a field in a subclass hides a
		// superclass field of the same name.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				java.lang.reflect.Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// Looks in the superclass.
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name + " in " + owner.getClass());
	}

	public void stop() {
		// The activity is taken down in the reverse order of setup.
		this.controller.pause().stop().destroy();
	}
}
