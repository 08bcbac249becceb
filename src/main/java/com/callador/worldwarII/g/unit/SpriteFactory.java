package com.callador.worldwarII.g.unit;

import com.callador.worldwarII.WWIIBattlesGame;
import com.callador.worldwarII.model.AnimationSpec;
import com.callador.worldwarII.strategy.CursorType;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.a.i;
import org.andengine.c.a.j;
import org.andengine.c.a.k;
import org.andengine.c.c_2;

/**
 * The sprite builder, provides methods for creating and preparing for use in the scene
 * the sprites. Also holds some instances of reusable sprites.
 * 
 */
public final class SpriteFactory {
	/**
	 * Reusable slide template: turn banners slide in, y 480 -> 140.
	 */
	final j bannerSlideIn = new j(480f, 140f);
	/**
	 * Reusable slide template: the result screen slides in, y 480 -> 0.
	 */
	final j resultSlideIn = new j(480f, 0f);
	/**
	 * Reusable slide template: turn banners slide out, y 140 -> 480.
	 */
	final j bannerSlideOut = new j(140f, 480f);
	/**
	 * Reusable slide template: the bottom menu slides in, y 695 -> 398.
	 */
	final j bottomMenuSlideIn = new j(695f, 398f);
	/**
	 * Reusable slide template: the unit stats panel and the minimap slide in, y 480 -> -1.
	 */
	final j screenSlideIn = new j(480f, -1f);
	/**
	 * Reusable slide template: the details panel slides in from the right, x 720 -> 620.
	 */
	final i detailsSlideIn = new i();
	/**
	 * Reusable looping pulse of the select-unit cursor.
	 */
	final org.andengine.c.a.g cursorPulse = new org.andengine.c.a.g(new k());
	// Onscreen elements
	private org.andengine.opengl.c.a.a.a_2 gridAtlas;
	/**
	 * Needs loadSelectionTextures before any grid, hit or range selection sprite is created, or
	 * these regions are null.
	 */
	private org.andengine.opengl.c.c.b gridRegion;
	/**
	 * Made once and then handed out again, so every caller shares the same grid entity.
	 */
	private org.andengine.c.e.e gridSprite;
	private org.andengine.opengl.c.a.a.a_2 hitAtlas;
	private org.andengine.opengl.c.c.b hitRegion;
	private org.andengine.opengl.c.a.a.a_2 playerAtlas;
	private org.andengine.opengl.c.c.b player1Region;
	private org.andengine.opengl.c.c.b player2Region;
	private org.andengine.opengl.c.a.a.a_2 bombAtlas;
	/**
	 * Three frames at x 0, 96 and 192 in a 288 by 96 atlas, one 96 pixel slot each.
	 */
	private List bombRegions;
	/**
	 * Seven icons loaded across the width of a 336 by 48 texture, so 48 pixels each.
	 */
	private org.andengine.opengl.c.c.c modificationTiles;
	private org.andengine.opengl.c.a.a.a_2 selectAtlas;
	private org.andengine.opengl.c.c.b selectRegion;
	/**
	 * Eight frames loaded across the width of an 800 by 100 texture, so 100 pixels each.
	 */
	private org.andengine.opengl.c.c.c explosionTiles;
	private org.andengine.opengl.c.a.a.a_2 airstrikeAtlas;
	private org.andengine.opengl.c.c.b airstrikeRegion;
	// Pointers
	private WWIIBattlesGame game;

	/**
	 * Constructor, assigns initial values to members.
	 * 
	 * @param game The game object that will be passed
	 * to every sprite that is created.
	 */
	public SpriteFactory(WWIIBattlesGame game) {
		// The game supplies the texture manager, the asset context and the vertex buffer manager
		// for every texture and sprite made here.
		this.game = game;
	}

	/**
	 * Load the sprite from the assets.
	 * 
	 * @param name The name of the file with sprite.
	 */
	private org.andengine.c.e.e loadSprite(String name, int width, int height) {
		// Create the texture.
		org.andengine.opengl.c.a.a.a_2 texture =
				new org.andengine.opengl.c.a.a.a_2(this.game.m(),
						width, height, org.andengine.opengl.c.f.f);
		// Create the region.
		org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(texture,
				this.game, name + ".png", 0, 0);
		// Compile the texture.
		texture.f();
		// Return the sprite.
		return new org.andengine.c.e.e(0,
				0, region, this.game.l());
	}

	/**
	 * Create the sliding in modification.
	 * 
	 * @param listener Told when the slide starts and finishes.
	 */
	public final org.andengine.c.a.e createSlideInModifier(org.andengine.c.a.f listener) {
		// Copy the slide template.
		org.andengine.c.a.e modifier = this.screenSlideIn.b();
		// Add the listener.
		modifier.a(listener);
		// Return the modifier.
		return modifier;
	}

