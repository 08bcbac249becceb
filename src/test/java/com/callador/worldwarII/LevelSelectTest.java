/*
 * Drives the whole game through GameDriver to check the level select screen. Each test starts its
 * own driver and waits for the main menu page to finish sliding in. It then taps the menu to open
 * the campaign screen and taps points on the screen. Scene members are read by name through
 * GameDriver.field inside driver.read. Expected units and saves are built from a GameDatabase
 * opened on the running activity, so the checks follow whatever the database holds. Each test
 * stops its driver at its end.
 */
package com.callador.worldwarII;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.callador.worldwarII.battle2.BattleScene;
import com.callador.worldwarII.battle2.CampaignScene;
import com.callador.worldwarII.battle2.MenuScene;
import com.callador.worldwarII.campaign.LevelState;
import com.callador.worldwarII.database.GameDatabase;
import com.callador.worldwarII.model.ActionType;
import com.callador.worldwarII.model.IndexedPosition;
import com.callador.worldwarII.model.MapInfo;
import com.callador.worldwarII.units.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level select screen: START, CONTINUE, the level label, the unit list and opening a map. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	/**
	 * The menu counts as ready only once the screen is a MenuScene and its current page's sprite
	 * reports t() == 0, which every test here treats as the end of the slide. A tap made earlier
	 * could hit a page that is still moving.
	 */
	private static GameDriver menu(GameDriver d) {
		d.await("the menu", () -> d.screen() instanceof MenuScene
				&& ((com.callador.worldwarII.model.UnitView) GameDriver.field(d.screen(), "currentPage")).getSprite().t() == 0);
		return d;
	}

	/**
	 * Taps the main page at x 360 and the given y. These tests use 190 for START and 260 for
	 * CONTINUE. The method then returns the CampaignScene once it has become the screen.
	 */
	private static CampaignScene open(GameDriver d, float y) {
		menu(d).tap(360, y);
		d.await("the level select", () -> d.screen() instanceof CampaignScene);
		return d.screen();
	}

	/**
	 * The label must be an org.andengine.c.f.b_2, or the cast throws ClassCastException.
	 */
	private static String text(Object label) {
		return ((org.andengine.c.f.b_2) label).getText();
	}

	/** The map entries: picture and text, keyed by their MapInfo, in the order shown. */
	private static List<String> entries(GameDriver d, CampaignScene cs, boolean registeredOnly) {
		// Each entry reads as name, "*" when official, width x height of the entry, and the text
		// of its first child, for example "Normandy* 120x120 Omaha beach...". With registeredOnly
		// set, an entry is kept only if its MapInfo is among the scene's touch-area data, that is,
		// only if it can be tapped.
		return d.read(() -> {
			List<String> found = new ArrayList<>();
			org.andengine.c.a_2 layer = GameDriver.field(cs, "backgroundLayer");
			List<Object> areas = d.touchAreaData(cs.getScene());
			// Walks the background layer's children in display order. Children whose data is not a
			// MapInfo are skipped.
			for (int i = 0; i < layer.q(); i++) {
				org.andengine.c.a_2 e = (org.andengine.c.a_2) layer.d(i);
				if (e.y() instanceof MapInfo && (!registeredOnly || areas.contains(e.y()))) {
					MapInfo m = (MapInfo) e.y();
					found.add(m.getName() + (m.isOfficial() ? "*" : "") + " " + (int) e.B() + "x" + (int) e.C() + " " + text(e.d(0)));
				}
			}
			return found;
		});
	}

	@Test
	public void startListsTheOfficialMaps() {
		GameDriver d = GameDriver.start();
		CampaignScene cs = open(d, 190);
		List<String> all = entries(d, cs, false);
		// Both lists being equal shows that every listed official map is also tappable.
		assertEquals(all, entries(d, cs, true));
		assertEquals(List.of(
				"Normandy* 120x120 Omaha beach\nDay:05.06.1944\nWeather :very good\nScore: 100",
				"Ardennes* 120x120 Bastogne\nDay:15.12.1944\nWeather :good\nScore: 150"), all);
		d.stop();
	}

	@Test
	public void levelLabelCyclesAndUnitListWraps() {
		GameDriver d = GameDriver.start();
		CampaignScene cs = open(d, 190);
		// The label with tag 20 is fetched once; its text is re-read after each tap.
		Object label = d.read(() -> ((org.andengine.c.a_2) GameDriver.field(cs, "backgroundLayer")).c(20));
		List<String> levels = new ArrayList<>();
		// Each tap at (25, 40) moves the level on by one step: MEDIUM, HARD, then EASY again. So
		// the screen opens at EASY.
		for (int i = 0; i < 3; i++) {
			d.tap(25, 40);
			levels.add(d.read(() -> text(label)));
		}
		assertEquals(List.of("LEVEL:MEDIUM", "LEVEL:HARD", "LEVEL:EASY"), levels);
		// A fourth tap sets MEDIUM before the unit list is opened at (697, 40).
		d.tap(25, 40);
		d.tap(697, 40);
		assertTrue(d.read(cs::isUnitListVisible));
		// Your units of turn 1 for levels EASY and MEDIUM, as the database holds them.
		GameDatabase db = new GameDatabase(d.game);
		Map types = db.getUnitTypes();
		LevelState you = new LevelState();
		you.setPlayerNumber(1);
		List<String> expected = new ArrayList<>();
		// Level indices run up to and including 1 (MEDIUM), and the units of each level are
		// appended in order.
		for (int level = 0; level <= 1; level++) {
			for (Object o : db.loadPlayerUnitsForTurn(you, 1, "Normandy", level, types)) {
				expected.add(((IndexedPosition) o).getUnit().getTitle());
			}
		}
		List<String> shown = new ArrayList<>();
		for (Object o : (List<?>) d.read(() -> GameDriver.field(cs, "units"))) {
			shown.add(((IndexedPosition) o).getUnit().getTitle());
		}
		assertEquals(expected, shown);
		// The list starts on the first unit. The left arrow at (50, 440) wraps round to the last
		// unit, and the right arrow at (660, 440) wraps from the last back to the first.
		assertEquals(shown.get(0), shownTitle(d, cs));
		d.tap(50, 440);
		assertEquals(shown.get(shown.size() - 1), shownTitle(d, cs));
		d.tap(660, 440);
		assertEquals(shown.get(0), shownTitle(d, cs));
		d.tap(340, 430);
		assertFalse(d.read(cs::isUnitListVisible));
		d.stop();
	}

	private static String shownTitle(GameDriver d, CampaignScene cs) {
		return d.read(() -> ((IndexedPosition) GameDriver.field(cs, "currentUnit")).getUnit().getTitle());
	}

	@Test
	public void tappingAMapOpensTheBattleAtTheChosenLevel() {
		GameDriver d = GameDriver.start();
		CampaignScene cs = open(d, 190);
		// One tap on the level label gives MEDIUM, then (90, 90) taps the first map entry.
		d.tap(25, 40);
		d.tap(90, 90);
		d.await("the battle", () -> d.screen() instanceof BattleScene);
		assertTrue(d.read(() -> ((org.andengine.c.a_2) GameDriver.field(cs, "loadingText")).f()));
		// A fresh copy (defaults 0) of Normandy at MEDIUM.
		List<?> saves = new GameDatabase(d.game).getCampaignSaves(0);
		assertEquals(1, saves.size());
		// Level 1 here is the MEDIUM chosen above.
		assertEquals("Normandy 1", ((MapInfo) saves.get(0)).getName() + " " + ((MapInfo) saves.get(0)).getLevel());
		BattleScene bs = d.screen();
		d.read(() -> {
			Object c = GameDriver.field(bs, "controller");
			assertEquals(96, ((com.callador.worldwarII.map.TileMap) GameDriver.field(c, "tileMap")).getTileIds().size());
			int pieces = 0;
			for (int i = 0; i < ((org.andengine.c.a_2) bs.getScene()).q(); i++) {
				pieces += ((org.andengine.c.a_2) bs.getScene()).d(i) instanceof org.andengine.c.e.e ? 1 : 0;
			}
			assertEquals(6 * 7, pieces);
			LevelState you = GameDriver.field(c, "player1Army");
			LevelState enemy = GameDriver.field(c, "player2Army");
			// Five of yours (aircraft aside, paratroopers queued); six enemies and one more on MEDIUM.
			assertEquals(5, you.getUnits().size());
			assertEquals(7, enemy.getUnits().size());
			Object renderer = GameDriver.field(bs, "mapRenderer");
			assertEquals(6, ((org.andengine.c.a_2) GameDriver.field(renderer, "targetLayer")).q());
			Unit first = (Unit) you.getUnits().get(0);
			// The first of your units starts selected, and the camera centre lies within 360 by
			// 240 of its sprite.
			assertEquals(first, GameDriver.field(c, "selectedUnit"));
			org.andengine.b.a.c camera = d.game.k().e();
			assertTrue(Math.abs(first.getSprite().l() - camera.getCenterX()) < 360
					&& Math.abs(first.getSprite().m() - camera.getCenterY()) < 240);
			// One sound is loaded per ActionType.
			assertEquals(ActionType.values().length, ((Map) GameDriver.field(GameDriver.field(c, "soundPlayer"), "sounds")).size());
			return null;
		});
		d.stop();
	}

	@Test
	public void continueListsYourSavesAndMarksEndedOnes() {
		GameDriver d = GameDriver.start();
		open(d, 190);
		// BACK from the level select returns to the main menu, which open then waits for.
		d.key(KeyEvent.KEYCODE_BACK);
		// No saves yet: the official maps.
		CampaignScene cs = open(d, 260);
		assertEquals(2, entries(d, cs, true).size());
		assertTrue(entries(d, cs, true).get(0).startsWith("Normandy* "));
		d.tap(90, 90);
		d.await("the battle", () -> d.screen() instanceof BattleScene);
		d.key(KeyEvent.KEYCODE_BACK);
		// After BACK in the battle, the tap at (360, 120) must bring back the MenuScene, since
		// open waits for it.
		d.tap(360, 120);
		cs = open(d, 260);
		// The save carries no "*" and its day reads 06.06.1944, where the official map shows
		// 05.06.1944.
		assertEquals(List.of("Normandy 120x120 Omaha beach\nDay:06.06.1944\nWeather :very good\nScore: 100"), entries(d, cs, true));
		// The save goes on with the map's targets, though no turn has ended yet.
		d.tap(90, 90);
		d.await("the battle", () -> d.screen() instanceof BattleScene);
		BattleScene bs = d.screen();
		assertEquals(6, (int) d.read(() -> ((org.andengine.c.a_2) GameDriver.field(GameDriver.field(bs, "mapRenderer"), "targetLayer")).q()));
		d.key(KeyEvent.KEYCODE_BACK);
		d.tap(360, 120);
		GameDatabase db = new GameDatabase(d.game);
		// After the save is closed, it is still listed with "\nEnded." appended but no longer
		// tappable, so the registered list is empty.
		db.closeCampaignSave((MapInfo) db.getCampaignSaves(0).get(0));
		cs = open(d, 260);
		assertEquals(List.of(), entries(d, cs, true));
		assertEquals(List.of("Normandy 120x120 Omaha beach\nDay:06.06.1944\nWeather :very good\nScore: 100\nEnded."), entries(d, cs, false));
		d.stop();
	}
}
