/*
 * Checks the bundled campaign data, the tile map parser and a saved game's trip through
 * GameDatabase under Robolectric. Each test that needs the game starts it with GameDriver.start,
 * builds a GameDatabase on it and stops it at the end. The tile map test needs no game, since its
 * TileMap gets a null resource source. The side helper gives the database loaders a LevelState
 * that carries only a player number.
 */
package com.callador.worldwarII;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callador.worldwarII.campaign.LevelState;
import com.callador.worldwarII.database.GameDatabase;
import com.callador.worldwarII.map.Tile;
import com.callador.worldwarII.map.TileMap;
import com.callador.worldwarII.model.AnimationSpec;
import com.callador.worldwarII.model.IndexedPosition;
import com.callador.worldwarII.model.MapInfo;
import com.callador.worldwarII.resource.RawFileReader;
import com.callador.worldwarII.sprite.IndexedSprite;
import com.callador.worldwarII.state.TurnState;
import com.callador.worldwarII.types.UnitType;
import com.callador.worldwarII.units.Action;
import com.callador.worldwarII.units.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The campaign data, the tile map and the database round trip of a save. */
@RunWith(RobolectricTestRunner.class)
public class CampaignDataTest {

	/**
	 * Only the player number is set; the database calls below take this as the side whose units or
	 * targets they load.
	 */
	private static LevelState side(int player) {
		LevelState side = new LevelState();
		side.setPlayerNumber(player);
		return side;
	}

	@Test
	public void dataHoldsWhatTheBattlesNeed() {
		// Walks every turn and level of each map that getCampaignSaves(1) lists, and exactly two
		// must be listed.
		GameDriver d = GameDriver.start();
		GameDatabase db = new GameDatabase(d.game);
		Map types = db.getUnitTypes();
		List<MapInfo> maps = db.getCampaignSaves(1);
		assertEquals(2, maps.size());
		Set<String> mods = new TreeSet<>();
		for (MapInfo map : maps) {
			TileMap tiles = new TileMap(db.getCampaignMap(map.getName()), d.game.getResources());
			Set<String> terrain = new TreeSet<>();
			// Each map's raw tile file is read under its lowercased name and parsed with that
			// map's own grid spec.
			for (Object t : tiles.loadMap(new RawFileReader(d.game.getResources()).readRaw(map.getName().toLowerCase()))) {
				// Gives one entry per terrain type and river combination, so a type 2 tile whose
				// river sides are "3" adds "2 river", and with "-1" adds just "2".
				terrain.add(((Tile) t).getTerrainType() + ("-1".equals(((Tile) t).getRiverSides()) ? "" : " river"));
			}
			// The failure message carries the map name and the set that was found; a map passes
			// with four or more combinations, at least one of them a river.
			assertTrue(map.getName() + terrain, terrain.size() >= 4 && terrain.toString().contains("river"));
			for (int player = 1; player <= 2; player++) {
				Set<String> kinds = new TreeSet<>();
				// Counts units per level index 0, 1 and 2, summed over every turn.
				int[] perLevel = new int[3];
				// Set once any unit loads at a turn after the first, which shows the map has units
				// arriving later.
				boolean later = false;
				for (int turn = 1; turn <= map.getLastTurn(); turn++) {
					for (int level = 0; level <= 2; level++) {
						// A unit name without a template throws here.
						for (Object o : db.loadPlayerUnitsForTurn(side(player), turn, map.getName(), level, types)) {
							Unit u = ((IndexedPosition) o).getUnit();
							kinds.add(u.getKind().name());
							// Using |= keeps the flag true once a later turn has been seen.
							later |= turn > 1;
							perLevel[level]++;
							for (Object a : u.getMods()) {
								mods.add(((Action) a).getLabel());
							}
							// Every player 2 unit needs an AI mode, while player 1's units are
							// exempt.
							assertTrue(u.getTitle(), player == 1 || u.getAiMode() != null);
							// A unit other than an aircraft may not start on a tile of terrain
							// type 6.
							assertTrue(u.getTitle(), UnitType.AIRCRAFT.equals(u.getKind())
									|| tiles.tileById(((IndexedPosition) o).getIndex()).getTerrainType() != 6);
						}
					}
				}
				// Across all turns and levels each side fields all four kinds; the TreeSet sorts
				// them, so the string has a fixed order.
				assertEquals(map.getName() + player, "[AIRCRAFT, ARTILLERY, INFANTRY, TANK]", kinds.toString());
				assertTrue(map.getName() + player, later);
				// Because && binds tighter than ||, this reads player 1, or else units at both
				// level 1 and level 2.
				assertTrue(map.getName(), player == 1 || perLevel[1] > 0 && perLevel[2] > 0);
				assertTrue(map.getName() + player, !db.loadTargets(side(player), map.getName(), 0, 1).isEmpty());
			}
		}
		// The mod labels are gathered over both maps and both players, and the full sorted set
		// must match exactly.
		assertEquals("[AAGUN, BUNKER, CAVALERY, PARACHUTE, PF100, TRUCK]", mods.toString());
		d.stop();
	}