	/**
	 * Creates a sprite that represents an animation frame
	 * for the bomb drop onto the map.
	 * 
	 * @param frameNo The frame number to be used, starting at 1
	 */
	public final org.andengine.c.e.e createBombSprite(int frameNo) {		
		// The atlas is built on the first call only. frameNo is 1 based: 1 to 3 are valid, and 0
		// or 4 throw an index error.
		if (this.bombAtlas == null) {
			// Create the common atlas.
			this.bombAtlas = 
					new org.andengine.opengl.c.a.a.a_2(
							this.game.m(), 288, 96, org.andengine.opengl.c.f.f);
			// Create the regions list.
			this.bombRegions = new ArrayList();
			// Create texture the region for bomb.
			org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(this.bombAtlas,
					this.game, "bomb/bomb.png", 0, 0);
			// Add it to the regions.
			this.bombRegions.add(region);
			// Create texture the region for bomb.
			region = org.andengine.opengl.c.a.a.b.a(this.bombAtlas,
					this.game, "bomb/bomb2.png", 96, 0);
			// Add it to the regions.
			this.bombRegions.add(region);
			// Create texture the region for bomb.
			region = org.andengine.opengl.c.a.a.b.a(this.bombAtlas,
					this.game, "bomb/bomb3.png", 192, 0);
			// Add it to the regions.
			this.bombRegions.add(region);
			// Compile the texture.
			this.bombAtlas.f();
		}
		// Create the sprite.
		return new org.andengine.c.e.e(0, 0,
				// Set the region.
				((org.andengine.opengl.c.c.b) this.bombRegions.get(frameNo - 1))
				// Pass the region.
				.i(), this.game.l());
	}

	/**
	 * Create the certain sprite i.e loading sprite. 
	 * 
	 * @param id The resources name that will be used.
	 */
	public final org.andengine.c.e.e createSprite(String id) {
		// Load the sprite.
		return this.loadSprite(id.replace('.', '/'), 120, 120);
	}

	/**
	 * Create the textures and regions commonly used in the move/attack
	 * selection.
	 */
	public final void loadSelectionTextures() {
		// Create the texture.
		this.gridAtlas =
				new org.andengine.opengl.c.a.a.a_2(this.game.m(),
						102, 87, org.andengine.opengl.c.f.f);
		// Create the region.
		this.gridRegion = org.andengine.opengl.c.a.a.b.a(this.gridAtlas,
				this.game, "grid.png", 0, 0);
		// Compile the texture.
		this.gridAtlas.f();
		// Create the texture.
		this.hitAtlas =
				new org.andengine.opengl.c.a.a.a_2(this.game.m(), 96, 96, org.andengine.opengl.c.f.f);
		// Create hit texture region
		this.hitRegion = org.andengine.opengl.c.a.a.b.a(this.hitAtlas,
				this.game, "hit.png", 0, 0);
		// Compile the texture.
		this.hitAtlas.f();
		// Create the texture.
		this.selectAtlas = new org.andengine.opengl.c.a.a.a_2(
				this.game.m(), 104, 104, org.andengine.opengl.c.f.f);
		// Create the region.
		this.selectRegion = org.andengine.opengl.c.a.a.b.a(this.selectAtlas,
				this.game, "selectUnit.png", 0, 0);
		// Compile the texture.
		this.selectAtlas.f();
	}

	/**
	 * Create the tiles from specified assets folder,
	 * and add them to the scene. 
	 * 
	 * @param spec The specification containing based on which
	 * the tiles will be loaded. 
	 * @param attachTo The scene that the tiles will be assigned to.
	 */
	public final void createMapTiles(AnimationSpec spec, c_2 attachTo) {
		// Define the rows and columns count.
		int columns = spec.getImageColumns();
		int rows = spec.getImageRows();
		// Iterate the rows and columns memory
		for (int column = 0; column < columns; column++) {
			// Create each row in the column
			for (int row = 0; row < rows; row++) {
				// Load the texture based on column and row.
				String currentName = spec.getResourceName()
						+ "-" + row + "-" + column;
				// Create the texture.
				org.andengine.opengl.c.a.a.a_2 texture =
						new org.andengine.opengl.c.a.a.a_2(this.game.m(),
								180, 120, org.andengine.opengl.c.f.f);
				// Create the region.
				org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(texture,
						this.game, "map/" + currentName.toLowerCase() + ".jpg", 0, 0);
				// Compile the texture.
				texture.f();
				// Create the tile sprite and set texture.
				org.andengine.c.e.e tileSprite = new org.andengine.c.e.e(column * 180,
						row * 120, region, this.game.l());
				// Add tile to the scene.
				attachTo.b(tileSprite);
			}
		}
	}

