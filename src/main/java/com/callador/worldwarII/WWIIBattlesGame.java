package com.callador.worldwarII;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.callador.worldwarII.battle.ScreenManager;
import com.callador.worldwarII.controller.GameController;
import com.callador.worldwarII.settings.SettingsStore;

/**
 * The game's activity: owns the engine and its managers, opens the menu and forwards the view's
 * touches and the BACK and MENU keys.
 */
public class WWIIBattlesGame extends Activity {

	private org.andengine.b.a_2 engine;
	private org.andengine.opengl.d.e vertexBufferObjectManager;
	private org.andengine.opengl.c.e textureManager;
	private org.andengine.opengl.a.c fontManager;
	private SettingsStore settings;
	private GameController inputControl;
	private ScreenManager screenManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera shows 720x480 world units.
		this.engine = new org.andengine.b.a_2(new org.andengine.b.a.c(0.0F, 0.0F, 720.0F, 480.0F));
		this.vertexBufferObjectManager = new org.andengine.opengl.d.e();
		this.textureManager = new org.andengine.opengl.c.e();
		this.fontManager = new org.andengine.opengl.a.c();
		this.settings = new SettingsStore(this);
		this.inputControl = new GameController();
		// The menu is opened before the engine runs, so the first tick already has a scene.
		this.screenManager = new ScreenManager(this);
		this.screenManager.openMenu();
		this.engine.a(this.screenManager.getCurrentScene());
		// Every touch on the view goes to the engine.
		View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, android.view.MotionEvent event) {
				// The engine's result tells the view whether the touch was consumed.
				return engine.onTouchEvent(event);
			}
		});
		setContentView(view);
		// Started only after the first scene and the touch forwarding are in place.
		this.engine.start();
	}

	@Override
	protected void onDestroy() {
		// The engine is stopped before the superclass tears the activity down.
		this.engine.stop();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK asks the screen to quit, MENU asks it to close its page. Both hold the engine, so no
		// update runs while the screen changes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			synchronized (this.engine) {
				this.screenManager.quit();
			}
			// Returning true consumes BACK. The default handling never sees it, so the activity
			// does not finish, and the game shows its own exit dialog instead.
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			synchronized (this.engine) {
				this.screenManager.back();
			}
			// MENU is consumed the same way.
			return true;
		}
		// Every other key keeps the activity's default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Get the engine.
	 */
	public final org.andengine.b.a_2 k() {
		return this.engine;
	}

	/**
	 * Get the vertex buffer object manager.
	 */
	public final org.andengine.opengl.d.e l() {
		return this.vertexBufferObjectManager;
	}

	/**
	 * Get the texture manager.
	 */
	public final org.andengine.opengl.c.e m() {
		return this.textureManager;
	}

	/**
	 * Get the font manager.
	 */
	public final org.andengine.opengl.a.c n() {
		return this.fontManager;
	}

	/**
	 * Get the settings.
	 */
	public final SettingsStore getSettings() {
		return this.settings;
	}

	/**
	 * Get the input control.
	 */
	public final GameController getInputControl() {
		return this.inputControl;
	}
}