	@Test
	public void tileMapLoadsTilesAndLinksHexNeighbours() {
		// A 4 by 3 grid, so loadMap expects 12 lines, one per tile.
		AnimationSpec spec = new AnimationSpec();
		spec.setColumns(4);
		spec.setRows(3);
		spec.setTileHeight(87);
		spec.setScaleX(61);
		spec.setScaleY(15);
		TileMap map = new TileMap(spec, null);
		String line = "0,-1,-1\n";
		try {
			map.loadMap(line.repeat(11));
			throw new AssertionError("11 lines for 12 tiles loaded");
		} catch (IllegalArgumentException expected) {
			// The line count must match the grid.
		}
		// Only line index 5 differs, so tile 5's parsed fields can be told apart from the rest.
		map.loadMap(line.repeat(5) + "3,12,0\n" + line.repeat(6));
		Tile tile = map.tileById(5);
		// Tile 5 is column 1, row 1, and its y of 130.5 is 87 plus the 43.5 half-tile drop of an
		// odd column.
		assertEquals("3 12 76.0 130.5", tile.getTerrainType() + " " + tile.getRiverSides() + " " + tile.getX() + " " + tile.getY());
		// Odd columns sit half a tile lower; the last column links nothing to its right.
		int[][] expected = {{0, 1, 4}, {1, 2, 6, 5, 4, 0}, {5, 1, 6, 10, 9, 8, 4}, {6, 2, 3, 7, 10, 5, 1}, {7, 3, 11, 10, 6}};
		// Each row is a tile id followed by its expected neighbour ids, in the order getNeighbors
		// returns them.
		for (int[] row : expected) {
			List<Integer> ids = new ArrayList<>();
			for (int i = 1; i < row.length; i++) {
				ids.add(row[i]);
			}
			assertEquals("tile " + row[0], ids, map.tileById(row[0]).getNeighbors());
		}
		// Moving 51 right and 43 down from tile 5's stored x and y lands in tile 5, and the same
		// offset from the origin lands in tile 0.
		assertEquals(5, map.tileAt(76 + 51, 130.5F + 43).getId());
		assertEquals(0, map.tileAt(51, 43).getId());
	}

	/**
	 * Flattens a position and its unit into one string, so a saved list and a loaded list can be
	 * compared with equals, order included.
	 */
	private static String describe(IndexedPosition p) {
		Unit u = p.getUnit();
		List<String> mods = new ArrayList<>();
		for (Object a : u.getMods()) {
			mods.add(((Action) a).getLabel());
		}
		return Arrays.asList(p.getIndex(), u.getName(), u.getTitle(), u.getStrength(), u.getExperience(), u.getAmmo(), u.getFuel(),
				u.getUnitNumber(), u.getArmy(), u.getUnitSize(), u.isFortified(), u.getReinforcementLevel(), mods,
				u.getAiMode() == null ? null : u.getAiMode().getMode() + "/" + u.getAiMode().getTarget()).toString();
	}

