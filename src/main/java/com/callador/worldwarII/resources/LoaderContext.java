package com.callador.worldwarII.resources;

import com.callador.worldwarII.WWIIBattlesGame;
import com.callador.worldwarII.g.menu.MenuBuilder;
import com.callador.worldwarII.g.menu.MenuSceneManager;

// Universal access class, that allows cross referencing
// of all involved activity members
public final class LoaderContext {
	private MenuSceneManager bitmapLoader;
	/**
	 * Built from the bitmap loader's VBO manager, so the bitmap loader must be created first.
	 */
	private MenuBuilder spriteBuilder;

	/**
	 * Constructor, assigns initial values to members.
	 * 
	 * @param game The game that will be passed to objects that use it.
	 */
	public LoaderContext(WWIIBattlesGame game) {
		// Create the bitmap loader.
		this.bitmapLoader = new MenuSceneManager(game);
		// Create the sprite builder.
		this.spriteBuilder = new MenuBuilder(this.bitmapLoader.getVboManager());
	}

	/**
	 * Get the bitmap loader.
	 */
	public final MenuSceneManager getBitmapLoader() {
		// Return the bitmap loader.
		return this.bitmapLoader;
	}

	/**
	 * Get the sprite builder.
	 */
	public final MenuBuilder getSpriteBuilder() {
		// Return the sprite builder.
		return this.spriteBuilder;
	}
}
