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
 * Builds attack plans as odds and an odds column from -1 to 6, and rolls outcomes for
 * a plan.
 */
public final class AttackCalculator
{
	private SpawnGenerator damageTable;

	public AttackCalculator()
	{
		this.damageTable = new SpawnGenerator();
	}

	public static UnitState planPreviewAttack(Placement source, Placement target)
	{
		return planArtillery(source, target);
	}

	/**
	 * Returns null for an attack type other than ground, artillery or air; each returns an empty
	 * plan when either side is missing or the target strength is zero or less, ground also when the
	 * target unit is missing.
	 */
	public static UnitState planAttack(Placement source, Placement target, AttackType type)
	{
		UnitState plan = null;
		if (AttackType.GROUND_ATTACK.equals(type))
		{
			List supporters = Collections.EMPTY_LIST;
			plan = new UnitState();
			plan.setAttackType(AttackType.GROUND_ATTACK);
			if ((source == null) || (target == null) || (target.getUnit() == null))
				return plan;
			if (target.getUnit().getStrength() <= 0)
				return plan;
			plan.setAttacker(source);
			plan.setDefender(target);
			plan.setSupporters(supporters);
			// Power is strength plus half the experience, with integer division; strength 4 and
			// experience 5 give 4 + 2 = 6.
			int sourcePower = source.getUnit().getStrength() + source.getUnit().getExperience() / 2;
			int targetPower = target.getUnit().getStrength() + target.getUnit().getExperience() / 2;
			// An artillery target defends only with 1 plus half its experience, ignoring its strength.
			if (UnitType.ARTILLERY.equals(target.getUnit().getKind()))
				targetPower = 1 + target.getUnit().getExperience() / 2;
			plan.setTerrainType(target.getTile().getTerrainType());

			addModifiers(source, target.getUnit(), plan.getAttackerModifiers());
			addModifiers(target, source.getUnit(), plan.getDefenderModifiers());
			// The supporter list is always empty here, so this loop never adds support power.
			for (Placement placement : (List<Placement>) supporters)
			{
				sourcePower += placement.getUnit().getStrength();
				addModifiers(placement, target.getUnit(), plan.getAttackerModifiers());
			}
			int oddsColumn;
			// Integer division of the stronger side by the weaker; power 3 against 7 gives the odds
			// 1:2 and the odds column starts at 2.
			if (sourcePower > targetPower)
			{
				setOdds(plan, sourcePower / targetPower, 1);
				oddsColumn = sourcePower / targetPower;
			}
			else
			{
				setOdds(plan, 1, targetPower / sourcePower);
				oddsColumn = targetPower / sourcePower;
			}
			// A favourable ratio caps the odds column at 6, an unfavourable one negates it and floors
			// it at -3, and an even one sets it to 1.
			if (plan.getAttackerOdds() > plan.getDefenderOdds())
			{
				if (oddsColumn > 6)
					oddsColumn = 6;
			}
			else if (plan.getAttackerOdds() < plan.getDefenderOdds())
			{
				oddsColumn *= -1;
				if (oddsColumn < -3)
					oddsColumn = -3;
			}
			else
				oddsColumn = 1;
			if (target.getUnit().hasDefended())
				oddsColumn++;
			// attacker bonuses that the defender does not share
			for (TileKey modifier : (Set<TileKey>) plan.getAttackerModifiers())
				if (ObjectType.TANK.equals(modifier.getType()))
				{
					if (!plan.getDefenderModifiers().contains(modifier))
						oddsColumn += 2;
				}
				else if ((ObjectType.UNITMOD.equals(modifier.getType())) && (!plan.getDefenderModifiers().contains(modifier)))
					oddsColumn += modifier.getBonus();
			// defender bonuses that the attacker does not share
			for (TileKey modifier : (Set<TileKey>) plan.getDefenderModifiers())
				if (ObjectType.TANK.equals(modifier.getType()))
				{
					if (!plan.getAttackerModifiers().contains(modifier))
						oddsColumn -= 2;
				}
				else if (ObjectType.TERRAIN.equals(modifier.getType()))
				{
					if (modifier.getMarked() > 0)
						oddsColumn -= Dice.getCoverBonus(7);
					if (!plan.getAttackerModifiers().contains(modifier))
						oddsColumn -= Dice.getCoverBonus(modifier.getTerrainType());
				}
				else if ((ObjectType.UNITMOD.equals(modifier.getType())) && (!plan.getAttackerModifiers().contains(modifier)))
					oddsColumn -= modifier.getBonus();
			if (target.getUnit().isFortified())
				oddsColumn--;

			// The final value is clamped again to -1..6 in applyRatio, which also overwrites the
			// odds.
			plan.setOddsColumn(oddsColumn);
			applyRatio(plan);
		}
		else
		{
			if (AttackType.ARTILLERY_ATTACK.equals(type))
				plan = planArtillery(source, target);
			else if (AttackType.AIR_ATTACK.equals(type))
				plan = planArtillery(source, target);
		}
		return plan;
	}