	@Test
	public void saveAndItsUnitsSurviveTheDatabaseRoundTrip() {
		GameDriver d = GameDriver.start();
		GameDatabase db = new GameDatabase(d.game);
		MapInfo save = new MapInfo();
		save.setName("Normandy");
		save.setLevel(2);
		save.setDescription("Omaha beach");
		save.setDay("05.06.1944");
		save.setLastTurn(12);
		save.setStatistics(new TurnState());
		// The save is inserted first, then its statistics change and updateCampaignSave writes
		// turn 2, the day, weather 1 and score 120.
		db.insertCampaignSave(save);
		save.getStatistics().setUnitsLost(3);
		save.getStatistics().setUnitsDestroyed(4);
		save.getStatistics().setLastSaved(5000L);
		db.updateCampaignSave(save, 2, "07.06.1944", 1, 120);
		// The read-back save keeps its inserted name, level, description and last turn, along with
		// the updated fields and statistics.
		MapInfo back = (MapInfo) db.getCampaignSaves(0).get(0);
		assertEquals(Arrays.asList(save.getId(), "Normandy", 2, 2, true, false, false, "Omaha beach", "07.06.1944", 1, 120, 12, 3, 4, 5000L),
				Arrays.asList(back.getId(), back.getName(), back.getLevel(), back.getTurn(), back.isOpen(), back.isClosed(),
						back.isOfficial(), back.getDescription(), back.getDay(), back.getWeather(), back.getScore(),
						back.getLastTurn(), back.getStatistics().getUnitsLost(), back.getStatistics().getUnitsDestroyed(), back.getStatistics().getLastSaved()));

		// The enemy's default units (mods, AI modes, a bunker) saved at turn 2, level 2, and read back.
		Map types = db.getUnitTypes();
		List<String> saved = new ArrayList<>();
		for (Object o : db.loadPlayerUnitsForTurn(side(2), 1, "Normandy", 0, types)) {
			IndexedPosition p = (IndexedPosition) o;
			p.getUnit().resetCounters();
			p.getUnit().useMovePoints(1);
			IndexedSprite sprite = new IndexedSprite(new org.andengine.opengl.c.c.d(0, 0, 72, 72), d.game.l());
			sprite.setIndex(p.getIndex());
			// Aircraft are saved with no sprite, so both the case with a sprite and the case
			// without one go through insertUnit.
			p.getUnit().setSprite(UnitType.AIRCRAFT.equals(p.getUnit().getKind()) ? null : sprite);
			db.insertUnit(p.getUnit(), side(2), save.getId(), 2, 2, "Normandy");
			saved.add(describe(p));
		}
		// A turn saved in another campaign resets only that campaign's units, mods and AI modes.
		MapInfo other = new MapInfo();
		other.setName("Ardennes");
		db.insertCampaignSave(other);
		db.resetCampaignSaves("Ardennes");
		List<String> loaded = new ArrayList<>();
		for (Object o : db.loadCampaignUnits("Normandy", side(2), 2, save.getId(), 2, types)) {
			loaded.add(describe((IndexedPosition) o));
		}
		// The list comparison checks order as well, so units must load in the order they were
		// inserted.
		assertEquals(saved, loaded);

		db.deleteCampaignSaves("Normandy");
		assertEquals("Ardennes", ((MapInfo) db.getCampaignSaves(0).get(0)).getName());
		assertEquals(1, db.getCampaignSaves(0).size());
		assertEquals(0, db.loadCampaignUnits("Normandy", side(2), 2, save.getId(), 2, types).size());
		// Deleting the saves leaves the campaign's own turn 1 units in place, just as many as
		// before.
		assertEquals(saved.size(), db.loadPlayerUnitsForTurn(side(2), 1, "Normandy", 0, types).size());
		d.stop();
	}
}
