/*
 * Loads unit-related textures and hands out sprites built from them. loadUnitTextures fills the
 * unit, pictogram and moved-marker fields, so it must run before createUnitSprite,
 * createMovedSprite or createPictogramSprite, which otherwise dereference null fields. The player
 * atlas is instead loaded lazily on the first createPlayerSprite call. createPath is static and
 * only reads the tile map, while removeEntity hands entity teardown to EntityRemover on the game's
 * runner.
 */
package com.callador.worldwarII.g.unit;

import com.callador.worldwarII.WWIIBattlesGame;
import com.callador.worldwarII.campaign.LevelState;
import com.callador.worldwarII.map.TileMap;
import com.callador.worldwarII.sprite.IndexedSprite;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.andengine.c.a.l;
import org.andengine.c.c_2;

public final class UnitTextures {
    private final WWIIBattlesGame game;
    private org.andengine.opengl.c.a.a.a_2 unitAtlas;
    private Map unitRegions;
    private org.andengine.opengl.c.a.a.a_2 playerAtlas;
    private org.andengine.opengl.c.c.b player1Region;
    private org.andengine.opengl.c.c.b player2Region;
    private org.andengine.opengl.c.a.a.a_2 movedAtlas;
    private org.andengine.opengl.c.c.b movedRegion;
    private org.andengine.opengl.c.c.c pictogramTiles;

    public UnitTextures(WWIIBattlesGame game) {
        super();
        this.game = game;
    }

    // Builds a chain of segments from the start tile through each tile of the path.
    public static org.andengine.c.a.e createPath(final Integer startTile, final List path, final TileMap tileMap) {
        // Every point gets the unit sprite's offset of (13, 7) from the tile center, the start
        // included, so the chain starts where the sprite stands.
        final float[] start = tileMap.tileCenter(startTile);
        float fromX = start[0] + 13.0f;
        float fromY = start[1] + 7.0f;
        // One segment per path tile; an empty path gives an empty array and a chain with no
        // segments. Example: a start center of (100, 50) and one path tile centered at (140, 50)
        // give a single segment from (113, 57) to (153, 57), passed in the order fromX, toX,
        // fromY, toY.
        final org.andengine.c.a.e[] segments = new org.andengine.c.a.e[path.size()];
        int index = 0;
        for (final Integer tile : (List<Integer>) path) {
            final float[] target = tileMap.tileCenter(tile);
            target[0] += 13.0f;
            target[1] += 7.0f;
            segments[index] = new org.andengine.c.a.h(fromX, target[0], fromY, target[1]);
            ++index;
            // The end of each segment becomes the start of the next, so the chain has no jumps.
            fromX = target[0];
            fromY = target[1];
        }
        return new l(segments);
    }

    public final IndexedSprite createUnitSprite(final String unitName) {
        // Names skipped by loadUnitTextures, those containing AIRCRAFT, have no entry, so get
        // returns null and the call to i() throws.
        return new IndexedSprite(((org.andengine.opengl.c.c.b) this.unitRegions.get(unitName)).i(), this.game.l());
    }

    public final org.andengine.c.e.e createMovedSprite() {
        final org.andengine.c.e.e marker = new org.andengine.c.e.e(0.0f, 0.0f, this.movedRegion.i(), this.game.l());
        marker.b(103);
        return marker;
    }

    public final org.andengine.c.e.e createPlayerSprite(final LevelState levelState) {
        if (this.playerAtlas == null) {
            this.playerAtlas = new org.andengine.opengl.c.a.a.a_2(this.game.m(), 32, 16, org.andengine.opengl.c.f.f);
            this.player1Region = org.andengine.opengl.c.a.a.b.a(this.playerAtlas, this.game, "player/player1small.png", 0, 0);
            this.player2Region = org.andengine.opengl.c.a.a.b.a(this.playerAtlas, this.game, "player/player2small.png", 16, 0);
            this.playerAtlas.f();
        }
        // Any player number other than 1 gets the second player's image.
        if (levelState.getPlayerNumber() == 1) {
            return new org.andengine.c.e.e(0.0f, 0.0f, this.player1Region.i(), this.game.l());
        }
        return new org.andengine.c.e.e(0.0f, 0.0f, this.player2Region.i(), this.game.l());
    }

    public final void loadUnitTextures(final Map unitsByName, final int regionSize) {
        this.unitRegions = new HashMap(unitsByName.size());
        // The atlas height reserves a row for every name, aircraft included, but only non-aircraft
        // names use a row. For example, 5 names with 1 aircraft and regionSize 64 give a 320-high
        // atlas with images at y 0, 64, 128 and 192.
        this.unitAtlas = new org.andengine.opengl.c.a.a.a_2(this.game.m(), regionSize, unitsByName.size() * regionSize);
        int row = 0;
        // Rows follow the key order of the given map, and each file name is the lower-cased unit
        // name under units/.
        for (final String unitName : (Set<String>) unitsByName.keySet()) {
            if (!unitName.contains("AIRCRAFT")) {
                final org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(this.unitAtlas, this.game, "units/" + unitName.toLowerCase() + ".png", 0, row * regionSize);
                this.unitRegions.put(unitName, region);
                ++row;
            }
        }
        this.unitAtlas.f();
        final org.andengine.opengl.c.a.a.a_2 pictogramAtlas = new org.andengine.opengl.c.a.a.a_2(this.game.m(), 48, 16, org.andengine.opengl.c.f.f);
        this.pictogramTiles = org.andengine.opengl.c.a.a.b.a(pictogramAtlas, this.game, "unitmallpictogram.png", 3);
        pictogramAtlas.f();
        this.movedAtlas = new org.andengine.opengl.c.a.a.a_2(this.game.m(), 72, 72, org.andengine.opengl.c.f.f);
        this.movedRegion = org.andengine.opengl.c.a.a.b.a(this.movedAtlas, this.game, "unitmoved.png", 0, 0);
        this.movedAtlas.f();
    }

    public final void removeEntity(final c_2 entity) {
        // A null entity is ignored rather than queued.
        if (entity != null) {
            this.game.k().a(new EntityRemover(this, entity));
        }
    }

    public final WWIIBattlesGame getGame() {
        return this.game;
    }

    public final org.andengine.c.e.e createPictogramSprite(final String pictogramName) {
        int tileIndex;
        // Only "fuel" selects tile 2; any other name, null included, selects tile 0.
        if ("fuel".equals(pictogramName)) {
            tileIndex = 2;
        } else {
            tileIndex = 0;
        }
        return new org.andengine.c.e.e(0.0f, 0.0f, this.pictogramTiles.a(tileIndex).i(), this.game.l());
    }
}
