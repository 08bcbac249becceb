package com.callador.worldwarII.turn;

import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.campaign.LevelState;
import com.callador.worldwarII.model.IndexedPosition;
import com.callador.worldwarII.model.MapInfo;
import com.callador.worldwarII.state2.GameState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Places both armies' deferred and per-turn units on the map, and records the dropped units and
 * units that could not be placed.
 */
public final class SpawnStep implements TurnStep {
    private Map         templates;

    public SpawnStep(BattleController controller) {
        super();

        // The unit-type map is captured once, when the step is built.
        templates = controller.getDatabase().getUnitTypes();
    }

    private void spawnUnits(GameState turnDTO, LevelState army, BattleController resolver)
    {
        MapInfo battleData    = resolver.getBattleData();
        // Covers every level from 0 up to the save's level, so level 2 gives levels 0 to 2.
        int           levelCount     = battleData.getLevel() + 1;
        List<IndexedPosition> dropped = resolver.getDatabase().loadDropUnits(army, battleData.getName(), templates);

        for (IndexedPosition current : dropped) {
            // Dropped units only have their counters reset here; they are recorded as drop units
            // and are not placed.
            current.getUnit().resetCounters();
        }

        List<IndexedPosition> deployed = new ArrayList<IndexedPosition>();

        List<IndexedPosition> overflow = resolver.getDatabase().loadDeployedUnits(army, battleData.getName(), templates);

        for (IndexedPosition ref : overflow) {
            // Create unit.
            if (resolver.isTileFree(ref.getIndex())) {
                ref.getUnit().resetCounters();
                resolver.placeUnit(army, ref.getUnit(), ref.getIndex());
            } else {
                deployed.add(ref);
            }
        }

        for (int level = 0; level < levelCount; level++) {

            /* Place this turn's units level by level; units whose index is taken
             * are kept for later */
            List<IndexedPosition> staging = resolver.getDatabase().loadPlayerUnitsForTurn(army, turnDTO.getTurn(),
                                                                battleData.getName(), level, templates);

            for (IndexedPosition ref : staging) {
                if (resolver.isTileFree(ref.getIndex())) {
                    ref.getUnit().resetCounters();
                    resolver.placeUnit(army, ref.getUnit(), ref.getIndex());
                } else {
                    deployed.add(ref);
                }
            }
        }

        // Appends to the lists, so both armies' leftovers accumulate in turn state until
        // NewTurnStep clears them.
        turnDTO.getDeployedUnits().addAll(deployed);
        turnDTO.getDropUnits().addAll(dropped);
    }

    @Override
    public final void execute(GameState turnDTO, BattleController resolver) {
        spawnUnits(turnDTO, resolver.getPlayer1Army(), resolver);
        spawnUnits(turnDTO, resolver.getPlayer2Army(), resolver);
        resolver.rebuildUnitIndexes();
    }
}
