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
 * Places both armies' dropped, deferred and per-turn units on the map, and records units that
 * could not be placed.
 */
public final class SpawnStep implements TurnStep {
    private Map         objects;

    //~--- constructors -------------------------------------------------------

    public SpawnStep(BattleController controller) {
        super();

        // The unit-type map is captured once, when the step is built.
        objects = controller.getDatabase().getUnitTypes();
    }

    //~--- methods ------------------------------------------------------------

    private void spawnUnits(GameState turn, LevelState artifact, BattleController game)
    {
        MapInfo controller    = game.getBattleData();
        // Runs one pass more than the map width, so a width of 3 gives passes 0 to 3.
        int           spawnPasses     = controller.getLevel() + 1;
        List<IndexedPosition> dropped = game.getDatabase().loadDropUnits(artifact, controller.getName(), objects);

        for (IndexedPosition current : dropped) {
            // Dropped units only have their counters reset here; they are recorded as events and
            // are not placed.
            current.getUnit().resetCounters();
        }

        List<IndexedPosition> deployed = new ArrayList<IndexedPosition>();

        List<IndexedPosition> overflow = game.getDatabase().loadDeployedUnits(artifact, controller.getName(), objects);

        for (IndexedPosition ref : overflow) {
            // Create unit.
            if (game.isTileFree(ref.getIndex())) {
                ref.getUnit().resetCounters();
                game.placeUnit(artifact, ref.getUnit(), ref.getIndex());
            } else {
                deployed.add(ref);
            }
        }

        for (int pass = 0; pass < spawnPasses; pass++) {

            /* Place this turn's units pass by pass; units whose index is taken
             * are kept for later */
            List<IndexedPosition> staging = game.getDatabase().loadPlayerUnitsForTurn(artifact, turn.getTurn(),
                                                                controller.getName(), pass, objects);

            for (IndexedPosition ref : staging) {
                if (game.isTileFree(ref.getIndex())) {
                    ref.getUnit().resetCounters();
                    game.placeUnit(artifact, ref.getUnit(), ref.getIndex());
                } else {
                    deployed.add(ref);
                }
            }
        }

        // Appends to the lists, so both armies' leftovers accumulate in turn state until
        // NewTurnStep clears them.
        turn.getDeployedUnits().addAll(deployed);
        turn.getDropUnits().addAll(dropped);
    }

    @Override
    public final void execute(GameState turnDTO, BattleController resolver) {
        spawnUnits(turnDTO, resolver.getPlayer1Army(), resolver);
        spawnUnits(turnDTO, resolver.getPlayer2Army(), resolver);
        resolver.rebuildUnitIndexes();
    }
}
