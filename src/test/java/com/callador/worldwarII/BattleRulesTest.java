package com.callador.worldwarII;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callador.worldwarII.battle.AttackCalculator;
import com.callador.worldwarII.campaign.LevelState;
import com.callador.worldwarII.map.MovePlanner;
import com.callador.worldwarII.map.Tile;
import com.callador.worldwarII.map.TileMap;
import com.callador.worldwarII.model.AnimationSpec;
import com.callador.worldwarII.model.MoveRequest;
import com.callador.worldwarII.model.Placement;
import com.callador.worldwarII.model.Slot;
import com.callador.worldwarII.model.UnitGroup;
import com.callador.worldwarII.model.UnitState;
import com.callador.worldwarII.model.units.Pf100Mod;
import com.callador.worldwarII.resource.RawFileReader;
import com.callador.worldwarII.spawn.SpawnGenerator;
import com.callador.worldwarII.sprite.IndexedSprite;
import com.callador.worldwarII.types.AttackType;
import com.callador.worldwarII.types.UnitType;
import com.callador.worldwarII.units.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the player's turn rests on, on the Normandy map: move ranges and paths, the attack
 * plan's odds and modifiers, and the combat results table.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleRulesTest {

	/**
	 * 12 columns by 8 rows give 96 tiles, which hold every tile id used below (the highest is 69).
	 */
	private static TileMap normandy() {
		AnimationSpec spec = new AnimationSpec();
		spec.setColumns(12);
		spec.setRows(8);
		spec.setTileHeight(87);
		spec.setScaleX(61);
		spec.setScaleY(15);
		TileMap map = new TileMap(spec, null);
		// The map comes from the app's raw "normandy" resource, which is why the test needs the
		// Robolectric runner.
		map.loadMap(new RawFileReader(RuntimeEnvironment.getApplication().getResources()).readRaw("normandy"));
		return map;
	}

	/** A unit as the units table makes it: strength, move points and fuel; one attack a turn. */
	private static Unit unit(UnitType kind, int strength, int movePoints, int fuel, int tile) {
		Unit unit = new Unit();
		unit.setKind(kind);
		unit.setStrength(strength);
		unit.setMovePoints(movePoints);
		unit.setMaxFuel(fuel);
		unit.setMaxAttacks(1);
		unit.resetCounters();
		unit.setSprite(new IndexedSprite(new org.andengine.opengl.c.c.d(0, 0, 72, 72), null));
		// Every unit needs a sprite, because the planner finds a unit's tile through the sprite's
		// index.
		unit.getSprite().setIndex(tile);
		return unit;
	}

	/** An infantry unit; 3 move points, 10 fuel. */
	private static Unit inf(int strength, int... tile) {
		// With no tile given the unit stands on tile 0. The odds tests use only its strength and
		// kind.
		return unit(UnitType.INFANTRY, strength, 3, 10, tile.length > 0 ? tile[0] : 0);
	}

	private static List<Unit> army(int... tiles) {
		List<Unit> units = new ArrayList<>();
		for (int tile : tiles) {
			// Every member is infantry of strength 6. Only the tiles they block matter here.
			units.add(inf(6, tile));
		}
		return units;
	}

	@Test
	public void movesCostByTerrainStopNextToEnemiesAndGoAroundThem() {
		TileMap map = normandy();
		MovePlanner planner = new MovePlanner(map);
		Unit infantry = inf(6, 39);
		// {from, to, cost}: clear, wood, hills, mountains, water, along and off the road; 42 has a
		// river on its sides 1 and 2 (toward 31 and 43), none on side 0 (toward 30).
		int[][] steps = {{27, 15, 1}, {15, 3, 2}, {51, 63, 2}, {69, 68, 3}, {37, 36, 1000}, {49, 50, 1}, {51, 64, 1}, {43, 42, 3}, {30, 42, 2}};
		for (int[] step : steps) {
			assertEquals(step[0] + "->" + step[1], step[2], planner.movementCost(infantry, map.tileById(step[0]), map.tileById(step[1])));
		}

		// Turn 1: 40 and 52 lie next to the Grenadiers at 41, entered but not left; 38 and 51 hold
		// your own units; 26 is wood and costs the points left.
		planner.rebuildUnitIndex(army(38, 39, 51, 62, 14));
		planner.rebuildOtherUnitIndex(army(41, 66, 55, 45, 33, 44));
		UnitGroup moves = planner.getMoves(infantry, map.tileById(39));
		List<?> reach = moves.getTiles();
		// The start tile 39 counts among the 14 reachable tiles.
		assertEquals(Set.of(39, 27, 40, 52, 50, 15, 28, 26, 49, 37, 17, 29, 61, 25), new HashSet<>(reach));
		// Only the Grenadiers at 41 are within reach to attack.
		assertEquals(Set.of(41), tiles(moves.getSlots()));
		// Paths run from the destination back; through 40 is as short, but leaving it costs all.
		assertEquals(Arrays.asList(28, 27, 39), planner.findPathFiltered(infantry, map.tileById(39), map.tileById(28), reach));
		assertEquals(Arrays.asList(61, 49, 50, 39), planner.findPathFiltered(infantry, map.tileById(39), map.tileById(61), reach));

		// One point of fuel: one step, whatever the points left.
		Unit thirsty = unit(UnitType.INFANTRY, 6, 3, 1, 39);
		// 38 and 51 hold friendly units, so with one step only 27, 40, 52 and 50 remain, plus the
		// start tile.
		assertEquals(Set.of(39, 27, 40, 52, 50), new HashSet<>(planner.getMoves(thirsty, map.tileById(39)).getTiles()));
		// Artillery shoots three tiles far, from where it stands.
		Unit artillery = unit(UnitType.ARTILLERY, 5, 2, 6, 38);
		artillery.setRange(3);
		Set<Slot> targets = planner.getMoves(artillery, map.tileById(38)).getSlots();
		// From 38, a range of 3 reaches 41 without moving.
		assertEquals(Set.of(41), tiles(targets));
		assertEquals(AttackType.ARTILLERY_ATTACK, targets.iterator().next().getPlan().getAttackType());
	}

	private static Set<Integer> tiles(Set<Slot> slots) {
		Set<Integer> tiles = new HashSet<>();
		for (Slot slot : slots) {
			tiles.add(slot.getIndex());
		}
		return tiles;
	}

	private static Tile tile(int terrain) {
		Tile tile = new Tile();
		tile.setTerrainType(terrain);
		tile.setRiverSides("-1");
		return tile;
	}

	/** The odds of a ground attack as "n:m" and its column in the results table. */
	private static String odds(Unit attacker, int attackerTerrain, Unit defender, int defenderTerrain) {
		UnitState plan = AttackCalculator.planAttack(new Placement(attacker, tile(attackerTerrain)),
				new Placement(defender, tile(defenderTerrain)), AttackType.GROUND_ATTACK);
		// For example, "2:1 2" means 2:1 odds in column 2.
		return plan.getAttackerOdds() + ":" + plan.getDefenderOdds() + " " + plan.getOddsColumn();
	}

	@Test
	public void attackOddsFollowTheStrengthsAndTheModifiers() {
		Unit six = inf(6);
		assertEquals("1:1 1", odds(six, 0, inf(6), 0));
		// 12 against 6 is 2:1, column 2.
		assertEquals("2:1 2", odds(inf(12), 0, six, 0));
		// A weaker attacker's odds are the defender's power by its own: 6 by 4 is 1:1, 6 by 3 is 1:2,
		// which falls to the 1:3 column.
		assertEquals("1:1 1", odds(inf(4), 0, six, 0));
		assertEquals("1:3 -1", odds(inf(3), 0, six, 0));
		UnitState shot = AttackCalculator.planAttack(new Placement(inf(3), tile(0)), new Placement(inf(7), tile(0)), AttackType.ARTILLERY_ATTACK);
		assertEquals("1:3", shot.getAttackerOdds() + ":" + shot.getDefenderOdds());
		// A target with no strength left gets an empty plan, as a ground attack does.
		assertNull(AttackCalculator.planAttack(new Placement(six, tile(0)), new Placement(inf(0), tile(0)), AttackType.AIR_ATTACK).getAttacker());
		// A tank adds two columns against anything but a tank.
		Unit tank = unit(UnitType.TANK, 6, 6, 8, 0);
		// 6 against 6 is column 1. The tank's two columns make it 3, shown as 3:1.
		assertEquals("3:1 3", odds(tank, 0, six, 0));
		assertEquals("1:1 1", odds(tank, 0, unit(UnitType.TANK, 6, 6, 8, 0), 0));
		assertEquals("1:3 -1", odds(six, 0, unit(UnitType.TANK, 6, 6, 8, 0), 0));
		// Cover counts for the defender unless the attacker has the same: wood 1, mountains 2.
		assertEquals("1:2 0", odds(six, 0, inf(6), 1));
		assertEquals("1:1 1", odds(six, 3, inf(6), 3));
		// Mountains give the defender 2 columns: 1 - 2 = -1.
		assertEquals("1:3 -1", odds(six, 0, inf(6), 3));
		// Fortified: one column less; attacked before this turn: one more.
		Unit fortified = inf(6);
		fortified.setFortified(true);
		// 1 - 1 = 0 while fortified. After registerDefense the unit gets +1, which brings it back
		// to column 1.
		assertEquals("1:2 0", odds(six, 0, fortified, 0));
		fortified.registerDefense();
		assertEquals("1:1 1", odds(six, 0, fortified, 0));
		// Panzerfausts cost a tank one column; artillery defends with 1 plus half its experience.
		Unit jaeger = inf(6);
		jaeger.getMods().add(new Pf100Mod());
		// The tank's column 3, less one for the Panzerfaust, is 2.
		assertEquals("2:1 2", odds(tank, 0, jaeger, 0));
		Unit guns = unit(UnitType.ARTILLERY, 5, 2, 6, 0);
		guns.setExperience(2);
		// Experience 2 makes the guns defend with 1 + 2 / 2 = 2, and 6 against 2 is 3:1.
		assertEquals("3:1 3", odds(inf(6), 0, guns, 0));
	}

	@Test
	public void combatResultsFollowTheTableForTheOddsColumn() {
		SpawnGenerator table = new SpawnGenerator();
		// Each better odds column, from -1 (1:3) to 6 (6:1), costs the defender more on average and
		// the attacker less.
		double attackerBefore = Double.MAX_VALUE;
		double defenderBefore = -1;
		for (int column = -1; column <= 6; column++) {
			double attacker = 0;
			double defender = 0;
			// The table's row means differ by at least 1/6 of a point (the attacker loses 2/6 at
			// 4:1 and 1/6 at 5:1), so 6000 rolls are enough to keep the estimated means apart.
			for (int i = 0; i < 6000; i++) {
				int[] loss = table.rollLosses(column);
				assertTrue(loss[0] >= 0 && loss[1] >= 0);
				attacker += loss[0] / 6000.0;
				defender += loss[1] / 6000.0;
			}
			assertTrue("column " + column, attacker < attackerBefore && defender > defenderBefore);
			attackerBefore = attacker;
			defenderBefore = defender;
		}
		// At 1:1 a ground attack costs both sides ({attacker, defender}); artillery loses nothing.
		Placement from = new Placement(inf(6), tile(0));
		Placement to = new Placement(inf(6), tile(0));
		Set<String> ground = new HashSet<>();
		Set<String> artillery = new HashSet<>();
		for (int i = 0; i < 300; i++) {
			MoveRequest hit = new AttackCalculator().resolve(AttackCalculator.planAttack(from, to, AttackType.GROUND_ATTACK));
			ground.add(hit.getAttackerLoss() + "," + hit.getDefenderLoss());
			hit = new AttackCalculator().resolve(AttackCalculator.planAttack(from, to, AttackType.ARTILLERY_ATTACK));
			artillery.add(hit.getAttackerLoss() + "," + hit.getDefenderLoss());
		}
		// These are the five distinct pairs of the 1:1 row. Missing one of them in 300 rolls is
		// very unlikely.
		assertEquals(Set.of("2,0", "1,0", "1,1", "0,1", "1,2"), ground);
		assertEquals(Set.of("0,0", "0,1", "0,2"), artillery);
	}
}
