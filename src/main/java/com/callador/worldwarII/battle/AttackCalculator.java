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
			state.setOwner(AttackType.GROUND_ATTACK);
			if ((source == null) || (target == null) || (target.getPosition() == null))
				return state;
			if (target.getPosition().getDefense() <= 0)
				return state;
			state.setOrigin(source);
			state.setDestination(target);
			state.setPath(transit);
			// Power is defense plus half the reward, with integer division; defense 4 and reward 5
			// give 4 + 2 = 6.
			int sourcePower = source.getPosition().getDefense() + source.getPosition().getReward() / 2;
			int targetPower = target.getPosition().getDefense() + target.getPosition().getReward() / 2;
			// An artillery target defends only with 1 plus half its reward, ignoring its defense.
			if (UnitType.ARTILLERY.equals(target.getPosition().getKind()))
				targetPower = 1 + target.getPosition().getReward() / 2;
			state.setPriority(target.getType().getTerrainType());

			addModifiers(source, target.getPosition(), state.getAttackTiles());
			addModifiers(target, source.getPosition(), state.getVisibleTiles());
			// The transit list is always empty here, so this loop never adds support power.
			for (Placement placement : (List<Placement>) transit)
			{
				sourcePower += placement.getPosition().getDefense();
				addModifiers(placement, target.getPosition(), state.getAttackTiles());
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
			if (state.getActionPoints() > state.getRange())
			{
				if (temp > 6)
					temp = 6;
			}
			else if (state.getActionPoints() < state.getRange())
			{
				temp *= -1;
				if (temp < -3)
					temp = -3;
			}
			else
				temp = 1;
			if (target.getPosition().hasActions())
				temp++;
			// attacker bonuses that the defender does not share
			for (TileKey tile : (Set<TileKey>) state.getAttackTiles())
				if (ObjectType.TANK.equals(tile.getUnit()))
				{
					if (!state.getVisibleTiles().contains(tile))
						temp += 2;
				}
				else if ((ObjectType.UNITMOD.equals(tile.getUnit())) && (!state.getVisibleTiles().contains(tile)))
					temp += tile.getDepth();
			int reaction = target.getType().getNeighbors().indexOf(source.getType());
			// defender bonuses that the attacker does not share
			for (TileKey tile : (Set<TileKey>) state.getVisibleTiles())
				if (ObjectType.TANK.equals(tile.getUnit()))
				{
					if (!state.getAttackTiles().contains(tile))
						temp -= 2;
				}
				else if (ObjectType.TERRAIN.equals(tile.getUnit()))
				{
					if (tile.getMarked() > 0)
						temp -= Dice.getBonusFor(7);
					if (!state.getAttackTiles().contains(tile))
						temp -= Dice.getBonusFor(tile.getColumn());
				}
				else if ((ObjectType.UNITMOD.equals(tile.getUnit())) && (!state.getAttackTiles().contains(tile)))
					temp -= tile.getDepth();
			if (target.getPosition().isActive())
				temp--;

			// The final value is clamped again to -1..6 in applyRatio, which also overwrites the
			// ratio pair.
			state.setCooldown(temp);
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
		if (UnitType.TANK.equals(source.getPosition().getKind()))
		{
			TileKey modifier = new TileKey();
			modifier.setUnit(ObjectType.TANK);
			tiles.add(modifier);
		}
		TileKey modifier = new TileKey();
		modifier.setUnit(ObjectType.TERRAIN);
		modifier.setColumn(source.getType().getTerrainType());
		if (target.getOwner() != null)
		{
			int id = source.getType().getNeighbors().indexOf(target.getOwner().getIndex());
			// The string "-1" in the blocked list means nothing is blocked; otherwise a plain
			// substring check on the index is used, so "1" also matches inside "12".
			if ((!"-1".equalsIgnoreCase(source.getType().getLabel())) && (source.getType().getLabel().contains(String.valueOf(id))))
				modifier.mark();
		}
		tiles.add(modifier);
		for (Action effect : (List<Action>) source.getPosition().getTags())
			if (effect.canApply(target))
			{
				TileKey unitModifier = new TileKey();
				unitModifier.setUnit(ObjectType.UNITMOD);
				unitModifier.setDepth(effect.getCost());
				tiles.add(unitModifier);
			}
		return modifier;
	}

	private static void setPair(UnitState state, int actionPoints, int range)
	{
		state.setActionPoints(actionPoints);
		state.setRange(range);
	}

	/**
	 * Plain defense-against-defense ratio, with no terrain, tank or tag modifiers.
	 */
	private static UnitState planArtillery(Placement source, Placement target)
	{
		List transit = Collections.EMPTY_LIST;
		UnitState state = new UnitState();
		state.setOwner(AttackType.ARTILLERY_ATTACK);
		if ((source == null) || (target == null))
			return state;
		if (target.getPosition().getDefense() <= 0)
			return state;
		state.setOrigin(source);
		state.setDestination(target);
		state.setPath(transit);

		int sourcePower = source.getPosition().getDefense();
		int targetPower = target.getPosition().getDefense();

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
		if (state.getActionPoints() > state.getRange())
		{
			if (temp > 6)
				temp = 6;
		}
		else if (state.getActionPoints() < state.getRange())
		{
			temp *= -1;
			if (temp < -3)
				temp = -3;
		}
		else
			temp = 1;

		state.setCooldown(temp);
		applyRatio(state);
		return state;
	}

	/**
	 * Clamps cooldown to -1..6 and maps it to odds: -1 gives 1:3, 0 gives 1:2, and n from 1 to 6
	 * gives n:1.
	 */
	private static void applyRatio(UnitState result)
	{
		if (result.getCooldown() > 6)
			result.setCooldown(6);
		if (result.getCooldown() < -1)
			result.setCooldown(-1);
		switch (result.getCooldown())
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
		int[] roll = this.damageTable.pickRandomSpawn(plan.getCooldown());
		if (AttackType.GROUND_ATTACK.equals(plan.getOwner()))
			request.setStartY(roll[0]);
		else
			request.setStartY(0);
		request.setStartX(roll[1]);
		if (plan.getOrigin().getType() != null)
			request.setEndX(plan.getOrigin().getType().getId());
		if (plan.getDestination().getType() != null)
			request.setEndY(plan.getDestination().getType().getId());
		// Start and end take the destination and origin units in that order, the reverse of the
		// plan's own direction.
		request.setStart(plan.getDestination().getPosition());
		request.setEnd(plan.getOrigin().getPosition());
		if (AttackType.GROUND_ATTACK.equals(plan.getOwner()))
		{
			Unit source = plan.getOrigin().getPosition();
			Unit target = plan.getDestination().getPosition();
			// Aircraft never get a pending second roll, and neither does a target whose defense
			// the first roll already meets.
			if ((target != null) && (target.getDefense() - request.getStartX() > 0) && (!UnitType.AIRCRAFT.equals(target.getKind())))
			{
				int limit = target.getDefense();
				int damageProb = org.andengine.d.g.a_2.a(1 + limit / 2);
				// the second roll is only made when the first one does not decide
				request.setPending(!((request.getStartX() + damageProb < limit) || (org.andengine.d.g.a_2.a(9) <= 2)));
			}
		}
		return request;
	}
}
