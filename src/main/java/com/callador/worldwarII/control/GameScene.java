package com.callador.worldwarII.control;

import com.callador.worldwarII.ai.mode.UnitAiMode;
import com.callador.worldwarII.battle.AttackRangeChecker;
import com.callador.worldwarII.battle.BattleController;
import com.callador.worldwarII.map.MovePlanner;
import com.callador.worldwarII.map.Tile;
import com.callador.worldwarII.map.TileMap;
import com.callador.worldwarII.model.Slot;
import com.callador.worldwarII.model.UnitGroup;
import com.callador.worldwarII.types.AttackType;
import com.callador.worldwarII.units.Unit;
import com.callador.worldwarII.util.UnitClassifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Plays the enemy's turn: the army's aircraft strikes first, then each enemy unit acts by its AI
 * mode, one at a time. An action runs its animation over several updates and ends with
 * setPhase(1); only then the next one starts. Mode 0 advances toward the target tile, any other
 * mode holds its ground; both attack what is in reach. The after-turn steps run on the update
 * after "Saving" shows.
 */
public final class GameScene implements org.andengine.b.b.c {

    private BattleController controller;
    /**
     * A copy of the enemy army's units taken when the turn starts. Units destroyed later stay in
     * it; act checks each one again.
     */
    private List pending;
    private Unit aircraft;
    /**
     * Unit count at the start of the turn, used as the progress divisor. It is never 0 when
     * dividing, because progress is only computed after a unit has been taken from a non-empty
     * list.
     */
    private int total;
    /**
     * True from the update that shows "Saving" (progress -1). The after-turn steps then run on the
     * following update.
     */
    private boolean saving;
    /**
     * 1 while no action runs; set to 0 before an action starts.
     */
    private int phase = 1;

    public GameScene(BattleController controller) {
        this.controller = controller;
    }

    /**
     * Starts the enemy's turn. Input stays locked until the last unit has acted; then the
     * after-turn steps run.
     */
    public final void endTurn() {
        this.controller.lockPlayback();
        this.pending = new ArrayList(this.controller.getPlayer2Army().getUnits());
        this.total = this.pending.size();
        this.aircraft = this.controller.getPlayer2Army().getAircraft();
        this.phase = 1;
        this.saving = false;
        this.controller.setProgress(0);
        this.controller.registerUpdateHandler(this);
    }

    public final void setPhase(int phase) {
        this.phase = phase;
    }

    @Override
    public final void a(float secondsElapsed) {
        // An action is still animating. Nothing starts until it calls setPhase(1).
        if (this.phase != 1) {
            return;
        }
        if (this.aircraft != null) {
            Unit plane = this.aircraft;
            // Cleared before striking, so the aircraft gets one try a turn whether or not it finds
            // a target.
            this.aircraft = null;
            if (strike(plane)) {
                return;
            }
        }
        while (!this.pending.isEmpty()) {
            Unit unit = (Unit) this.pending.remove(0);
            // With 4 units, taking the first leaves 3 pending: 100 * (4 - 3) / 4 = 25.
            this.controller.setProgress(100 * (this.total - this.pending.size()) / this.total);
            if (act(unit)) {
                return;
            }
        }
        if (!this.saving) {
            this.saving = true;
            this.controller.setProgress(-1);
            return;
        }
        // Unregistered before the after-turn steps, so this handler does no further work this
        // turn.
        this.controller.unregisterUpdateHandler(this);
        this.controller.runTurnSteps();
        this.controller.setProgress(-2);
        this.controller.unlockPlayback();
    }

