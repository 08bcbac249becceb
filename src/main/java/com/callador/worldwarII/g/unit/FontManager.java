package com.callador.worldwarII.g.unit;

import android.graphics.Color;
import android.graphics.Typeface;

import com.callador.worldwarII.WWIIBattlesGame;

import org.andengine.c.f.b_2;

/**
 * Creates programmatically the fonts used in the game.
 * 
 */
public final class FontManager {

	private org.andengine.opengl.a.a_2 serifFont;
	/**
	 * Sans, 32 pt, light gray.
	 */
	private org.andengine.opengl.a.a_2 sansFont;
	/**
	 * Serif bold, 32 pt, black.
	 */
	private org.andengine.opengl.a.a_2 blackFont;
	/**
	 * Monospace bold, 48 pt, white.
	 */
	private org.andengine.opengl.a.a_2 monoFont;
	/**
	 * Serif bold, 48 pt, red.
	 */
	private org.andengine.opengl.a.a_2 redFont;
	// Pointers
	private WWIIBattlesGame game;

	/**
	 * Constructor, accepts reference to game to build all used fonts.
	 * Assigns initial values to members.
	 * 
	 * @param game The game to be passed.
	 */
	public FontManager(WWIIBattlesGame game) {
		// Pass the game
		this.game = game;
		// Create the sans font.
		this.sansFont = org.andengine.opengl.a.b.a(game.n(), game.m(),
				Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL),
				32.0f, Color.rgb(203, 207, 203));
		// Each font is loaded right after it is created, so text can use it straight away.
		this.sansFont.b();
		// Create the serif font.
		this.serifFont = org.andengine.opengl.a.b.a(game.n(), game.m(),
				Typeface.create(Typeface.SERIF, Typeface.BOLD), 48.0f,
				Color.rgb(255, 255, 255));
		// Serif bold, 48 pt, white; used by both the normal and the small serif text.
		this.serifFont.b();
		// Create the red font.
		this.redFont = org.andengine.opengl.a.b.a(game.n(), game.m(),
				Typeface.create(Typeface.SERIF, Typeface.BOLD), 48.0f,
				Color.rgb(255, 0, 0));
		this.redFont.b();
		// Create the black font.
		this.blackFont = org.andengine.opengl.a.b.a(game.n(), game.m(),
				Typeface.create(Typeface.SERIF, Typeface.BOLD), 32.0f,
				Color.rgb(0, 0, 0));
		this.blackFont.b();
		// Create the monospace font.
		this.monoFont = org.andengine.opengl.a.b.a(game.n(), game.m(),
				Typeface.create(Typeface.MONOSPACE, Typeface.BOLD),
				48.0f, Color.rgb(255, 255, 255));
		// All five fonts are built in the constructor, so creating this manager needs the game's
		// texture and font managers to be ready.
		this.monoFont.b();
	}

	/**
	 * Create the text in the sans font.
	 * 
	 * @param text The text that will be displayed.
	 */
	public final b_2 createSansText(String text) {
		// Create the sans text.
		return new b_2(this.sansFont, text, this.game.l());
	}

	/**
	 * Create the text in the mono font.
	 * 
	 * @param text The text that will be displayed.
	 */
	public final b_2 createMonoText(String text) {
		// Create the mono text.
		return new b_2(this.monoFont, text, this.game.l());
	}

	/**
	 * Create the text in the serif font.
	 * 
	 * @param text The text that will be displayed.
	 */
	public final b_2 createSerifText(String text) {
		// Create the serif text.
		return new b_2(this.serifFont, text, this.game.l());
	}

	/**
	 * Create the text in the black font.
	 * 
	 * @param text The text that will be displayed.
	 */
	public final b_2 createBlackText(String text) {
		// Create the black text.
		return new b_2(this.blackFont,
				text, this.game.l());
	}

	/**
	 * Create the text in the small serif font.
	 * 
	 * @param text The text that will be displayed.
	 */
	public final b_2 createSmallSerifText(String text) {
		// Create the small serif text.
		return new b_2(this.serifFont,
				text, 15, this.game.l());
	}

	/**
	 * Creates the small red text
	 * 
	 * @param text The text that will be displayed.
	 */	
	public final b_2 createSmallRedText(String text) {
		// Create the small red text.
		return new b_2(this.redFont,
				text, 9, this.game.l());
	}
}
