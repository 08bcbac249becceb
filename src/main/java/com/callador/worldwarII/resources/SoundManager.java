package com.callador.worldwarII.resources;

import android.util.Log;

import com.callador.worldwarII.WWIIBattlesGame;
import com.callador.worldwarII.model.ActionType;

import java.util.HashMap;
import java.util.Map;

import org.andengine.a.c.b;

/**
 * Loads one sound per action type and plays it on request, but only after sound has been enabled.
 */
public final class SoundManager {

	/**
	 * Used to reach the engine's sound manager and the asset context while loading.
	 */
	private WWIIBattlesGame game;
	/**
	 * Keys are action types and values are loaded sounds; an action whose file failed to load has
	 * no entry.
	 */
	private Map sounds;
	/**
	 * Starts false, and nothing here turns it back off once enabled.
	 */
	private boolean enabled;

	public SoundManager(WWIIBattlesGame game) {
		this.game = game;
	}

	/**
	 * Method reads all sounds used in the game
	 * and requests their loading.
	 */
	public final void loadSounds() {
		// Set asset folder
		b.a("sounds/");
		// Retrieve sound manager
		org.andengine.a.c.c soundManager = game.k().i();
		// Create sounds set
		sounds = new HashMap();
		// Iterate over all sounds
		for (ActionType action : ActionType.values()) {
			// File names come from the lower-cased action name, so DESTROY maps to "destroy.wav".
			try {
				org.andengine.a.c.a_2 sound = b.a(soundManager, game, action.name()
						.toLowerCase() + ".wav");
				// Save for later refer
				sounds.put(action, sound);
			} catch (Exception e) {
				// A missing file only gets logged, so one bad sound never stops the others from
				// loading.
				Log.e("", "Couldn't load  sound: " + action.name());
			}
		}

	}

	/**
	 * Invoked when the object completes an action that has
	 * the sound assigned. 
	 * 
	 * @param action The action that had occurred
	 */
	public final void playSound(ActionType action) {
		// Does nothing until enabled; sounds must be loaded first, or the map is still null and
		// this throws.
		if (enabled && sounds.containsKey(action)) {
			((org.andengine.a.c.a_2) sounds.get(action)).d();
		}
	}

	/**
	 * Enables the sound playback.
	 */
	public final void enableSound() {
		// Sounds are not loaded here; loadSounds must be called on its own.
		enabled = true;
	}
}