	/**
	 * Adds a tank modifier when the placement's unit is a tank, always one terrain modifier, and one
	 * unit-mod modifier per mod that applies to the opponent; returns the terrain modifier.
	 */
	private static TileKey addModifiers(Placement placement, Unit opponent, Set modifiers)
	{
		if (UnitType.TANK.equals(placement.getUnit().getKind()))
		{
			TileKey modifier = new TileKey();
			modifier.setType(ObjectType.TANK);
			modifiers.add(modifier);
		}
		TileKey modifier = new TileKey();
		modifier.setType(ObjectType.TERRAIN);
		modifier.setTerrainType(placement.getTile().getTerrainType());
		if (opponent.getSprite() != null)
		{
			int side = placement.getTile().getNeighbors().indexOf(opponent.getSprite().getIndex());
			// The string "-1" in the river sides means no river; otherwise a plain
			// substring check on the side is used, so "1" also matches inside "12".
			if ((!"-1".equalsIgnoreCase(placement.getTile().getRiverSides())) && (placement.getTile().getRiverSides().contains(String.valueOf(side))))
				modifier.mark();
		}
		modifiers.add(modifier);
		for (Action effect : (List<Action>) placement.getUnit().getMods())
			if (effect.canApply(opponent))
			{
				TileKey unitModifier = new TileKey();
				unitModifier.setType(ObjectType.UNITMOD);
				unitModifier.setBonus(effect.getBonus());
				modifiers.add(unitModifier);
			}
		return modifier;
	}

	private static void setOdds(UnitState plan, int attackerOdds, int defenderOdds)
	{
		plan.setAttackerOdds(attackerOdds);
		plan.setDefenderOdds(defenderOdds);
	}

	/**
	 * Plain strength-against-strength ratio, with no terrain, tank or tag modifiers.
	 */
	private static UnitState planArtillery(Placement source, Placement target)
	{
		List supporters = Collections.EMPTY_LIST;
		UnitState plan = new UnitState();
		plan.setAttackType(AttackType.ARTILLERY_ATTACK);
		if ((source == null) || (target == null))
			return plan;
		if (target.getUnit().getStrength() <= 0)
			return plan;
		plan.setAttacker(source);
		plan.setDefender(target);
		plan.setSupporters(supporters);

		int sourcePower = source.getUnit().getStrength();
		int targetPower = target.getUnit().getStrength();

		int oddsColumn;
		if (sourcePower > targetPower)
		{
			setOdds(plan, sourcePower / targetPower, 1);
			oddsColumn = sourcePower / targetPower;
		}
		else
		{
			setOdds(plan, 1, targetPower / sourcePower);
			oddsColumn = targetPower / sourcePower;
		}
		if (plan.getAttackerOdds() > plan.getDefenderOdds())
		{
			if (oddsColumn > 6)
				oddsColumn = 6;
		}
		else if (plan.getAttackerOdds() < plan.getDefenderOdds())
		{
			oddsColumn *= -1;
			if (oddsColumn < -3)
				oddsColumn = -3;
		}
		else
			oddsColumn = 1;

		plan.setOddsColumn(oddsColumn);
		applyRatio(plan);
		return plan;
	}

	/**
	 * Clamps the odds column to -1..6 and maps it to odds: -1 gives 1:3, 0 gives 1:2, and n from 1
	 * to 6 gives n:1.
	 */
	private static void applyRatio(UnitState plan)
	{
		if (plan.getOddsColumn() > 6)
			plan.setOddsColumn(6);
		if (plan.getOddsColumn() < -1)
			plan.setOddsColumn(-1);
		switch (plan.getOddsColumn())
		{
		case -1:
			setOdds(plan, 1, 3);
			break;
		case 0:
			setOdds(plan, 1, 2);
			break;
		case 1:
			setOdds(plan, 1, 1);
			break;
		case 2:
			setOdds(plan, 2, 1);
			break;
		case 3:
			setOdds(plan, 3, 1);
			break;
		case 4:
			setOdds(plan, 4, 1);
			break;
		case 5:
			setOdds(plan, 5, 1);
			break;
		case 6:
			setOdds(plan, 6, 1);
			break;
		default:
			setOdds(plan, 1, 1);
		}
	}

	/**
	 * Rolls the damage table for the plan's odds column; losses[0] is used only for ground attacks,
	 * losses[1] always becomes the defender loss.
	 */
	public final MoveRequest resolve(UnitState plan)
	{
		MoveRequest result = new MoveRequest();
		int[] losses = this.damageTable.rollLosses(plan.getOddsColumn());
		if (AttackType.GROUND_ATTACK.equals(plan.getAttackType()))
			result.setAttackerLoss(losses[0]);
		else
			result.setAttackerLoss(0);
		result.setDefenderLoss(losses[1]);
		if (plan.getAttacker().getTile() != null)
			result.setAttackerTile(plan.getAttacker().getTile().getId());
		if (plan.getDefender().getTile() != null)
			result.setDefenderTile(plan.getDefender().getTile().getId());
		result.setDefender(plan.getDefender().getUnit());
		result.setAttacker(plan.getAttacker().getUnit());
		if (AttackType.GROUND_ATTACK.equals(plan.getAttackType()))
		{
			Unit target = plan.getDefender().getUnit();
			// Aircraft never get a pending second roll, and neither does a target whose strength
			// the first roll already meets.
			if ((target != null) && (target.getStrength() - result.getDefenderLoss() > 0) && (!UnitType.AIRCRAFT.equals(target.getKind())))
			{
				int targetStrength = target.getStrength();
				int retreatRoll = org.andengine.d.g.a_2.a(1 + targetStrength / 2);
				// the second roll is only made when the first one does not decide
				result.setPending(!((result.getDefenderLoss() + retreatRoll < targetStrength) || (org.andengine.d.g.a_2.a(9) <= 2)));
			}
		}
		return result;
	}
}
