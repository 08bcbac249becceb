/*
 * Drives the whole program through GameDriver into the Normandy battle and checks what the
 * player's turn does on screen: selection and reach, moves along the path, attacks, the bottom
 * menu's actions, the BACK dialog and sounds. Each test starts with openNormandy, which taps START
 * and the level and then taps away the turn info. Taps go through press, and tapTile and button
 * then wait in idle until the battle settles, so the next read sees the finished result. Private
 * state of the scenes and the controller is read by name through field, and values are read inside
 * d.read.
 */
package com.callador.worldwarII;

import static com.callador.worldwarII.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.battle2.BattleScene;
import com.callador.worldwarII.battle2.CampaignScene;
import com.callador.worldwarII.battle2.MenuScene;
import com.callador.worldwarII.input.BaseTouchHandler;
import com.callador.worldwarII.model.ActionType;
import com.callador.worldwarII.model.IndexedPosition;
import com.callador.worldwarII.model.UnitView;
import com.callador.worldwarII.model.units.CavalryMod;
import com.callador.worldwarII.model.units.TruckMod;
import com.callador.worldwarII.strategy.CursorType;
import com.callador.worldwarII.types.MenuAction;
import com.callador.worldwarII.units.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.andengine.c.a_2;
import org.andengine.c.f.b_2;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player's turn on Normandy, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class BattleTurnTest {

	private GameDriver d;
	private BattleScene battle;
	private BattleController game;

	@After
	public void stop() {
		// d is null only when GameDriver.start failed, as openNormandy assigns it before anything
		// else.
		if (d != null) {
			d.stop();
		}
	}

	/** START, then Normandy; the turn info and the tip are tapped away, which leaves no unit selected. */
	private void openNormandy() {
		d = GameDriver.start();
		MenuScene menu = d.screen();
		// The menu counts as settled once the main page's sprite has t() of 0; only then is (360,
		// 190) tapped for START.
		d.await("the main page", () -> ((UnitView) field(menu, "currentPage")).getSprite().t() == 0);
		d.tap(360, 190);
		d.await("the level select", () -> d.screen() instanceof CampaignScene);
		d.tap(130, 130);
		d.await("the battle", () -> d.screen() instanceof BattleScene);
		battle = d.screen();
		// controller is private, so it is read by name; every later helper queries this
		// BattleController.
		game = field(battle, "controller");
		dismissTurnInfo();
	}

	private void dismissTurnInfo() {
		// The info only takes taps once its input is enabled and the controller no longer
		// transitions; a tap sent earlier would be lost.
		d.await("the turn info", () -> handler("turnInfoInput").isEnabled() && !(Boolean) field(game, "transitioning"));
		// The turn info and the tip may show one after the other, so (300, 20) is pressed until
		// neither input is enabled; idle first lets each page finish appearing.
		while (handler("turnInfoInput").isEnabled() || handler("tipInput").isEnabled()) {
			idle();
			d.press(300, 20);
		}
		idle();
	}

	private org.andengine.b.a.a.a_2 hud() {
		return d.game.k().e().getHUD();
	}

	private BaseTouchHandler handler(String name) {
		return field(game, name);
	}

	/** Waits until no action, animation or slide runs (the selection cursor pulses for ever). */
	private void idle() {
		d.await("the battle to settle", () -> !(Boolean) field(game, "actionPending")
				&& busy(hud()) + busy(battle.getScene()) == 0);
	}

	private static int busy(a_2 e) {
		// Anything whose y() is CursorType.SELECT_UNIT counts as 0 without looking further, so the
		// pulsing selection cursor never keeps idle waiting; a null entity also counts as 0.
		if (e == null || e.y() == CursorType.SELECT_UNIT) {
			return 0;
		}
		// t() of the entity plus one for an org.andengine.c.e.a_2 whose f() is true, summed over
		// the entities reached through q() and d(i); idle waits for the total over HUD and scene
		// to reach 0.
		int n = e.t() + (e instanceof org.andengine.c.e.a_2 && e.f() ? 1 : 0);
		for (int i = 0; i < e.q(); i++) {
			n += busy((a_2) e.d(i));
		}
		return n;
	}

	/** The screen rectangle {x, y, right, bottom} of a HUD touch area. */
	private static float[] box(a_2 e) {
		// The third and fourth entries start as B() and C() and become right and bottom once the
		// summed offsets are added below.
		float[] box = {0, 0, e.B(), e.C()};
		// l() and m() of the area and of each parent up to the root are summed, so a control
		// inside a moved panel gets its screen place.
		for (a_2 n = e; n != null; n = n.getParent()) {
			box[0] += n.l();
			box[1] += n.m();
		}
		box[2] += box[0];
		box[3] += box[1];
		return box;
	}

	private List<Object> controls() {
		return d.read(() -> d.touchAreaData(hud()));
	}

	/** Taps the HUD control that holds this user data. */
	private void button(Object data) {
		// Throws AssertionError when no HUD touch area holds the data, so a missing button fails
		// the test instead of tapping nowhere.
		float[] b = d.read(() -> {
			for (org.andengine.c.c.d area : hud().b()) {
				if (data.equals(((a_2) area).y())) {
					return box((a_2) area);
				}
			}
			throw new AssertionError("no control " + data);
		});
		// The centre of the box is pressed; idle then waits for whatever the button started.
		d.press((b[0] + b[2]) / 2, (b[1] + b[3]) / 2);
		idle();
	}

	private void tapTile(int tile) {
		float[] p = screen(tile);
		d.press(p[0], p[1]);
		idle();
	}

	/** A screen point of the tile that no HUD control covers. */
	private float[] screen(int tile) {
		return d.read(() -> {
			float[] c = game.getTileMap().tileCenter(tile);
			org.andengine.b.a.c camera = d.game.k().e();
			// Four points around the tile centre are tried in turn, as one of them may lie under a
			// HUD control or off screen.
			search: for (float[] o : new float[][] {{51, 43}, {30, 15}, {72, 70}, {88, 5}}) {
				// The camera shows 720x480 units, so world to screen subtracts the camera centre
				// and adds half the view: with the centre at (360, 240) a point keeps its
				// coordinates.
				float x = c[0] + o[0] - camera.getCenterX() + 360;
				float y = c[1] + o[1] - camera.getCenterY() + 240;
				for (org.andengine.c.c.d area : camera.getHUD().b()) {
					float[] b = box((a_2) area);
					if (x >= b[0] && x < b[2] && y >= b[1] && y < b[3]) {
						continue search;
					}
				}
				// tileAt must give back the same tile, as an offset point may fall in a neighbour
				// tile.
				if (x >= 0 && x < 720 && y >= 0 && y < 480 && game.getTileMap().tileAt(c[0] + o[0], c[1] + o[1]).getId() == tile) {
					return new float[] {x, y};
				}
			}
			throw new AssertionError("tile " + tile + " is not in view");
		});
	}

	private Unit unitAt(int tile) {
		return d.read(() -> {
			List<?> units = game.getMovePlanner().unitsAt(tile);
			// Your own units are looked up first, then the enemy's; get(0) throws when the tile
			// holds neither.
			return (Unit) (units.isEmpty() ? game.getMovePlanner().otherUnitsAt(tile) : units).get(0);
		});
	}

	private static String label(Unit unit) {
		return ((b_2) unit.getSprite().c(102)).getText();
	}

	/** The tiles under the sprites of one of the map renderer's layers. */
	private Set<Integer> tilesOf(String layer) {
		return d.read(() -> {
			a_2 l = field(field(battle, "mapRenderer"), layer);
			Set<Integer> tiles = new HashSet<>();
			for (int i = 0; i < l.q(); i++) {
				a_2 e = (a_2) l.d(i);
				// Sprites whose y() is CursorType.SELECT_UNIT are left out, so the cursor does not
				// add the selected tile.
				if (e.y() != CursorType.SELECT_UNIT) {
					// Each sprite's tile is looked up 40 units right of its l() and 40 below its
					// m().
					tiles.add(game.getTileMap().tileAt(e.l() + 40, e.m() + 40).getId());
				}
			}
			return tiles;
		});
	}

	private static List<String> texts(a_2 e) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < e.q(); i++) {
			if (e.d(i) instanceof b_2) {
				texts.add(((b_2) e.d(i)).getText());
			}
		}
		return texts;
	}

	/** MENU; the bottom menu slides up with these buttons (any, when none are given). */
	private void openMenu(MenuAction... expected) {
		button(MenuAction.MAP_SHOW_BOTTOM_MENU);
		a_2 menu = field(battle, "bottomMenu");
		d.read(() -> {
			// button waited in idle, so the bottom menu's m() must have reached 398 here.
			assertEquals(398, menu.m(), 0.01F);
			Set<Object> shown = new HashSet<>();
			for (int i = 0; i < menu.q(); i++) {
				shown.add(((a_2) menu.d(i)).y());
			}
			// With no expected buttons only the position is checked; otherwise the shown set must
			// match exactly, extras included.
			assertTrue(shown + "", expected.length == 0 || shown.equals(new HashSet<>(Arrays.asList(expected))));
			return null;
		});
	}

	private static final MenuAction[] GROUND_UNIT = {MenuAction.MAP_AIRSTRIKE, MenuAction.MAP_STRATEGICMAP,
			MenuAction.MAP_UNIT_INFO, MenuAction.MAP_FORTIFICATION, MenuAction.MAP_REINFORCEMENT};

	@Test
	public void tappingAUnitSelectsItAndAReachableTileMovesItThere() {
		openNormandy();
		Unit infantry = unitAt(39);
		tapTile(39);
		assertSame(infantry, field(game, "selectedUnit"));
		List<?> reach = d.read(() -> game.getMovePlanner().getMoves(infantry, game.getTileMap().tileById(39)).getTiles());
		// Every reachable tile gets an icon, and the only enemy in reach, at 41, gets a label.
		assertEquals(new HashSet<>(reach), tilesOf("iconLayer"));
		assertEquals(Set.of(41), tilesOf("labelLayer"));
		a_2 info = field(battle, "unitInfoPanel");
		// The texts shown for the selected unit, then the panel's l() as a string.
		assertEquals(Arrays.asList("US16", "3", "1", "10", "6", "620.0"), d.read(() -> {
			List<String> shown = texts(info);
			shown.add(String.valueOf(info.l()));
			return shown;
		}));

		// Through 40 is as short, but 40 lies next to the Grenadiers at 41.
		float[][] path = d.read(() -> new float[][] {spot(39), spot(27), spot(28)});
		float[] p = screen(28);
		d.press(p[0], p[1]);
		// Each tick the sprite must stay within 0.5 of the segment from 39 to 27 or from 27 to 28;
		// the loop ends once the sprite's t() drops to 0.
		do {
			float[] at = d.read(() -> new float[] {infantry.getSprite().l(), infantry.getSprite().m()});
			assertTrue(at[0] + "," + at[1] + " is off the path", Math.min(off(at, path[0], path[1]), off(at, path[1], path[2])) < 0.5F);
			d.tick();
		} while (d.read(() -> infantry.getSprite().t()) > 0);
		d.read(() -> {
			assertEquals(28, infantry.getSprite().getIndex());
			assertEquals(path[2][1], infantry.getSprite().m(), 0.01F);
			// Two steps from 3 move points and 10 fuel leave 1 and 8.
			assertEquals("move points, fuel", "1 8", infantry.getMovesLeft() + " " + infantry.getFuel());
			assertNotNull(infantry.getSprite().c(103));
			return null;
		});
	}

	private float[] spot(int tile) {
		float[] c = game.getTileMap().tileCenter(tile);
		// The tile centre shifted by 13 and 7: the point that the moving sprite's l() and m() are
		// compared with.
		return new float[] {c[0] + 13, c[1] + 7};
	}

	/** The distance of p from the segment a-b. */
	private static float off(float[] p, float[] a, float[] b) {
		float dx = b[0] - a[0];
		float dy = b[1] - a[1];
		// t is the projection of p on a-b clamped to 0..1; with a (0,0) and b (10,0), p (5,3)
		// gives t 0.5 and distance 3, and p (-2,0) gives t 0 and distance 2. a and b must differ,
		// or the division is by zero.
		float t = Math.max(0, Math.min(1, ((p[0] - a[0]) * dx + (p[1] - a[1]) * dy) / (dx * dx + dy * dy)));
		return (float) Math.hypot(p[0] - a[0] - t * dx, p[1] - a[1] - t * dy);
	}

	@Test
	public void attacksInPlaceAfterAMoveAndFromRangeCostBothSides() {
		openNormandy();
		Unit artillery = unitAt(38);
		Unit infantry = unitAt(39);
		Unit tank = unitAt(51);
		// The artillery shoots 41 from 38; the infantry first moves from 39 to 40, then attacks
		// from there.
		attack(38, 41);
		tapTile(39);
		tapTile(40);
		attack(40, 41);
		// Attacking 66 from 51 moves the tank first; it ends on 53.
		attack(51, 66);
		d.read(() -> {
			// The artillery fired from afar, the infantry from where it stood; the tank stopped
			// next to its target.
			assertEquals("38 40 53", artillery.getSprite().getIndex() + " " + infantry.getSprite().getIndex() + " " + tank.getSprite().getIndex());
			// Each of the three has used all its attacks.
			assertEquals(0, artillery.getAttacksLeft() + infantry.getAttacksLeft() + tank.getAttacksLeft());
			for (List<?> army : Arrays.asList(game.getPlayer1Army().getUnits(), game.getPlayer2Army().getUnits())) {
				for (Object u : army) {
					assertEquals(String.valueOf(((Unit) u).getStrength()), label((Unit) u));
				}
			}
			return null;
		});
	}

	/** Your unit attacks: strength never rises, and a destroyed unit goes after the explosion. */
	private void attack(int from, int target) {
		Unit attacker = unitAt(from);
		Unit defender = unitAt(target);
		int[] before = {attacker.getStrength(), defender.getStrength()};
		float[] at = d.read(() -> game.getTileMap().tileCenter(target));
		tapTile(from);
		float[] p = screen(target);
		d.press(p[0], p[1]);
		// The explosion is found as an org.andengine.c.e.a_2 among the scene's entities whose l()
		// and m() equal the target tile's centre, taken before the tap.
		d.await("the explosion", () -> {
			for (int i = 0; i < battle.getScene().q(); i++) {
				a_2 e = (a_2) battle.getScene().d(i);
				if (e instanceof org.andengine.c.e.a_2 && e.l() == at[0] && e.m() == at[1]) {
					return true;
				}
			}
			return false;
		});
		idle();
		d.read(() -> {
			assertTrue(attacker.getStrength() <= before[0] && defender.getStrength() <= before[1]);
			for (Unit u : Arrays.asList(attacker, defender)) {
				boolean destroyed = u.getStrength() <= 0;
				// The attacker is looked up in the player's army and the defender in the enemy's;
				// a unit leaves its army and its sprite loses its parent exactly when its strength
				// is 0 or below.
				assertEquals(destroyed, !(u == attacker ? game.getPlayer1Army() : game.getPlayer2Army()).getUnits().contains(u));
				assertEquals(destroyed, u.getSprite().getParent() == null);
			}
			return null;
		});
	}

	@Test
	public void airStrikeShowsTheOddsThenHitsTheChosenEnemy() {
		openNormandy();
		// With no unit selected the menu offers only airstrike, strategic map and drop.
		openMenu(MenuAction.MAP_AIRSTRIKE, MenuAction.MAP_STRATEGICMAP, MenuAction.MAP_DROP_UNIT);
		button(MenuAction.MAP_AIRSTRIKE);
		Unit plane = game.getPlayer1Army().getAircraft();
		assertSame(plane, field(game, "selectedUnit"));
		// Every enemy but the anti-aircraft battery at 33.
		assertEquals(Set.of(41, 66, 55, 45, 44), tilesOf("badgeLayer"));
		// The HUD's c(4001) reads "x1" while the strike is being aimed.
		assertEquals("x1", d.read(() -> ((b_2) hud().c(4001)).getText()));
		Unit panzer = unitAt(55);
		tapTile(55);
		d.read(() -> {
			// One strike uses the plane's only attack and one ammunition, leaving 2; the Panzer at
			// 55 loses strength, its label follows, and c(4000) is gone from the HUD.
			assertEquals("attacks, ammunition", "0 2", plane.getAttacksLeft() + " " + plane.getAmmo());
			assertTrue(panzer.getStrength() <= 9 && label(panzer).equals(String.valueOf(panzer.getStrength())));
			assertNull(hud().c(4000));
			return null;
		});
		assertEquals(Set.of(), tilesOf("badgeLayer"));
	}

	@Test
	public void strategicMapShowsBothArmiesAndTheTargets() {
		openNormandy();
		tapTile(39);
		openMenu(GROUND_UNIT);
		button(MenuAction.MAP_STRATEGICMAP);
		a_2 map = field(battle, "minimap");
		d.read(() -> {
			assertSame(hud(), map.getParent());
			assertEquals(Arrays.asList("Omaha beach", "06.06.1944, turn: 1/12", "Score: 100"), texts(map));
			// Five units of yours, six of the enemy's, three targets.
			assertEquals(5 + 6 + 3, map.q() - 3);
			return null;
		});
		// A press at (300, 20) closes the map; idle lets it detach.
		d.press(300, 20);
		idle();
		assertNull(d.read(map::getParent));
	}

	@Test
	public void supplyRefillsAmmunitionAndFuelOfAnUnmovedUnit() {
		openNormandy();
		Unit tank = unitAt(51);
		attack(51, 41);
		// The Recon Troop only moves: it spends fuel and keeps all its ammunition.
		Unit recon = unitAt(14);
		tapTile(14);
		// The Recon Troop moves from 14 to 2 and does not attack.
		tapTile(2);
		button(MenuAction.MAP_END_TURN);
		d.await("turn 2", () -> game.getTurnText().startsWith("2/"));
		dismissTurnInfo();
		tapTile(tank.getSprite().getIndex());
		assertTrue(tank.getAmmo() < 5 && tank.getFuel() < 8);
		openMenu();
		button(MenuAction.MAP_SUPPLY);
		// Supply brings the tank back to 5 ammunition and 8 fuel and uses all its move points.
		assertEquals("ammunition, fuel, move points", "5 8 0", tank.getAmmo() + " " + tank.getFuel() + " " + tank.getMovesLeft());
		tapTile(recon.getSprite().getIndex());
		// The recon spent fuel but no ammunition, and supply is still offered to it.
		assertTrue(recon.getAmmo() == 6 && recon.getFuel() < 10);
		openMenu();
		assertTrue(controls().contains(MenuAction.MAP_SUPPLY));
	}

	@Test
	public void unitInfoShowsTheSelectedUnit() {
		openNormandy();
		tapTile(39);
		openMenu(GROUND_UNIT);
		Unit infantry = unitAt(39);
		// Truck and cavalry mods give the unit two abilities; the entries at l() 580 must then sit
		// at two different m().
		d.read(() -> infantry.getMods().addAll(Arrays.asList(new TruckMod(), new CavalryMod())));
		button(MenuAction.MAP_UNIT_INFO);
		a_2 panel = field(battle, "unitStatsPanel");
		d.read(() -> {
			assertSame(hud(), panel.getParent());
			assertEquals(Arrays.asList("1st Infantry", "16", "US", "US_INFANTRY", "6", "3", "1", "3"), texts(panel));
			// Abilities without a bonus stand one below the other.
			Set<Float> abilities = new HashSet<>();
			for (int i = 0; i < panel.q(); i++) {
				if (((a_2) panel.d(i)).l() == 580) {
					abilities.add(((a_2) panel.d(i)).m());
				}
			}
			assertEquals(2, abilities.size());
			return null;
		});
		// A press at the screen centre (360, 240) closes the panel.
		d.press(360, 240);
		idle();
		assertNull(d.read(panel::getParent));
	}

	@Test
	public void fortificationMarksTheUnitForTheDefence() {
		openNormandy();
		Unit infantry = unitAt(39);
		tapTile(39);
		openMenu(GROUND_UNIT);
		button(MenuAction.MAP_FORTIFICATION);
		d.read(() -> {
			assertTrue(infantry.isFortified());
			assertNotNull(infantry.getSprite().c(100));
			// Fortifying ends the unit's moves, and its sprite's c(100) is then present.
			assertEquals(0, infantry.getMovesLeft());
			return null;
		});
	}

	@Test
	public void reinforcementRaisesStrengthWhileTheScoreCoversIt() {
		openNormandy();
		// 100 points: a tank costs 40, the others 20.
		int[] tiles = {51, 39, 62, 14};
		// The score after each purchase: 100 less 40 for the tank at 51, then less 20 for each
		// other unit.
		int[] score = {60, 40, 20, 0};
		for (int i = 0; i < tiles.length; i++) {
			Unit unit = unitAt(tiles[i]);
			int strength = unit.getStrength() + 1;
			tapTile(tiles[i]);
			button(MenuAction.MAP_SHOW_BOTTOM_MENU);
			button(MenuAction.MAP_REINFORCEMENT);
			// Strength and label both rise by one, and the unit's reinforcement level becomes 1.
			assertEquals(strength + " " + strength + " 1 " + score[i],
					d.read(() -> unit.getStrength() + " " + label(unit) + " " + unit.getReinforcementLevel() + " " + game.getScore()));
		}
		// With the score at 0, the artillery at 38 gets no reinforcement button.
		tapTile(38);
		openMenu(MenuAction.MAP_AIRSTRIKE, MenuAction.MAP_STRATEGICMAP, MenuAction.MAP_UNIT_INFO, MenuAction.MAP_FORTIFICATION);
		assertFalse(controls().contains(MenuAction.MAP_REINFORCEMENT));
	}

	@Test
	public void paratroopersDropOnTheChosenTile() {
		openNormandy();
		openMenu(MenuAction.MAP_AIRSTRIKE, MenuAction.MAP_STRATEGICMAP, MenuAction.MAP_DROP_UNIT);
		button(MenuAction.MAP_DROP_UNIT);
		// The queued paratrooper shows as a HUD control whose data is an IndexedPosition; the
		// first one is taken.
		Object queued = controls().stream().filter(c -> c instanceof IndexedPosition).findFirst().get();
		Unit para = ((IndexedPosition) queued).getUnit();
		assertEquals("US_PARATROOPER", para.getName());
		// Choosing it marks the drop tiles, 28 among them.
		button(queued);
		assertTrue(tilesOf("dropLayer").contains(28));
		tapTile(28);
		d.read(() -> {
			assertSame(para, game.getMovePlanner().unitsAt(28).get(0));
			assertEquals(28, para.getSprite().getIndex());
			assertFalse(game.hasUnitsToDrop());
			return null;
		});
		assertEquals(Set.of(), tilesOf("dropLayer"));
	}

	@Test
	public void backOpensTheExitDialog() {
		openNormandy();
		// BACK goes through WWIIBattlesGame.onKeyDown to ScreenManager.quit, which opens the exit
		// dialog here.
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(controls().containsAll(Arrays.asList(MenuAction.EXIT_BACK_TO_MENU, MenuAction.EXIT_CONTINUE_GAME)));
		button(MenuAction.EXIT_CONTINUE_GAME);
		// Continue removes both controls, disables the dialog's input and detaches its background,
		// leaving the battle on screen.
		assertFalse(controls().contains(MenuAction.EXIT_CONTINUE_GAME) || controls().contains(MenuAction.EXIT_BACK_TO_MENU));
		assertFalse(handler("exitDialogInput").isEnabled());
		assertNull(d.read(() -> ((a_2) field(battle, "exitBackground")).getParent()));
		assertTrue(d.screen() instanceof BattleScene);
		d.key(KeyEvent.KEYCODE_BACK);
		button(MenuAction.EXIT_BACK_TO_MENU);
		// Back to menu changes the screen without finishing the activity.
		assertTrue(d.screen() instanceof MenuScene);
		assertFalse(d.game.isFinishing());
	}

	@Test
	public void movesAndAttacksSoundWhileSoundIsOn() {
		openNormandy();
		Map<?, ?> sounds = field(field(game, "soundPlayer"), "sounds");
		tapTile(51);
		// Moving the tank from 51 to 53 plays only the tracked move sound.
		tapTile(53);
		assertEquals(EnumSet.of(ActionType.TRACKED_MOVE), played(sounds));
		attack(53, 41);
		assertEquals(EnumSet.of(ActionType.TRACKED_MOVE, ActionType.ATTACK), played(sounds));
	}

	/** The sounds that have a stream: SoundPool.play gave them one. */
	private static Set<ActionType> played(Map<?, ?> sounds) {
		Set<ActionType> played = EnumSet.noneOf(ActionType.class);
		for (ActionType type : ActionType.values()) {
			// A sound counts as played when its entry's field d is nonzero.
			if ((Integer) field(sounds.get(type), "d") != 0) {
				played.add(type);
			}
		}
		return played;
	}
}
