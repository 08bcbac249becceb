package com.callador.worldwarII.battle;

import com.callador.worldwarII.model.MoveRequest;
import com.callador.worldwarII.model.Placement;
import com.callador.worldwarII.model.TileKey;
import com.callador.worldwarII.model.UnitState;
import com.callador.worldwarII.spawn.SpawnGenerator;
import com.callador.worldwarII.types.AttackType;
import com.callador.worldwarII.types.ObjectType;
import com.callador.worldwarII.types.UnitType;
import com.callador.worldwarII.units.Action;
import com.callador.worldwarII.units.Unit;
import com.callador.worldwarII.strategy.Dice;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Builds attack plans as a power ratio and a cooldown bucket from -1 to 6, and rolls outcomes for
 * a plan.
 */
public final class AttackCalculator
{
	private SpawnGenerator damageTable;

	public AttackCalculator()
	{
		this.damageTable = new SpawnGenerator();
	}

	public static UnitState planAttack(Placement source, Placement target)
	{
		return planArtillery(source, target);
	}

	/**
	 * Returns null for an attack type other than ground, artillery or air; each returns an empty
	 * plan when either side is missing or the target defense is zero or less, ground also when the
	 * target unit is missing.
	 */
	public static UnitState planAttack(Placement source, Placement target, AttackType type)
	{
		UnitState state = null;
		if (AttackType.GROUND_ATTACK.equals(type))
		{
			List transit = Collections.EMPTY_LIST;
			state = new UnitState();
			state.setAttackType(AttackType.GROUND_ATTACK);
			if ((source == null) || (target == null) || (target.getUnit() == null))
				return state;
			if (target.getUnit().getStrength() <= 0)
				return state;
			state.setAttacker(source);
			state.setDefender(target);
			state.setSupporters(transit);
			// Power is defense plus half the reward, with integer division; defense 4 and reward 5
			// give 4 + 2 = 6.
			int sourcePower = source.getUnit().getStrength() + source.getUnit().getExperience() / 2;
			int targetPower = target.getUnit().getStrength() + target.getUnit().getExperience() / 2;
			// An artillery target defends only with 1 plus half its reward, ignoring its defense.
			if (UnitType.ARTILLERY.equals(target.getUnit().getKind()))
				targetPower = 1 + target.getUnit().getExperience() / 2;
			state.setTerrainType(target.getTile().getTerrainType());

			addModifiers(source, target.getUnit(), state.getAttackerModifiers());
			addModifiers(target, source.getUnit(), state.getDefenderModifiers());
			// The transit list is always empty here, so this loop never adds support power.
			for (Placement placement : (List<Placement>) transit)
			{
				sourcePower += placement.getUnit().getStrength();
				addModifiers(placement, target.getUnit(), state.getAttackerModifiers());
			}
			int temp;
			// Integer division of the stronger side by the weaker; power 3 against 7 gives the pair
			// 1:2 and temp starts at 2.
			if (sourcePower > targetPower)
			{
				setPair(state, sourcePower / targetPower, 1);
				temp = sourcePower / targetPower;
			}
			else
			{
				setPair(state, 1, targetPower / sourcePower);
				temp = targetPower / sourcePower;
			}
			// A favourable ratio caps temp at 6, an unfavourable one negates it and floors it at
			// -3, and an even one sets it to 1.
			if (state.getAttackerOdds() > state.getDefenderOdds())
			{
				if (temp > 6)
					temp = 6;
			}
			else if (state.getAttackerOdds() < state.getDefenderOdds())
			{
				temp *= -1;
				if (temp < -3)
					temp = -3;
			}
			else
				temp = 1;
			if (target.getUnit().hasDefended())
				temp++;
			// attacker bonuses that the defender does not share
			for (TileKey tile : (Set<TileKey>) state.getAttackerModifiers())
				if (ObjectType.TANK.equals(tile.getType()))
				{
					if (!state.getDefenderModifiers().contains(tile))
						temp += 2;
				}
				else if ((ObjectType.UNITMOD.equals(tile.getType())) && (!state.getDefenderModifiers().contains(tile)))
					temp += tile.getBonus();
			int reaction = target.getTile().getNeighbors().indexOf(source.getTile());
			// defender bonuses that the attacker does not share
			for (TileKey tile : (Set<TileKey>) state.getDefenderModifiers())
				if (ObjectType.TANK.equals(tile.getType()))
				{
					if (!state.getAttackerModifiers().contains(tile))
						temp -= 2;
				}
				else if (ObjectType.TERRAIN.equals(tile.getType()))
				{
					if (tile.getMarked() > 0)
						temp -= Dice.getBonusFor(7);
					if (!state.getAttackerModifiers().contains(tile))
						temp -= Dice.getBonusFor(tile.getTerrainType());
				}
				else if ((ObjectType.UNITMOD.equals(tile.getType())) && (!state.getAttackerModifiers().contains(tile)))
					temp -= tile.getBonus();
			if (target.getUnit().isFortified())
				temp--;

			// The final value is clamped again to -1..6 in applyRatio, which also overwrites the
			// ratio pair.
			state.setOddsColumn(temp);
			applyRatio(state);
		}
		else
		{
			if (AttackType.ARTILLERY_ATTACK.equals(type))
				state = planArtillery(source, target);
			else if (AttackType.AIR_ATTACK.equals(type))
				state = planArtillery(source, target);
		}
		return state;
	}

