/*
 * Keeps two sides' occupancy indexes and answers movement and attack questions from them. Each
 * index maps a tile id to the units on it and keeps a list of the ids next to those units. Callers
 * rebuild or add to the indexes first. getMoves and getOtherMoves then run computeMoves with one
 * side's units as blockers and the other side's neighbour ids and units as stopping tiles and
 * targets. computeMoves does a breadth-first search bounded by moves and fuel, then hands what it
 * found to groundAttacks or artilleryAttacks, which build attack slots through the combat
 * calculator. findPath runs a cost search over a caller-given id list and returns a backtracked
 * route.
 */
package com.callador.worldwarII.map;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.callador.worldwarII.battle.AttackCalculator;
import com.callador.worldwarII.campaign.LevelState;
import com.callador.worldwarII.types.AttackType;
import com.callador.worldwarII.types.UnitType;
import com.callador.worldwarII.model.Placement;
import com.callador.worldwarII.model.Slot;
import com.callador.worldwarII.model.UnitGroup;
import com.callador.worldwarII.stats.UnitStats;
import com.callador.worldwarII.units.Unit;
import com.callador.worldwarII.strategy.Dice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Computes move ranges, attack possibilities and movement paths.
 */
public final class MovePlanner {

    /**
     * Supplies tile lookup by id and each tile's neighbour ids for every search.
     */
    private TileMap map;
    /**
     * Entries are read as UnitStats by isMapTarget; null until setMapTargets is called.
     */
    private List mapTargets;
    private AttackCalculator combat = new AttackCalculator();
    private Dice dice = new Dice();
    /**
     * Neighbour ids of every first-side unit's tile, gathered by rebuildUnitIndex; ids shared by
     * nearby units appear more than once.
     */
    private List reachTiles;
    /**
     * First side's occupancy: tile id to a List of units, filled by addUnit or rebuildUnitIndex.
     */
    private SparseArray unitsByTile;
    /**
     * Second-side counterparts of the two fields above, filled by rebuildOtherUnitIndex or by
     * addUnit for any player number other than 1.
     */
    private List otherReachTiles;
    private SparseArray otherUnitsByTile;

    /**
     * Both sides start with empty indexes, so a search before any rebuild sees no blockers, reach
     * tiles or targets.
     */
    public MovePlanner(TileMap tileMap) {
        map = tileMap;
        unitsByTile = new SparseArray();
        reachTiles = new ArrayList();
        otherUnitsByTile = new SparseArray();
        otherReachTiles = new ArrayList();
    }

