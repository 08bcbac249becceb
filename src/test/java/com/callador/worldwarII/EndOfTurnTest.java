/*
 * Drives the game from its menu to the Normandy battle with GameDriver taps, then checks what
 * follows END TURN: the enemy's turn, defeat on the last turn, and resuming through CONTINUE. The
 * later tests call the turn steps ResolveStep, FinishStep, SpawnStep and SaveTurnStep directly on
 * the battle's controller. Every read of game state runs inside d.read or d.await, so it happens
 * under the engine's lock and never races the update thread. Private fields are reached through
 * GameDriver.field, and positions are compared through maps from unit title to tile index.
 */
package com.callador.worldwarII;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.battle.AttackRangeChecker;
import com.callador.worldwarII.battle2.BattleScene;
import com.callador.worldwarII.battle2.CampaignScene;
import com.callador.worldwarII.battle2.MenuScene;
import com.callador.worldwarII.campaign.LevelState;
import com.callador.worldwarII.database.GameDatabase;
import com.callador.worldwarII.model.IndexedPosition;
import com.callador.worldwarII.model.MapInfo;
import com.callador.worldwarII.model.UnitView;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.stats.UnitStats;
import com.callador.worldwarII.turn.FinishStep;
import com.callador.worldwarII.turn.ResolveStep;
import com.callador.worldwarII.turn.SaveTurnStep;
import com.callador.worldwarII.turn.SpawnStep;
import com.callador.worldwarII.units.Action;
import com.callador.worldwarII.units.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * END TURN and what follows it on Normandy: the enemy's turn, the after-turn steps, the result
 * screen and CONTINUE, each from the program's start; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class EndOfTurnTest {

	@Test
	public void endTurnPlaysTheEnemyThenShowsTurnTwoAndItsTip() {
		GameDriver d = GameDriver.start();
		BattleScene battle = openNormandy(d);
		BattleController c = GameDriver.field(battle, "controller");
		org.andengine.c.f.b_2 progress = GameDriver.field(battle, "progressText");
		List<String> shown = new ArrayList<>();
		// The lambda given to the hud records the progress text each time it differs from the last
		// entry, so shown ends up as the sequence of distinct texts.
		d.read(() -> {
			((org.andengine.c.a_2) GameDriver.field(battle, "hud")).a((org.andengine.b.b.c) s -> {
				if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(progress.getText())) {
					shown.add(progress.getText());
				}
			});
			return null;
		});
		// A snapshot of the enemy's tiles, taken before the turn, to compare against afterwards.
		Map<String, Integer> before = d.read(() -> tiles(c.getPlayer2Army()));

		// This tap ends the turn, and the transitioning flag must go true at once.
		d.tap(660, 60);
		assertTrue(d.read(() -> (Boolean) GameDriver.field(c, "transitioning")));
		d.tap(660, 60); // ignored while the enemy plays
		endOfTurn(d, c);

		assertEquals("0%", shown.get(0));
		// The first text is "0%", "Saving" shows at some point, and the last text is empty once
		// the turn is over.
		assertTrue(shown.toString(), shown.contains("Saving") && shown.get(shown.size() - 1).isEmpty());
		d.read(() -> {
			Map<String, Integer> after = tiles(c.getPlayer2Army());
			// These three enemy units stay on their tiles, while at least one other unit moves.
			for (String hold : new String[] {"Artillery Rgt.", "Flak Battery", "Bunker"}) {
				assertEquals(hold, before.get(hold), after.get(hold));
			}
			assertFalse(after.entrySet().containsAll(before.entrySet()));
			// The unit arriving on turn 2 stands on tile 59.
			assertEquals(Integer.valueOf(59), after.get("Kampfgruppe"));
			AttackRangeChecker reach = new AttackRangeChecker(c.getTileMap());
			for (Unit enemy : c.getPlayer2Army().getUnits()) {
				// For each enemy unit, the sprite's f() result must equal whether that unit is in
				// attack range of any player 1 unit.
				assertEquals(reach.isInRangeOfAny(enemy, c.getPlayer1Army()), enemy.getSprite().f());
			}
			assertTrue(texts(GameDriver.field(battle, "turnInfoPanel")).startsWith("Turn : 2 / 12 , 07.06.1944|Weather: "));
			MapInfo save = (MapInfo) new GameDatabase(d.game).getCampaignSaves(0).get(0);
			// The stored save still reports turn 1 and the first day, while the panel already
			// shows turn 2.
			assertEquals(1, save.getTurn());
			assertEquals("06.06.1944", save.getDay());
			return null;
		});

		// The first dismissal closes the turn panel and the second closes the tip.
		dismiss(d, c);
		assertFalse(d.read(() -> ((org.andengine.c.a_2) GameDriver.field(battle, "turnInfoPanel")).f()));
		assertTrue(d.read(() -> texts(GameDriver.field(battle, "tipPanel")).startsWith("Tip:")));
		dismiss(d, c);
		assertFalse(d.read(() -> ((org.andengine.c.a_2) GameDriver.field(battle, "tipPanel")).f()));
		d.stop();
	}

	@Test
	public void theLastTurnEndsInDefeatAndATapReturnsToTheMenu() {
		GameDriver d = GameDriver.start();
		BattleScene battle = openNormandy(d);
		BattleController c = GameDriver.field(battle, "controller");
		// Two dismissals clear the two panels before the live turn is pushed to the last one.
		dismiss(d, c);
		dismiss(d, c);
		d.read(() -> {
			// Setting the turn on the live GameState makes the tapped END TURN the battle's final
			// turn.
			stock(c).setTurn(12);
			return null;
		});
		d.tap(660, 60);
		endOfTurn(d, c);
		// The result screen is read only once its input has stopped sliding and no action is
		// pending.
		d.await("the result screen", () -> !c.getResultInput().isSliding() && !(Boolean) GameDriver.field(c, "actionPending"));
		String result = d.read(() -> {
			org.andengine.c.a_2 hud = GameDriver.field(battle, "hud");
			return texts((org.andengine.c.a_2) hud.d(hud.q() - 1));
		});
		// Score and unit counts come from the live state, so the check fixes the layout and labels
		// rather than the numbers.
		assertEquals("Fail!|06.06.1944|Turns: 12|Score: " + d.read(() -> stock(c).getScore()) + "|Game time: 0h 00m|Units lost: "
				+ d.read(() -> c.getBattleData().getStatistics().getUnitsLost()) + "|Units destroyed: "
				+ d.read(() -> c.getBattleData().getStatistics().getUnitsDestroyed()), result);

		d.tap(10, 470);
		assertTrue(d.screen() instanceof MenuScene);
		// Leaving through the result screen marks the save as closed.
		assertTrue(((MapInfo) new GameDatabase(d.game).getCampaignSaves(0).get(0)).isClosed());
		d.stop();
	}

	@Test
	public void continueResumesTheSavedTurnWithTheSavedUnits() {
		GameDriver d = GameDriver.start();
		BattleScene battle = openNormandy(d);
		BattleController c = GameDriver.field(battle, "controller");
		d.tap(660, 60);
		endOfTurn(d, c);
		// Both armies' tiles after turn 1, which the resumed battle must reproduce.
		String saved = d.read(() -> tiles(c.getPlayer1Army()) + " " + tiles(c.getPlayer2Army()));

		d.key(KeyEvent.KEYCODE_BACK);
		d.tap(360, 110); // EXIT
		MenuScene menu = d.screen();
		d.await("the menu", () -> ((UnitView) GameDriver.field(menu, "currentPage")).getSprite().t() == 0);
		d.tap(360, 260); // CONTINUE
		d.await("the saved games", () -> d.screen() instanceof CampaignScene);
		d.tap(90, 90);
		d.await("the battle", () -> d.screen() instanceof BattleScene);
		BattleScene resumed = d.screen();
		BattleController r = GameDriver.field(resumed, "controller");
		d.read(() -> {
			assertEquals(saved, tiles(r.getPlayer1Army()) + " " + tiles(r.getPlayer2Army()));
			// Each side's aircraft is restored by title, even though aircraft sit outside the tile
			// snapshot.
			assertEquals("Luftwaffe", r.getPlayer2Army().getAircraft().getTitle());
			assertEquals("Air Support", r.getPlayer1Army().getAircraft().getTitle());
			assertTrue(texts(GameDriver.field(resumed, "turnInfoPanel")).startsWith("Turn : 2 / 12 , 07.06.1944|"));
			return null;
		});
		d.stop();
	}

	@Test
	public void targetsChangeHandsAndAWinnerEndsTheBattle() {
		GameDriver d = GameDriver.start();
		BattleScene battle = openNormandy(d);
		BattleController c = GameDriver.field(battle, "controller");
		d.read(() -> {
			LevelState you = c.getPlayer1Army();
			LevelState enemy = c.getPlayer2Army();
			ResolveStep resolve = new ResolveStep(you.getTargets(), enemy.getTargets());
			GameState state = state(3, 100);
			place(c, unit(you, "1st Infantry"), 21);
			place(c, unit(enemy, "Grenadiers"), 26);
			resolve.execute(state, c);
			// With 1st Infantry on tile 21 and Grenadiers on 26, the holders come out as 2, 1 and
			// 2.
			assertEquals("Carentan 2 Isigny 1 Vierville 2 ", holders(c));
			// The score moves from 100 by +27 and -37, which leaves 90.
			assertEquals(100 + (30 - 3) - (40 - 3), state.getScore());
			assertNull(state.getWinner());

			place(c, unit(enemy, "Bunker"), 43);
			place(c, unit(you, "3rd Armored"), 44);
			place(c, unit(enemy, "Grenadiers"), 27);
			place(c, unit(you, "Recon Troop"), 26);
			resolve.execute(state, c);
			// After these four moves player 1 holds all three targets, so it is the winner.
			assertEquals("Carentan 1 Isigny 1 Vierville 1 ", holders(c));
			assertSame(you, state.getWinner());

			// A fresh state with the enemy army emptied also ends with player 1 as the winner.
			GameState wiped = state(3, 100);
			enemy.getUnits().clear();
			resolve.execute(wiped, c);
			assertSame(you, wiped.getWinner());

			GameState won = state(5, 100);
			won.setWinner(you);
			new FinishStep().execute(won, c);
			org.andengine.c.a_2 hud = GameDriver.field(battle, "hud");
			assertTrue(texts((org.andengine.c.a_2) hud.d(hud.q() - 1)).startsWith("Victory!|"));
			GameState midway = state(11, 100);
			// On turn 11 with no winner set, FinishStep leaves the winner null.
			new FinishStep().execute(midway, c);
			assertNull(midway.getWinner());
			GameState last = state(12, 100);
			// Turn 12 equals the last turn set by state(), so with no winner FinishStep names the
			// enemy and shows the failure text.
			new FinishStep().execute(last, c);
			assertSame(enemy, last.getWinner());
			assertTrue(texts((org.andengine.c.a_2) hud.d(hud.q() - 1)).startsWith("Fail!|"));
			return null;
		});
		// Running FinishStep closed the stored save as well.
		assertTrue(((MapInfo) new GameDatabase(d.game).getCampaignSaves(0).get(0)).isClosed());
		d.stop();
	}

	@Test
	public void reinforcementsArriveOnTheirTurnAndBlockedOnesWait() {
		GameDriver d = GameDriver.start();
		BattleScene battle = openNormandy(d);
		BattleController c = GameDriver.field(battle, "controller");
		d.read(() -> {
			Unit blocker = unit(c.getPlayer1Army(), "1st Infantry");
			// With the blocker on tile 49, a reinforcement due there cannot be placed.
			place(c, blocker, 49);
			GameState second = state(2, 100);
			new SpawnStep(c).execute(second, c);
			assertEquals(Integer.valueOf(59), tiles(c.getPlayer2Army()).get("Kampfgruppe"));

			GameState third = state(3, 100);
			new SpawnStep(c).execute(third, c);
			assertNull(tiles(c.getPlayer1Army()).get("Reserve Tanks"));
			// The waiting reinforcement stays on the deployed list with its tile 49, and it is
			// missing from the army.
			assertEquals(49, ((IndexedPosition) third.getDeployedUnits().get(0)).getIndex());

			new SaveTurnStep().execute(third, c);
			place(c, blocker, 39);
			new SpawnStep(c).execute(state(4, 100), c);
			// Once tile 49 is free, the next spawn places the waiting unit there.
			assertEquals(Integer.valueOf(49), tiles(c.getPlayer1Army()).get("Reserve Tanks"));
			return null;
		});
		d.stop();
	}

	@Test
	public void aSavedTurnReadsBackAsItWasSaved() {
		GameDriver d = GameDriver.start();
		BattleScene battle = openNormandy(d);
		BattleController c = GameDriver.field(battle, "controller");
		d.read(() -> {
			GameState turn = stock(c);
			// Changes one unit's strength and every player 1 target's holder before saving, so
			// that the round trip carries edited values.
			unit(c.getPlayer2Army(), "Panzer Abt.").setStrength(3);
			c.getPlayer1Army().getTargets().forEach(t -> ((UnitStats) t).setHolder(1));
			new SaveTurnStep().execute(turn, c);

			GameDatabase db = c.getDatabase();
			MapInfo save = (MapInfo) db.getCampaignSaves(0).get(0);
			// The save records the live state's turn, which is still 1.
			assertEquals(1, save.getTurn());
			assertEquals(turn.getDay(), save.getDay());
			assertEquals(turn.getWeather(), save.getWeather());
			assertEquals(turn.getScore(), save.getScore());
			Map types = db.getUnitTypes();
			// The aircraft goes into the live list through army(), so the saved data must hold it
			// as well.
			assertEquals(describe(army(c.getPlayer1Army())), describe(db.loadCampaignUnits("Normandy", c.getPlayer1Army(), 1, save.getId(), 0, types)));
			assertEquals(describe(army(c.getPlayer2Army())), describe(db.loadCampaignUnits("Normandy", c.getPlayer2Army(), 1, save.getId(), 0, types)));
			assertEquals(3, db.loadTargets(c.getPlayer2Army(), "Normandy", 1, 0).size());
			assertEquals("Paratroopers", ((IndexedPosition) db.loadDropUnits(c.getPlayer1Army(), "Normandy", types).get(0)).getUnit().getTitle());
			return null;
		});
		d.stop();
	}

	/** START, then Normandy on the level select; returns the battle once it shows. */
	private static BattleScene openNormandy(GameDriver d) {
		MenuScene menu = d.screen();
		d.await("the menu", () -> ((UnitView) GameDriver.field(menu, "currentPage")).getSprite().t() == 0);
		d.tap(360, 190);
		d.await("the level select", () -> d.screen() instanceof CampaignScene);
		d.tap(90, 90);
		d.await("the battle", () -> d.screen() instanceof BattleScene);
		return d.screen();
	}

	/** A finger down, then up a few ticks later, off the map at the bottom left. */
	private static void dismiss(GameDriver d, BattleController c) {
		d.press(10, 470);
		// Waits until the controller has dealt with the press, so the next step sees its effect.
		d.await("input", () -> !(Boolean) GameDriver.field(c, "actionPending"));
	}

	private static void endOfTurn(GameDriver d, BattleController c) {
		// Polls the flag that END TURN set until the enemy's turn and the steps after it are done.
		d.await("the end of the enemy's turn", () -> !(Boolean) GameDriver.field(c, "transitioning"));
	}

	private static GameState stock(BattleController c) {
		// The action queue's GameState is the battle's live turn state, so changing it changes the
		// running game.
		return GameDriver.field(GameDriver.field(c, "actionQueue"), "gameState");
	}

	/**
	 * A fresh state with last turn 12, the given turn and score, and a fixed first day.
	 */
	private static GameState state(int turn, int score) {
		GameState state = new GameState();
		state.setTurn(turn);
		state.setLastTurn(12);
		state.setScore(score);
		state.setDay("05.06.1944");
		return state;
	}

	private static Unit unit(LevelState army, String title) {
		for (Unit unit : army.getUnits()) {
			if (title.equals(unit.getTitle())) {
				return unit;
			}
		}
		// A missing title fails the test with the title as the message.
		throw new AssertionError(title);
	}

	private static void place(BattleController c, Unit unit, int tile) {
		unit.getSprite().setIndex(tile);
		// Every move is followed by rebuildUnitIndexes before any step runs.
		c.rebuildUnitIndexes();
	}

	private static Map<String, Integer> tiles(LevelState army) {
		// Sorted by title, so toString gives a fixed order for comparison.
		Map<String, Integer> tiles = new TreeMap<>();
		for (Unit unit : army.getUnits()) {
			tiles.put(unit.getTitle(), unit.getSprite().getIndex());
		}
		return tiles;
	}

	/** The army's units on the map and its aircraft. */
	private static List<Unit> army(LevelState army) {
		List<Unit> units = new ArrayList<>(army.getUnits());
		units.add(army.getAircraft());
		return units;
	}

	private static String describe(List<?> units) {
		Map<String, String> all = new TreeMap<>();
		for (Object o : units) {
			Unit u = o instanceof IndexedPosition ? ((IndexedPosition) o).getUnit() : (Unit) o;
			// The tile comes from the position's index or the unit's sprite, and is 0 for a unit
			// without a sprite, such as an aircraft saved with none.
			int at = o instanceof IndexedPosition ? ((IndexedPosition) o).getIndex() : u.getSprite() == null ? 0 : u.getSprite().getIndex();
			StringBuilder tags = new StringBuilder();
			for (Object tag : u.getMods()) {
				tags.append(((Action) tag).getLabel());
			}
			// Keyed by title, so the order of the input list does not affect the result.
			all.put(u.getTitle(), at + " " + u.getName() + " " + u.getStrength() + " " + u.getAmmo() + " " + u.getFuel() + " "
					+ u.isFortified() + " " + tags + " " + (u.getAiMode() == null ? "" : u.getAiMode().getMode() + "/" + u.getAiMode().getTarget()));
		}
		return all.toString();
	}

	private static String holders(BattleController c) {
		StringBuilder holders = new StringBuilder();
		for (UnitStats target : c.getAllTargets()) {
			// Gives each target's name and holder number in the order getAllTargets returns them.
			holders.append(target.getName()).append(' ').append(target.getHolder()).append(' ');
		}
		return holders.toString();
	}

	/** The texts of an entity's children, joined with '|'. */
	private static String texts(org.andengine.c.a_2 entity) {
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < entity.q(); i++) {
			// Only children of type b_2 add their text.
			if (entity.d(i) instanceof org.andengine.c.f.b_2) {
				texts.append(texts.length() == 0 ? "" : "|").append(((org.andengine.c.f.b_2) entity.d(i)).getText());
			}
		}
		return texts.toString();
	}
}