	/**
	 * Adds a tank tile when the source is a tank, always one terrain tile, and one unit-modifier
	 * tile per tag action that applies to the target; returns the terrain tile.
	 */
	private static TileKey addModifiers(Placement source, Unit target, Set tiles)
	{
		if (UnitType.TANK.equals(source.getUnit().getKind()))
		{
			TileKey modifier = new TileKey();
			modifier.setType(ObjectType.TANK);
			tiles.add(modifier);
		}
		TileKey modifier = new TileKey();
		modifier.setType(ObjectType.TERRAIN);
		modifier.setTerrainType(source.getTile().getTerrainType());
		if (target.getSprite() != null)
		{
			int id = source.getTile().getNeighbors().indexOf(target.getSprite().getIndex());
			// The string "-1" in the blocked list means nothing is blocked; otherwise a plain
			// substring check on the index is used, so "1" also matches inside "12".
			if ((!"-1".equalsIgnoreCase(source.getTile().getLabel())) && (source.getTile().getLabel().contains(String.valueOf(id))))
				modifier.mark();
		}
		tiles.add(modifier);
		for (Action effect : (List<Action>) source.getUnit().getMods())
			if (effect.canApply(target))
			{
				TileKey unitModifier = new TileKey();
				unitModifier.setType(ObjectType.UNITMOD);
				unitModifier.setBonus(effect.getBonus());
				tiles.add(unitModifier);
			}
		return modifier;
	}

	private static void setPair(UnitState state, int actionPoints, int range)
	{
		state.setAttackerOdds(actionPoints);
		state.setDefenderOdds(range);
	}

	/**
	 * Plain defense-against-defense ratio, with no terrain, tank or tag modifiers.
	 */
	private static UnitState planArtillery(Placement source, Placement target)
	{
		List transit = Collections.EMPTY_LIST;
		UnitState state = new UnitState();
		state.setAttackType(AttackType.ARTILLERY_ATTACK);
		if ((source == null) || (target == null))
			return state;
		if (target.getUnit().getStrength() <= 0)
			return state;
		state.setAttacker(source);
		state.setDefender(target);
		state.setSupporters(transit);

		int sourcePower = source.getUnit().getStrength();
		int targetPower = target.getUnit().getStrength();

		int temp;
		if (sourcePower > targetPower)
		{
			setPair(state, sourcePower / targetPower, 1);
			temp = sourcePower / targetPower;
		}
		else
		{
			setPair(state, 1, targetPower / sourcePower);
			temp = targetPower / sourcePower;
		}
		if (state.getAttackerOdds() > state.getDefenderOdds())
		{
			if (temp > 6)
				temp = 6;
		}
		else if (state.getAttackerOdds() < state.getDefenderOdds())
		{
			temp *= -1;
			if (temp < -3)
				temp = -3;
		}
		else
			temp = 1;

		state.setOddsColumn(temp);
		applyRatio(state);
		return state;
	}

	/**
	 * Clamps cooldown to -1..6 and maps it to odds: -1 gives 1:3, 0 gives 1:2, and n from 1 to 6
	 * gives n:1.
	 */
	private static void applyRatio(UnitState result)
	{
		if (result.getOddsColumn() > 6)
			result.setOddsColumn(6);
		if (result.getOddsColumn() < -1)
			result.setOddsColumn(-1);
		switch (result.getOddsColumn())
		{
		case -1:
			setPair(result, 1, 3);
			break;
		case 0:
			setPair(result, 1, 2);
			break;
		case 1:
			setPair(result, 1, 1);
			break;
		case 2:
			setPair(result, 2, 1);
			break;
		case 3:
			setPair(result, 3, 1);
			break;
		case 4:
			setPair(result, 4, 1);
			break;
		case 5:
			setPair(result, 5, 1);
			break;
		case 6:
			setPair(result, 6, 1);
			break;
		default:
			setPair(result, 1, 1);
		}
	}

	/**
	 * Rolls the damage table for the plan's cooldown; roll[0] is used only for ground attacks,
	 * roll[1] always becomes the start X.
	 */
	public final MoveRequest resolve(UnitState plan)
	{
		MoveRequest request = new MoveRequest();
		int[] roll = this.damageTable.pickRandomSpawn(plan.getOddsColumn());
		if (AttackType.GROUND_ATTACK.equals(plan.getAttackType()))
			request.setAttackerLoss(roll[0]);
		else
			request.setAttackerLoss(0);
		request.setDefenderLoss(roll[1]);
		if (plan.getAttacker().getTile() != null)
			request.setAttackerTile(plan.getAttacker().getTile().getId());
		if (plan.getDefender().getTile() != null)
			request.setDefenderTile(plan.getDefender().getTile().getId());
		// Start and end take the destination and origin units in that order, the reverse of the
		// plan's own direction.
		request.setDefender(plan.getDefender().getUnit());
		request.setAttacker(plan.getAttacker().getUnit());
		if (AttackType.GROUND_ATTACK.equals(plan.getAttackType()))
		{
			Unit source = plan.getAttacker().getUnit();
			Unit target = plan.getDefender().getUnit();
			// Aircraft never get a pending second roll, and neither does a target whose defense
			// the first roll already meets.
			if ((target != null) && (target.getStrength() - request.getDefenderLoss() > 0) && (!UnitType.AIRCRAFT.equals(target.getKind())))
			{
				int limit = target.getStrength();
				int damageProb = org.andengine.d.g.a_2.a(1 + limit / 2);
				// the second roll is only made when the first one does not decide
				request.setPending(!((request.getDefenderLoss() + damageProb < limit) || (org.andengine.d.g.a_2.a(9) <= 2)));
			}
		}
		return request;
	}
}