	/**
	 * Queues hiding and detaching the entity on the engine's thread;
	 * it also leaves the HUD's touch areas.
	 * 
	 * @param hud The HUD whose touch areas the entity leaves, may be null.
	 * @param entity The entity to remove; nothing happens if null.
	 */
	public final void detachFromHud(org.andengine.c.c.e hud, c_2 entity) {
		// Test whether the entity is present.
		if (entity != null)
			// Queue the removal on the engine's thread.
			this.game.k().a(
					new AttachRunnable(this, entity, hud));
	}

	/**
	 * Hides and detaches the entity from its parent, with no HUD.
	 * 
	 * @param entity The entity to remove.
	 */
	public final void removeEntity(c_2 entity) {
		// Call the implementation.
		this.detachFromHud(null, entity);
	}

	/**
	 * Create the sliding in modification of the result screen.
	 * 
	 * @param listener Told when the slide starts and finishes.
	 */
	public final org.andengine.c.a.e createResultSlideInModifier(org.andengine.c.a.f listener) {
		// Copy the slide template.
		org.andengine.c.a.e modifier = this.resultSlideIn.b();
		// Add the listener.
		modifier.a(listener);
		// Return the modifier.
		return modifier;
	}

	/**
	 * Create the appropriate sprite.
	 * The icon tiles are loaded on the first call only.
	 * 
	 * @param index The index of the needed icon.
	 */
	public final org.andengine.c.e.e createModificationIcon(int index) {
		// Test whether the tiles are initialized.
		if (this.modificationTiles == null) {
			// Create the texture.
			org.andengine.opengl.c.a.a.a_2 iconsTexture =
					new org.andengine.opengl.c.a.a.a_2(this.game.m(),
							336, 48, org.andengine.opengl.c.f.f);
			// Create the tiles.
			this.modificationTiles = org.andengine.opengl.c.a.a.b
					.a(iconsTexture, this.game,
							"unitinfo/iconsModifications.png", 7);
			// Compile the texture.
			iconsTexture.f();
		}
		// Return the sprite.
		return new org.andengine.c.e.e(0, 0,
				// Return the selected modification.
				this.modificationTiles.a(index).i(),
				this.game.l());
	}

	/**
	 * Builds the player icon.
	 */
	public final org.andengine.c.e.e createPlayerSprite() {
		// Test whether icons already exist.
		if (this.playerAtlas == null) {
			// Create the texture.
			this.playerAtlas = new org.andengine.opengl.c.a.a.a_2(
					this.game.m(), 96, 48, org.andengine.opengl.c.f.f);
			// Create the region.
			this.player1Region = org.andengine.opengl.c.a.a.b.a(this.playerAtlas,
					this.game, "player/player1medium.png", 0, 0);
			// Create the next region.
			this.player2Region = org.andengine.opengl.c.a.a.b.a(this.playerAtlas,
					this.game, "player/player2medium.png", 48, 0);
			// Compile the texture.
			this.playerAtlas.f();
		}
		// Return the first player icon.
		return new org.andengine.c.e.e(0, 0,
				this.player1Region.i(),
				this.game.l());
	}

	/**
	 * Creates appropriate icon based on the resource id.
	 * 
	 * @param id - defines icon name, dots separate folders.
	 */
	public final org.andengine.c.e.e createIconSprite(String id) {
		// Dots become folders, so "mapicons.supply" loads "mapicons/supply.png" into its own 72 by
		// 72 texture.
		id = id.replace('.', '/');
		// Create the texture.
		org.andengine.opengl.c.a.a.a_2 texture =
				new org.andengine.opengl.c.a.a.a_2(this.game.m(),
						72, 72, org.andengine.opengl.c.f.f);
		// Create the region.
		org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(texture,
				this.game, id + ".png", 0, 0);
		// Compile the texture.
		texture.f();
		// Create the sprite with appropriate region.
		return new org.andengine.c.e.e(0, 0, region,
				this.game.l());
	}

	/**
	 * Create the turn banner sliding in modifier.
	 * 
	 * @param listener Told when the slide starts and finishes.
	 */
	public final org.andengine.c.a.e createBannerSlideInModifier(org.andengine.c.a.f listener) {
		// Copy the slide template.
		org.andengine.c.a.e modifier = this.bannerSlideIn.b();
		// Add the listener
		modifier.a(listener);
		// Return the modifier created.
		return modifier;
	}

