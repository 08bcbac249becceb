package com.callador.worldwarII.resources;

import android.content.res.Resources;

import com.callador.worldwarII.WWIIBattlesGame;
import com.callador.worldwarII.g.unit.ConfigFactory;
import com.callador.worldwarII.g.unit.FontManager;
import com.callador.worldwarII.g.unit.LayoutResources;
import com.callador.worldwarII.g.unit.SpriteFactory;
import com.callador.worldwarII.g.unit.StyleResources;
import com.callador.worldwarII.g.unit.UnitTextures;

// Universal access class, that allows cross referencing
// of all involved activity members
public final class GameContext {

	private ConfigFactory config;
	/**
	 * Kept alongside the style and layout loaders, which are built from the same game resources.
	 */
	private Resources resources;
	private UnitTextures unitTextures;
	private SpriteFactory sprites;
	private StyleResources styles;
	private LayoutResources layouts;
	private FontManager fonts;
	/**
	 * Assigned last, so it stays null while the members above are being constructed.
	 */
	private WWIIBattlesGame game;

	/**
	 * Constructor, assigns initial values to members.
	 * 
	 * @param game The game to be passed to every object,
	 * that needs it.
	 */
	public GameContext(WWIIBattlesGame game) {
		// Create the sprite factory.
		this.sprites = new SpriteFactory(game);
		// Create the unit textures and pass the game.
		this.unitTextures = new UnitTextures(game);
		// Create layout loader
		this.layouts = new LayoutResources(game.getResources());
		// Create configuration loader
		this.config = new ConfigFactory();
		// Create res pointer
		this.resources = game.getResources();
		// Create new font manager
		this.fonts = new FontManager(game);
		// Create new style loader
		this.styles = new StyleResources(this.resources);
		// Pass the BattlesGame.
		this.game = game;
	}

	/**
	 * Get the sprites handler object.
	 */
	public final SpriteFactory getSprites() {
		// Return the sprites.
		return this.sprites;
	}

	/**
	 * Get the layout resources.
	 */
	public final LayoutResources getLayouts() {
		// Return layouts
		return this.layouts;
	}

	/**
	 * Get the unit textures.
	 */
	public final UnitTextures getUnitTextures() {
		// Return the unit textures.
		return this.unitTextures;
	}

	/**
	 * Gives the shared font manager, whose fonts are all built once when this context is created.
	 */
	public final FontManager getFonts() {
		// Return the fonts manager
		return this.fonts;
	}

	/**
	 * Get the style manager.
	 */
	public final StyleResources getStyles() {
		// Return styles
		return this.styles;
	}

	/**
	 * Get the game object.
	 */
	public final WWIIBattlesGame getGame() {
		// Return the game.
		return this.game;
	}
}