    /**
     * Returns a UnitGroup whose tile list holds the reachable ids and whose slots are the possible
     * attacks. Tiles in blocking are never entered, entering a reach tile ends movement there, and
     * targets supply the defenders for attack slots.
     */
    private UnitGroup computeMoves(final Unit unit, final Tile tile, final SparseArray blocking,
                                   final List reach, final SparseArray targets) {
        UnitGroup moveSet = new UnitGroup();
        Set attackOrigins = new HashSet();
        List visited = new ArrayList();
        moveSet.setTiles(visited);
        // A unit with no moves left, no attacks left or no fuel gets an empty tile list and an
        // empty attack set.
        if (unit.getMovesLeft() <= 0 || unit.getAttacksLeft() <= 0 || unit.getFuel() <= 0) {
            moveSet.setSlots(new HashSet());
            return moveSet;
        }
        // Fuel is read once; each search step below spends one unit of the node's copy.
        int fuel = unit.getFuel();
        // Starting next to an opposing unit: only adjacent tiles are considered, and only when
        // moves left equal move points.
        if (reach.contains(tile.getId())) {
            if (!unit.isImmobile()) {
                if (unit.getMovesLeft() == unit.getMovePoints()) {
                    // The start tile counts as reachable here even though every neighbour added
                    // below ends with zero moves.
                    visited.add(tile.getId());
                    for (Object idO : tile.getNeighbors()) {
                        Tile neighborTile = map.tileById((Integer) idO);
                        if (blocking.indexOfKey(neighborTile.getId()) < 0) {
                            int moveCost = movementCost(unit, neighborTile, tile);
                            // The visited list holds Integer ids, so contains(neighborTile) on a Tile
                            // never matches; the check here does not filter anything.
                            if (fuel > 0 && unit.getMovesLeft() - moveCost >= 0
                                    && !visited.contains(neighborTile)) {
                                // This node is never queued, so no tile beyond these immediate
                                // neighbours is explored.
                                SearchNode neighbor = new SearchNode();
                                neighbor.setTileId(neighborTile.getId());
                                neighbor.setMovesLeft(0);
                                neighbor.setFuelLeft(fuel - 1);
                                // Only neighbours that are neither next to the other side nor
                                // occupied by a target become destinations, so a move from one
                                // such tile straight into another is refused.
                                if (!reach.contains(neighborTile.getId()) &&
                                        targets.indexOfKey(neighborTile.getId()) < 0) {
                                    visited.add(neighbor.getTileId());
                                }
                            }
                        }
                    }
                }
            }
            if (unit.getMovesLeft() > 0 && unit.getAttacksLeft() > 0) {
                // A ground unit in this case attacks only from the start tile, its sole origin.
                if (unit.getRange() == 0) {
                    attackOrigins.add(tile.getId());
                    moveSet.setSlots(groundAttacks(unit, tile, attackOrigins, targets));
                } else {
                    moveSet.setSlots(artilleryAttacks(unit, tile, targets));
                }
            }
        } else {
            if (!unit.isImmobile()) {
                SearchNode start = new SearchNode();
                start.setTileId(tile.getId());
                // Moves left are the movement budget for the search, and fuel limits the number of
                // steps regardless of cost.
                start.setMovesLeft(unit.getMovesLeft());
                start.setFuelLeft(fuel);
                // Nodes are handled first in, first out, so tiles are expanded by step count, not
                // by remaining moves.
                Queue frontier = new LinkedBlockingQueue();
                frontier.add(start);
                while (true) {
                    SearchNode snode = (SearchNode) frontier.poll();
                    if (snode == null) {
                        break;
                    }
                    if (!visited.contains(snode.getTileId())) {
                        visited.add(snode.getTileId());
                    }
                    Tile sourceTile = map.tileById(snode.getTileId());
                    for (Object idO : sourceTile.getNeighbors()) {
                        Tile neighborTile = map.tileById((Integer) idO);
                        if (blocking.indexOfKey(neighborTile.getId()) < 0) {
                            // Cost is priced from the tile being left to the tile entered; the
                            // adjacent-start branch above passes the two tiles the other way
                            // round.
                            int moveCost = movementCost(unit, sourceTile, neighborTile);
                            // Example: with 3 moves and 2 fuel, a step costing 2 leaves 1 move and
                            // 1 fuel, and a second step costing 2 is refused; with steps of 1 the
                            // second leaves 1 move and 0 fuel, and that node can go no further.
                            if (snode.getFuelLeft() > 0 &&
                                    snode.getMovesLeft() - moveCost >= 0 &&
                                    !visited.contains(neighborTile.getId())) {
                                SearchNode neighbor = new SearchNode();
                                neighbor.setTileId(neighborTile.getId());
                                neighbor.setMovesLeft(snode.getMovesLeft() - moveCost);
                                neighbor.setFuelLeft(snode.getFuelLeft() - 1);
                                // A tile next to the other side is an attack origin only if a move
                                // remains after entering it; its moves are then zeroed so it is a
                                // destination but not a stepping stone.
                                if (reach.contains(neighborTile.getId())) {
                                    if (neighbor.getMovesLeft() > 0 && unit.getAttacksLeft() > 0) {
                                        attackOrigins.add(neighborTile.getId());
                                    }
                                    neighbor.setMovesLeft(0);
                                }
                                frontier.add(neighbor);
                                // Marking on enqueue means each tile keeps the budget of the first
                                // route that reached it in queue order, not of the cheapest one.
                                visited.add(neighbor.getTileId());
                            }
                        }
                    }
                }
            }
            // A zero range selects adjacent ground attacks from the collected origins;
            // otherwise attacks are ranged from the start tile.
            if (unit.getRange() == 0) {
                moveSet.setSlots(groundAttacks(unit, tile, attackOrigins, targets));
            } else {
                moveSet.setSlots(artilleryAttacks(unit, tile, targets));
            }
        }
        return moveSet;
    }

    /**
     * Scans the whole queue for the id with the lowest known cost and skips ids with no cost
     * entry. It returns null when no id has a cost, and on a tie it keeps the earlier id in queue
     * order.
     */
    private static Integer closestTile(SparseIntArray dist, Queue frontier) {
        Integer minCost = null;
        Integer closestId = null;
        for (Object k : frontier) {
            Integer key = (Integer) k;
            if (dist.indexOfKey(key) >= 0) {
                if (minCost == null) {
                    minCost = dist.get(key);
                    closestId = key;
                } else {
                    Integer val = dist.get(key);
                    if (minCost > val) {
                        minCost = val;
                        closestId = key;
                    }
                }
            }
        }
        return closestId;
    }