	/**
	 * Create the hit sprite.
	 */
	public final org.andengine.c.e.e createHitSprite() {
		// Create the sprite.
		return new org.andengine.c.e.e(0, 0,
				// Return the hit region.
				this.hitRegion.i(), 
				this.game.l());
	}

	/**
	 * Creates campaign background sprite based on the specified
	 * background name.
	 * 
	 * @param background The name of the background that will 
	 * be loaded.
	 */
	public final org.andengine.c.e.e createCampaignBackground(String background) {
		// Create the texture.
		org.andengine.opengl.c.a.a.a_2 backgroundTexture =
				new org.andengine.opengl.c.a.a.a_2(this.game.m(),
						720, 480, org.andengine.opengl.c.f.f);
		// Create the background region.
		org.andengine.opengl.c.c.d backgroundRegion = org.andengine.opengl.c.a.a.b.a(
				backgroundTexture, this.game,
				"campaign/" + background + ".png", 0, 0);
		// Compile the texture.
		backgroundTexture.f();
		// Return the created sprite.
		return new org.andengine.c.e.e(0, 0,
				// Set the region.
				backgroundRegion,
				this.game.l());
	}

	/**
	 * Creates the bottom menu sliding in modifier.
	 * 
	 * @param listener Told when the slide starts and finishes.
	 */
	public final org.andengine.c.a.e createBottomMenuSlideInModifier(org.andengine.c.a.f listener) {
		// Copy the slide template
		org.andengine.c.a.e modifier = this.bottomMenuSlideIn.b();
		// Add the listener
		modifier.a(listener);
		// Return the modifier
		return modifier;
	}

	/**
	 * Create grid sprite.
	 */
	public final org.andengine.c.e.e createGridSprite() {
		// Test whether already exists.
		if (this.gridSprite == null)
			// Create the sprite.
			this.gridSprite =
					new org.andengine.c.e.e(0, 0, this.gridRegion.i(),
							this.game.l());
		// Return the sprite.
		return this.gridSprite;
	}

	/**
	 * Create the icon for specified campaign level.
	 * 
	 * @param name The name of table.
	 */
	public final org.andengine.c.e.e createCampaignIcon(String name) {
		// Load the sprite.
		return this.loadSprite("campaign/" + name.toLowerCase(),
				120, 120);
	}

	/**
	 * Creates the turn banner sprite.
	 */
	public final org.andengine.c.e.e createTurnBanner() {
		// Create the texture.
		org.andengine.opengl.c.a.a.a_2 turnTexture = 
				new org.andengine.opengl.c.a.a.a_2(
						this.game.m(), 480, 320, org.andengine.opengl.c.f.f);
		// Create the region.
		org.andengine.opengl.c.c.d turnRegion = org.andengine.opengl.c.a.a.b.a(turnTexture,
				this.game, "turn.png", 0, 0);
		// Compile the texture.
		turnTexture.f();
		// Create the sprite.
		return new org.andengine.c.e.e(120, 480,
				// Set the region.
				turnRegion, this.game.l());
	}

	/**
	 * Creates the scene background in the unit info
	 * mode.
	 */
	public final org.andengine.c.e.e createUnitInfoBackground() {
		// Create the texture.
		org.andengine.opengl.c.a.a.a_2 infoTexture =
				new org.andengine.opengl.c.a.a.a_2(this.game.m(), 720, 480, org.andengine.opengl.c.f.f);
		// Create the region.
		org.andengine.opengl.c.c.d infoRegion = org.andengine.opengl.c.a.a.b.a(infoTexture,
				this.game, "unitinfo/unitinfo3.png", 0, 0);
		// Compile the texture.
		infoTexture.f();
		// Return the region.
		return new org.andengine.c.e.e(0, 0,
				// Set the texture.
				infoRegion, this.game.l());
	}

	/**
	 * Create the details panel.
	 */
	public final org.andengine.c.e.e createDetailsPanel() {
		// Create the texture.
		org.andengine.opengl.c.a.a.a_2 panelTexture =
				new org.andengine.opengl.c.a.a.a_2(this.game.m(), 100, 200, org.andengine.opengl.c.f.f);
		// Create the region.
		org.andengine.opengl.c.c.d panelRegion = org.andengine.opengl.c.a.a.b.a(panelTexture,
				this.game, "details.png", 0, 0);
		// Compile the texture.
		panelTexture.f();
		// Create the sprite with proper region
		return new org.andengine.c.e.e(720F,
				120F, panelRegion, this.game.l());
	}