    /**
     * In flying weather (the player's airstrike rule, isFlyingWeather) the aircraft hits the first
     * spotted player unit, one within reach of an enemy unit, that has no anti-aircraft gun.
     */
    private boolean strike(Unit plane) {
        // With no attacks left, or outside flying weather, the ground units act without a strike.
        if (plane.getAttacksLeft() <= 0 || !this.controller.isFlyingWeather()) {
            return false;
        }
        AttackRangeChecker spotter = new AttackRangeChecker(this.controller.getTileMap());
        for (Iterator iterator = this.controller.getPlayer1Army().getUnits().iterator(); iterator.hasNext(); ) {
            Unit target = (Unit) iterator.next();
            if (target.getSprite() != null && !target.getSprite().isDestroyed()
                    && !UnitClassifier.hasAntiAirGun(target)
                    && spotter.isInRangeOfAny(target, this.controller.getPlayer2Army())) {
                Tile tile = this.controller.getTileMap().tileById(Integer.valueOf(target.getSprite().getIndex()));
                // Phase 0 is set before the action starts. If the action ends at once and calls
                // setPhase(1), that call is not overwritten.
                this.phase = 0;
                this.controller.airAttack(plane, target, tile, this.controller.getPlayer1Army());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the unit started an action whose end is signalled by setPhase(1).
     */
    private boolean act(Unit unit) {
        // Skips units destroyed or removed from the army since the list was copied.
        if (unit.getSprite() == null || unit.getSprite().isDestroyed()
                || !this.controller.getPlayer2Army().getUnits().contains(unit)) {
            return false;
        }
        MovePlanner planner = this.controller.getMovePlanner();
        TileMap map = this.controller.getTileMap();
        Tile tile = map.tileById(Integer.valueOf(unit.getSprite().getIndex()));
        UnitGroup moves = planner.getOtherMoves(unit, tile);
        List members = moves.getTiles();
        if (!members.contains(Integer.valueOf(tile.getId()))) {
            members.add(Integer.valueOf(tile.getId()));
        }

        // A unit in reach of a player unit attacks it: in place when adjacent or by artillery;
        // an advancing unit also from a reachable tile next to it.
        UnitAiMode mode = unit.getAiMode();
        // A unit with no AI mode holds its ground.
        boolean advancing = mode != null && mode.getMode() == 0;
        for (Iterator iterator = moves.getSlots().iterator(); iterator.hasNext(); ) {
            Slot slot = (Slot) iterator.next();
            Unit target = this.controller.getUnitAt(this.controller.getPlayer1Army(), slot.getIndex().intValue());
            if (target == null) {
                continue;
            }
            if (tile.getNeighbors().contains(slot.getIndex())
                    || AttackType.ARTILLERY_ATTACK.equals(slot.getPlan().getAttackType())) {
                this.phase = 0;
                this.controller.applyCommand(this.controller.resolveAttack(slot.getPlan()));
                // Unit indexes are rebuilt right after the attack, because it can remove a
                // destroyed unit from the map.
                this.controller.rebuildUnitIndexes();
                return true;
            }
            if (!advancing) {
                continue;
            }
            Tile targetTile = map.tileById(slot.getIndex());
            for (Iterator origins = members.iterator(); origins.hasNext(); ) {
                Integer origin = (Integer) origins.next();
                // An attack position is a free reachable tile next to the target, other than the
                // current tile. If no move starts from one, the next candidate is tried.
                if (origin.intValue() != tile.getId() && targetTile.getNeighbors().contains(origin)
                        && this.controller.isTileFree(origin.intValue())
                        && move(unit, tile, map.tileById(origin), members, target)) {
                    return true;
                }
            }
        }

        // Advancing units step to the reachable tile closest to their target tile.
        if (!advancing || mode.getTarget() == tile.getId()) {
            return false;
        }
        float[] goal = map.tileCenter(mode.getTarget());
        Tile best = null;
        // The search starts from the current tile's distance, so only a strictly closer tile is
        // chosen. On a tie, the first tile in members wins.
        float bestDistance = distance(map.tileCenter(tile.getId()), goal);
        for (Iterator iterator = members.iterator(); iterator.hasNext(); ) {
            Integer id = (Integer) iterator.next();
            float d = distance(map.tileCenter(id.intValue()), goal);
            if (d < bestDistance && this.controller.isTileFree(id.intValue())) {
                bestDistance = d;
                best = map.tileById(id);
            }
        }
        return best != null && move(unit, tile, best, members, null);
    }

    private boolean move(Unit unit, Tile from, Tile to, List members, Unit target) {
        List path = this.controller.getMovePlanner().findOtherPath(unit, from, to, members);
        // Phase 0 is set for the same reason as in a strike. It goes back to 1 when no move
        // starts, or the next update would wait forever.
        this.phase = 0;
        if (path.isEmpty() || !this.controller.moveEnemyUnit(unit, path, target)) {
            this.phase = 1;
            return false;
        }
        return true;
    }

    private static float distance(float[] a, float[] b) {
        // Straight-line distance between tile centres. For example, (0, 0) to (3, 4) is 5.
        return (float) Math.hypot(a[0] - b[0], a[1] - b[1]);
    }
}