    /**
     * Never returns null: a tile with no entry yields an immutable empty list, so callers must not
     * add to the result.
     */
    private static List listAt(int tileId, SparseArray occupancy) {
        List list;
        if (occupancy.indexOfKey(tileId) >= 0) {
            list = (List) occupancy.get(tileId);
        } else {
            list = Collections.emptyList();
        }
        return list;
    }

    /**
     * Dijkstra-style search over the reachable ids, which also bounds the queue capacity; tiles
     * not in it are never expanded. Returns ids from the destination back toward the start, or an
     * empty list when from equals to.
     */
    private List findPath(final Unit unit, final Tile from, final Tile to,
                          List reachable, SparseArray blockedTiles,
                          List enemyReach) {
        List path;
        // Capacity equals the list size, so the queue starts full with every reachable id and only
        // shrinks; ids outside the list can still receive costs but are never expanded.
        Queue prioQueue = new ArrayBlockingQueue(reachable.size(), true, reachable);
        SparseIntArray cameFrom = new SparseIntArray();
        SparseIntArray cost = new SparseIntArray();
        if (!from.equals(to)) {
            cost.put(from.getId(), 0);
            while (!prioQueue.isEmpty()) {
                Integer currentId = closestTile(cost, prioQueue);
                prioQueue.remove(currentId);
                // Ends the search once the queue is empty or no remaining id has a cost, meaning
                // the rest cannot be reached from the start.
                if (currentId == null || cost.get(currentId, -1) == -1) {
                    break;
                }
                // An occupied tile can receive a cost and end a route, but it is not expanded, so
                // no route passes through it.
                if (blockedTiles.indexOfKey(currentId) < 0) {
                    int costCurrent = cost.get(currentId);
                    Tile currentTile = map.tileById(currentId);
                    for (Object nid : currentTile.getNeighbors()) {
                        Tile neighbor = map.tileById((Integer) nid);
                        Integer moveCost = movementCost(unit, currentTile, neighbor);
                        Integer newCost = costCurrent + moveCost;
                        // Leaving a tile next to an enemy costs 1000 more, which makes routes
                        // through such tiles a last resort.
                        if (enemyReach.contains(currentId)) {
                            // Example: leaving such a tile by a step costing 2 records 1002 for
                            // the neighbour.
                            newCost += 1000;
                        }
                        int costNeigh = cost.get((Integer) nid, -1);
                        // A neighbour takes the new cost when it has none yet or when the new
                        // total is lower, and cameFrom is updated together with it so it names the
                        // tile behind the current best cost.
                        if (costNeigh == -1 || newCost < cost.get((Integer) nid)) {
                            cost.put((Integer) nid, newCost);
                            cameFrom.put((Integer) nid, currentId);
                        }
                    }
                }
            }
            // Walk back from the destination along the recorded predecessors.
            path = new ArrayList();
            Integer startId = from.getId();
            Integer cur = to.getId();
            // The contains check stops the walk if the predecessor chain loops. An unreached
            // destination has no predecessor, so the path is just that id. Example: with cameFrom
            // 9→7 and 7→5, from 5 and to 9 give [9, 7, 5].
            while (!path.contains(cur)) {
                path.add(cur);
                if (cur == startId || cameFrom.indexOfKey(cur) < 0) break;
                cur = cameFrom.get(cur);
            }
        } else {
            path = new ArrayList();
        }
        return path;
    }

    /**
     * For every origin tile, offers a ground attack on each neighbour holding units, the first of
     * which is not destroyed. A defender next to several origins yields one slot per origin.
     */
    private Set groundAttacks(final Unit unit, final Tile fromTile,
                              final Set originTileIds, final SparseArray targets) {
        Set attacks = new HashSet(originTileIds.size());
        for (Object nid : originTileIds) {
            for (Object neighborIdObj : map.tileById((Integer) nid).getNeighbors()) {
                Tile neighbor = map.tileById((Integer) neighborIdObj);
                List defenders = listAt(neighbor.getId(), targets);
                if (defenders != null && !defenders.isEmpty()) {
                    if (!isDestroyed(defenders)) {
                        // Every slot places the attacker on fromTile, not on the origin tile the
                        // defender neighbours.
                        Slot slot = new Slot();
                        slot.setIndex(neighbor.getId());
                        slot.setPlan(combat.planAttack(
                                new Placement(unit, fromTile),
                                new Placement((Unit) defenders.get(0), neighbor),
                                AttackType.GROUND_ATTACK));
                        // A slot comes preselected when its tile is a map target.
                        slot.setSelected(isMapTarget(neighbor.getId()));
                        attacks.add(slot);
                    }
                }
            }
        }
        return attacks;
    }