	/**
	 * Create the map bottom panel and set its position.
	 */
	public final org.andengine.c.e.e createMapBottomPanel() {
		// Create the texture.
		org.andengine.opengl.c.a.a.a_2 mapTexture = 
				new org.andengine.opengl.c.a.a.a_2(this.game.m(), 720, 320, org.andengine.opengl.c.f.f);
		// Create the region.
		org.andengine.opengl.c.c.d mapRegion = org.andengine.opengl.c.a.a.b.a(mapTexture,
				this.game, "mapBottomPanel.png", 0, 0);
		// Compile the texture.
		mapTexture.f();
		// Create the sprite.
		return new org.andengine.c.e.e(0F, 695F,
				// Map region.
				mapRegion, this.game.l());
	}

	/**
	 * Create the animation sprite.
	 * The explosion tiles are loaded on the first call only.
	 */
	public final org.andengine.c.e.a_2 createExplosionAnimation() {
		// Test whether the explosion exists.
		if (this.explosionTiles == null) {
			// Create the texture.
			org.andengine.opengl.c.a.a.a_2 explosionTexture = 
					new org.andengine.opengl.c.a.a.a_2(this.game.m(), 800, 100, org.andengine.opengl.c.f.f);
			// Create the tiles
			this.explosionTiles = org.andengine.opengl.c.a.a.b.a(explosionTexture,
					this.game, "explosion/explosion.png", 8);
			// Compile the texture.
			explosionTexture.f();
		}
		// Return the explosion sprite.
		return new org.andengine.c.e.a_2(this.explosionTiles.k(), this.game.l());
	}

	/**
	 * Create the airstrike icon.
	 */
	public final org.andengine.c.e.e createAirstrikeIcon() {
		// Check whether the icon does not exists.
		if (this.airstrikeAtlas == null) {
			// Create the texture.
			this.airstrikeAtlas = 
					new org.andengine.opengl.c.a.a.a_2(this.game.m(),
							72, 72, org.andengine.opengl.c.f.f);
			// Create the region.
			this.airstrikeRegion = org.andengine.opengl.c.a.a.b.a(this.airstrikeAtlas,
					this.game, "mapicons/airstrike.png", 0, 0);
			// Compile the texture.
			this.airstrikeAtlas.f();
		}
		// Create the sprite.
		return new org.andengine.c.e.e(0, 0,
				// Use icon.
				this.airstrikeRegion.i(), this.game.l());
	}

	/**
	 * Create the range selection sprite.
	 */
	public final org.andengine.c.e.e createRangeSelectionSprite() {
		// Create the sprite.
		org.andengine.c.e.e sprite = new org.andengine.c.e.e(0, 0, this.gridRegion
				// Pass the region.
				.i(), this.game.l());
		// Mark it as range selection.
		sprite.a(CursorType.RANGE_SELECTION);
		// Return the sprite.
		return sprite;
	}

	/**
	 * Create unit selection sprite.
	 */
	public final org.andengine.c.e.e createSelectUnitSprite() {
		// Create the sprite.
		org.andengine.c.e.e sprite = new org.andengine.c.e.e(0, 0, this.selectRegion
				// Pass the region.
				.i(), this.game.l());
		// Mark the cursor type.
		sprite.a(CursorType.SELECT_UNIT);
		// Give the cursor its own copy of the looping pulse.
		sprite.a(this.cursorPulse
				.b());
		// Return the sprite.
		return sprite;
	}

	/**
	 * Create the End Turn button.
	 */
	public final org.andengine.c.e.e createEndTurnButton() {
		// Create the sprite and map it with resources.
		org.andengine.c.e.e sprite = this.loadSprite(
				"endTurn", 100, 100);
		// Set the position.
		sprite.a_(610F, 10F);
		// Return a new sprite which is already at position
		return sprite;
	}

	/**
	 * Create the "Menu" button at the bottom side of screen.
	 */
	public final org.andengine.c.e.e createMenuButton() {
		// Width 200 / height 82.
		org.andengine.c.e.e sprite = this.loadSprite("menuButton", 200, 82);
		// Set the position.
		sprite.a_(260F, 398F);
		// Return sprite.
		return sprite;
	}

	/**
	 * Creates the turn banner sliding out modifier.
	 */
	public final org.andengine.c.a.e createBannerSlideOutModifier() {
		// Copy the banner slide-out template
		return this.bannerSlideOut.b();
	}

	/**
	 * Creates the details panel sliding in modifier.
	 */
	public final org.andengine.c.a.e createDetailsSlideInModifier() {
		// Copy the details slide-in template.
		return this.detailsSlideIn.b();
	}
}