    /**
     * True when some entry of the list passed to setMapTargets has a position equal to this tile
     * id; with no list set, always false.
     */
    private boolean isMapTarget(Integer tileId) {
        if (mapTargets != null) {
            for (Object entry : mapTargets) {
                UnitStats target = (UnitStats) entry;
                if (target.getPosition() == tileId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Explores up to range steps from the start tile at a cost of one per step, ignoring terrain
     * and blocking, and offers an attack on every tile found whose first unit is not destroyed.
     */
    private Set artilleryAttacks(final Unit unit, final Tile fromTile, final SparseArray targets) {
        Set attacks = new HashSet();
        List visited = new ArrayList();
        if (unit.getRange() > 0) {
            // Artillery may fire only when moves left equal move points; other kinds are not
            // limited this way.
            if (!UnitType.ARTILLERY.equals(unit.getKind()) || unit.getMovePoints() == unit.getMovesLeft()) {
                SearchNode start = new SearchNode();
                start.setTileId(fromTile.getId());
                // The range is the step budget: with range 2, neighbours get 1 and their
                // neighbours get 0, so tiles up to two steps away are checked and none beyond.
                start.setMovesLeft(unit.getRange());
                Queue frontier = new LinkedBlockingQueue();
                frontier.add(start);
                while (true) {
                    SearchNode snode = (SearchNode) frontier.poll();
                    if (snode == null) {
                        break;
                    }
                    if (!visited.contains(snode.getTileId())) {
                        visited.add(snode.getTileId());
                    }
                    Tile sourceTile = map.tileById(snode.getTileId());
                    for (Object idO : sourceTile.getNeighbors()) {
                        Integer nid = (Integer) idO;
                        Tile neighborTile = map.tileById(nid);
                        // The start tile is marked before its neighbours are checked, so the
                        // firing unit's own tile is never offered as a target.
                        if (snode.getMovesLeft() - 1 >= 0 && !visited.contains(neighborTile.getId())) {
                            SearchNode neighbor = new SearchNode();
                            neighbor.setTileId(neighborTile.getId());
                            neighbor.setMovesLeft(snode.getMovesLeft() - 1);
                            List defenders = listAt(neighborTile.getId(), targets);
                            if (!defenders.isEmpty() && !isDestroyed(defenders)) {
                                Slot slot = new Slot();
                                slot.setIndex(neighborTile.getId());
                                slot.setPlan(combat.planAttack(
                                        new Placement(unit, fromTile),
                                        new Placement((Unit) defenders.get(0), neighborTile),
                                        AttackType.ARTILLERY_ATTACK));
                                slot.setSelected(isMapTarget(neighborTile.getId()));
                                attacks.add(slot);
                            }
                            // Expansion continues through occupied tiles, so units in between do
                            // not cut the range short.
                            frontier.add(neighbor);
                        }
                    }
                }
            }
        }
        return attacks;
    }

    /**
     * Looks only at the first unit, so the list must not be empty; a unit without a sprite counts
     * as not destroyed.
     */
    private static boolean isDestroyed(List units) {
        return ((Unit) units.get(0)).getSprite() != null &&
                ((Unit) units.get(0)).getSprite().isDestroyed();
    }

    /**
     * A step between two road tiles always costs 1; every other step is priced by the dice.
     */
    public final int movementCost(final Unit subject, final Tile current, final Tile targetTile) {
        if (current.hasRoad() && targetTile.hasRoad()) {
            return 1;
        }
        return dice.moveCost(subject, current, targetTile);
    }

    /**
     * Moves for a first-side unit: own units block, tiles next to the other side stop movement,
     * and other-side units are the targets.
     */
    public final UnitGroup getMoves(final Unit unit, final Tile tile) {
        return computeMoves(unit, tile, unitsByTile, otherReachTiles, otherUnitsByTile);
    }

    /**
     * Mirror of getMoves for a second-side unit, with the roles of the two indexes swapped.
     */
    public final UnitGroup getOtherMoves(final Unit unit, final Tile tile) {
        return computeMoves(unit, tile, otherUnitsByTile, reachTiles, unitsByTile);
    }

    /**
     * The list passed as blocking becomes the set of ids the search may expand. Second-side units
     * are the tiles it will not pass through, and second-side neighbour ids carry the 1000
     * surcharge.
     */
    public final List findPathFiltered(final Unit unit, final Tile from, final Tile to,
                                       final List blocking) {
        return findPath(unit, from, to, blocking, otherUnitsByTile, otherReachTiles);
    }

    /**
     * Same search with the first side's units as tiles it will not pass through and the first
     * side's neighbour ids as surcharged tiles.
     */
    public final List findOtherPath(final Unit unit, final Tile from, final Tile to,
                                    final List blocking) {
        return findPath(unit, from, to, blocking, unitsByTile, reachTiles);
    }

    /**
     * Searches only the first side's occupancy, tile by tile, and returns the first tile whose
     * list contains the unit, or null when none does.
     */
    public final Integer tileOf(final Unit unit) {
        Integer res = null;
        SparseArray units = unitsByTile;
        for (int i = 0; i < units.size(); i++) {
            int k = units.keyAt(i);
            List landOccupants = (List) units.get(k);
            if (landOccupants.contains(unit)) {
                res = k;
                break;
            }
        }
        return res;
    }

    /**
     * First side's units on a tile, or an empty list when none.
     */
    public final List unitsAt(final int tileId) {
        return listAt(tileId, unitsByTile);
    }

    public final List otherUnitsAt(final int tileId) {
        return listAt(tileId, otherUnitsByTile);
    }

    /**
     * Player 1's army fills the first side's occupancy, any other army the second. A second unit
     * on the same tile joins the first one's list.
     */
    public final void addUnit(final LevelState army, int tileId, final Unit unit) {
        if (army.getPlayerNumber() == 1) {
            if (unitsByTile == null) {
                unitsByTile = new SparseArray();
            }

            // SparseArray.get with a default hands back a fresh list for an empty tile, and the
            // put stores it. The reach lists are not touched, so isThreatened still reflects the
            // last rebuild.
            List occupants = (List) unitsByTile.get(tileId, new ArrayList());
            occupants.add(unit);
            unitsByTile.put(tileId, occupants);
        } else {
            if (otherUnitsByTile == null) {
                otherUnitsByTile = new SparseArray();
            }
            List occupants = (List) otherUnitsByTile.get(tileId, new ArrayList());
            occupants.add(unit);
            otherUnitsByTile.put(tileId, occupants);
        }
    }

    /**
     * Stores the list itself; isMapTarget reads each entry as UnitStats.
     */
    public final void setMapTargets(final List orders) {
        mapTargets = orders;
    }

    /**
     * Appends the unit to its tile's list and all of that tile's neighbour ids to threats.
     */
    private static void registerUnit(final Unit unit, final Tile tile, final SparseArray occupancy,
                                     final List threats) {
        List existing = (List) occupancy.get(tile.getId());
        if (existing == null) {
            existing = new ArrayList();
        }
        existing.add(unit);
        occupancy.put(tile.getId(), existing);
        threats.addAll(tile.getNeighbors());
    }

    /**
     * Replaces the first side's index. Each unit's tile is taken from its sprite's index.
     */
    public final void rebuildUnitIndex(final List units) {
        // New objects replace both the occupancy and the reach list, so units left out of this
        // call drop out of the index.
        unitsByTile = new SparseArray();
        reachTiles = new ArrayList();
        Iterator unitIter = units.iterator();
        while (unitIter.hasNext()) {
            Unit unit = (Unit) unitIter.next();
            // Each unit must have a sprite whose index is a valid tile id, or the lookup yields
            // null and the registration fails.
            Tile tile = map.tileById(unit.getSprite().getIndex());
            registerUnit(unit, tile, unitsByTile, reachTiles);
        }
    }

    /**
     * Second-side counterpart of rebuildUnitIndex, with the same sprite requirement.
     */
    public final void rebuildOtherUnitIndex(final List units) {
        otherUnitsByTile = new SparseArray();
        otherReachTiles = new ArrayList();
        Iterator unitIter = units.iterator();
        while (unitIter.hasNext()) {
            Unit unit = (Unit) unitIter.next();
            Tile tile = map.tileById(unit.getSprite().getIndex());
            registerUnit(unit, tile, otherUnitsByTile, otherReachTiles);
        }
    }

    /**
     * True when the tile neighbours a first-side unit's tile as of the last rebuildUnitIndex.
     */
    public final boolean isThreatened(final int tileId) {
        return reachTiles.contains(tileId);
    }

    /**
     * True when the tile neighbours a second-side unit's tile as of the last
     * rebuildOtherUnitIndex.
     */
    public final boolean isOtherThreatened(final int tileId) {
        return otherReachTiles.contains(tileId);
    }
}
