/*
 * Runs one battle between two armies on a tile map. loadBattle builds the map, the move planner,
 * the turn steps, the targets and the units. After that, touch events go either to the first
 * enabled overlay handler or to handleTileTap, which selects player 1 units, moves them along
 * planned paths and starts ground, artillery or air attacks. resolveAttack applies combat losses
 * at once, and completeAttack removes destroyed units and may animate a retreat after the
 * explosion. The selected unit, both armies and the planner's per-side unit indexes are shared
 * state, so each index is rebuilt after positions or army membership change.
 */
package com.callador.worldwarII.battle;

import com.callador.worldwarII.battle2.BattleScene;
import com.callador.worldwarII.input.ActionHandler;
import com.callador.worldwarII.input.BaseTouchHandler;
import com.callador.worldwarII.battle2.input.DragHandler;
import com.callador.worldwarII.input.ExitDialogHandler;
import com.callador.worldwarII.input.HoldHandler;
import com.callador.worldwarII.input.MapMenuHandler;
import com.callador.worldwarII.input.PassThroughHandler;
import com.callador.worldwarII.input.PauseHandler;
import com.callador.worldwarII.input.ReadyHandler;
import com.callador.worldwarII.input.SelectionHandler;
import com.callador.worldwarII.input.TipHandler;
import com.callador.worldwarII.campaign.LevelState;
import com.callador.worldwarII.control.GameScene;
import com.callador.worldwarII.database.GameDatabase;
import com.callador.worldwarII.resource.RawFileReader;
import com.callador.worldwarII.listeners.ContinueListener;
import com.callador.worldwarII.listeners.ResolveListener;
import com.callador.worldwarII.map.MovePlanner;
import com.callador.worldwarII.map.Tile;
import com.callador.worldwarII.map.TileMap;
import com.callador.worldwarII.model.ActionType;
import com.callador.worldwarII.model.AnimationSpec;
import com.callador.worldwarII.model.IndexedPosition;
import com.callador.worldwarII.model.MapInfo;
import com.callador.worldwarII.model.MoveRequest;
import com.callador.worldwarII.model.Placement;
import com.callador.worldwarII.model.Slot;
import com.callador.worldwarII.model.UnitDefinition;
import com.callador.worldwarII.model.UnitGroup;
import com.callador.worldwarII.model.UnitState;
import com.callador.worldwarII.resources.GameContext;
import com.callador.worldwarII.resources.SoundManager;
import com.callador.worldwarII.g.unit.ConfigFactory;
import com.callador.worldwarII.g.unit.FontManager;
import com.callador.worldwarII.g.unit.LayoutResources;
import com.callador.worldwarII.g.unit.StyleResources;
import com.callador.worldwarII.g.unit.UnitTextures;
import com.callador.worldwarII.util.DamageCalculator;
import com.callador.worldwarII.util.CampaignCalendar;
import com.callador.worldwarII.util.UnitClassifier;
import com.callador.worldwarII.sprite.IndexedSprite;
import com.callador.worldwarII.state2.GameState;
import com.callador.worldwarII.stats.UnitStats;
import com.callador.worldwarII.turn.ArrivalStep;
import com.callador.worldwarII.turn.CollectStep;
import com.callador.worldwarII.turn.CountdownStep;
import com.callador.worldwarII.turn.FinishStep;
import com.callador.worldwarII.turn.NewTurnStep;
import com.callador.worldwarII.turn.RandomStep;
import com.callador.worldwarII.turn.ResolveStep;
import com.callador.worldwarII.turn.SaveTurnStep;
import com.callador.worldwarII.turn.SpawnStep;
import com.callador.worldwarII.types.AttackType;
import com.callador.worldwarII.types.MenuAction;
import com.callador.worldwarII.types.UnitType;
import com.callador.worldwarII.units.Action;
import com.callador.worldwarII.units.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.andengine.c.c_2;
import org.andengine.c.f.b_2;

/**
 * Implements the two touch callbacks named a at the end of the class. Both ignore events while an
 * action or a load is running.
 */
public final class BattleController implements org.andengine.c.c.b, org.andengine.c.c.c {

    /**
     * Turns a planned attack into the losses that resolveAttack applies to both units.
     */
    private AttackCalculator combatResolver;
    /**
     * Holds the turn effects and after-effects, the parachute drop queue, weather, day, turn text
     * and score. loadBattle loads it from the map data before adding the steps.
     */
    private Wallet actionQueue;
    /**
     * Created in loadBattle only after both armies are placed, so it is null before then.
     * endAction and the end-turn button call into it.
     */
    private GameScene turnController;
    private MapInfo battleData;
    /**
     * Read once from the settings in the constructor. It decides whether hideTurnStart opens a
     * tip.
     */
    private boolean tipsEnabled;
    /**
     * True while loadBattle runs or between lockPlayback and unlockPlayback. Together with
     * actionPending it makes both touch callbacks swallow input.
     */
    private boolean transitioning;
    /**
     * Set while a tap is handled and while attack or move animations run. completeAttack,
     * finishRetreat and unlockInput clear it again.
     */
    private boolean actionPending;

    private LayoutResources resourceManager;
    private UnitTextures unitTextures;
    private FontManager textFactory;
    private StyleResources styleResources;
    private SoundManager soundPlayer;

    private BattleScene battleView;
    private TileMap tileMap;
    private MovePlanner movePlanner;

    private GameDatabase database;

    /**
     * Player 1 comes from ConfigFactory. Player 2 is a fresh state numbered 2. Many methods tell
     * the sides apart by comparing an army with these two fields, so any other LevelState is
     * treated as neither side.
     */
    private LevelState player1Army;
    private LevelState player2Army;

    private PauseHandler turnInfoInput;
    private DragHandler dragInput;
    private MapMenuHandler bottomMenuInput;
    private ReadyHandler resultInput;
    private PassThroughHandler endTurnInput;
    private ActionHandler unitStatsInput;
    private ExitDialogHandler exitDialogInput;
    private HoldHandler minimapInput;
    private TipHandler tipInput;
    private SelectionHandler unitListInput;

    /**
     * The order matters: both touch callbacks give an event to the first enabled handler in this
     * list.
     */
    private List inputHandlers;

    private UnitClassifier unitClassifier;
    private CampaignCalendar calendar;
    private DamageCalculator bonusCalculator;

    /**
     * Set by loadBattle from the campaign map's column and row counts.
     */
    private int mapWidth;
    private int mapHeight;
    private float gridWidth;
    private float gridHeight;

    /**
     * Null when nothing is selected. It is usually a player 1 ground unit, but openAttackPreview
     * sets it to player 1's aircraft.
     */
    private Unit selectedUnit;
    /**
     * Both armies' targets, built once in loadBattle. refreshTargetMarkers reads it and hands the
     * same list to the move planner.
     */
    private List allTargets;
    /**
     * Template units keyed by unit name, loaded in loadBattle. getBaseStrength reads the template
     * strength from it.
     */
    private Map unitTypes;

    /**
     * Builds the per-battle helpers and both armies, but no map. loadBattle and setBattleView must
     * run before any method that touches tileMap, movePlanner or battleView.
     */
    public BattleController(GameContext context) {
        combatResolver = new AttackCalculator();
        actionQueue = new Wallet();

        resourceManager = context.getLayouts();
        unitTextures = context.getUnitTextures();
        textFactory = context.getFonts();
        styleResources = context.getStyles();
        soundPlayer = new SoundManager(context.getGame());
        // Sounds are loaded and enabled only when the settings allow sound. Otherwise the sound
        // manager exists but is left in its initial state.
        if (context.getGame().getSettings().isSoundEnabled()) {
            soundPlayer.loadSounds();
            soundPlayer.enableSound();
        }

        tipsEnabled = context.getGame().getSettings().isTipEnabled();

        database = new GameDatabase(context.getGame());

        player1Army = ConfigFactory.createPlayer1Army();

        LevelState army = new LevelState();
        army.setPlayerNumber(2);
        player2Army = army;

        // Each handler gets this controller, so handlers can call back into the show, hide and
        // close methods below.
        turnInfoInput = new PauseHandler(this);
        dragInput = new DragHandler(this);
        bottomMenuInput = new MapMenuHandler(this);
        resultInput = new ReadyHandler(this);
        endTurnInput = new PassThroughHandler(this);
        unitStatsInput = new ActionHandler(this);
        exitDialogInput = new ExitDialogHandler(this);
        minimapInput = new HoldHandler(this);
        tipInput = new TipHandler(this);
        unitListInput = new SelectionHandler(this);

        // Registration order is the priority order for touch dispatch: turn info first, unit list
        // last.
        inputHandlers = new ArrayList();
        inputHandlers.add(turnInfoInput);
        inputHandlers.add(bottomMenuInput);
        inputHandlers.add(resultInput);
        inputHandlers.add(endTurnInput);
        inputHandlers.add(unitStatsInput);
        inputHandlers.add(exitDialogInput);
        inputHandlers.add(minimapInput);
        inputHandlers.add(tipInput);
        inputHandlers.add(unitListInput);

        unitClassifier = new UnitClassifier();
        calendar = new CampaignCalendar();
        bonusCalculator = new DamageCalculator();
    }

    /**
     * Returns null when there is no defender, it has no sprite, or it is already destroyed.
     * Otherwise it plans a ground attack from origin against the defender's current tile and
     * resolves it at once, so strengths change before any animation.
     */
    private MoveRequest resolveGroundAttack(Unit attacker, Tile origin, Unit defender) {

        MoveRequest request = null;

        if (defender != null && defender.getSprite() != null) {
            if (!defender.getSprite().isDestroyed()) {
                request = resolveAttack(AttackCalculator.planAttack(
                        new Placement(attacker, origin),
                        new Placement(defender, (tileMap.tileById(
                                Integer.valueOf(defender.getSprite().getIndex())))), AttackType.GROUND_ATTACK));
            }
        }

        return request;
    }

    /**
     * Main tap logic. The selection state and the content of the tapped tile decide between
     * attacking, moving, reselecting or clearing. Every branch either returns or ends in
     * clearSelectedUnit at the bottom of the selected branch.
     */
    private void handleTileTap(Tile tile) {
        if (tile == null) {
            return;
        }
        // With a unit selected, an enemy on the tile means an attack attempt. Otherwise an own
        // unit is reselected, and an empty tile inside the range becomes a move target.
        if (hasSelectedUnit()) {

            // otherUnitsAt reads player 2's index. It is the same lookup hasUnitAt uses for
            // player2Army.
            List targets = this.movePlanner.otherUnitsAt(tile.getId());
            if (!(targets).isEmpty()) {
                // Taps are ignored on hidden enemies, when the selected unit has no attacks left,
                // and for artillery that has already spent any move points.
                if (!((Unit) targets.get(0)).isVisible() || selectedUnit.getAttacksLeft() <= 0
                        || UnitType.ARTILLERY.equals(selectedUnit.getKind())
                        && selectedUnit.getMovesLeft() != selectedUnit.getMovePoints()) {
                    return;
                }
                if (!UnitType.AIRCRAFT.equals(selectedUnit.getKind())) {
                    // A ground unit with no moves left cannot attack an enemy here at all; the tap
                    // is simply ignored.
                    if (selectedUnit.getMovesLeft() > 0) {
                        Tile origin = tileMap.tileById(movePlanner.tileOf(selectedUnit));
                        // If the enemy is on a neighbouring tile, the unit attacks from where it
                        // stands without moving.
                        if (origin.getNeighbors().contains(tile.getId())) {
                            if (((Unit) targets.get(0)).getSprite() != null && ((Unit) targets.get(0)).getSprite().isDestroyed()) {
                                return;
                            }
                            applyCommand(resolveAttack(AttackCalculator.planAttack(
                                    new Placement(selectedUnit, origin),
                                    new Placement((Unit) targets.get(0), tile),
                                    AttackType.GROUND_ATTACK)));
                            // resolveAttack may already have cleared selectedUnit when the
                            // attacker's strength fell to zero, hence the null check. Otherwise
                            // the selection is redrawn from the same origin to show the spent
                            // moves.
                            movePlanner.rebuildUnitIndex(player1Army.getUnits());
                            if (selectedUnit != null) {
                                selectUnit(selectedUnit, origin);
                                refreshUnitInfo(selectedUnit);
                            }
                            return;
                        }
                        // For an enemy further away, the tapped tile must match one of the attack
                        // slots of the current move range.
                        UnitGroup moves = movePlanner.getMoves(selectedUnit, origin);
                        Slot targetSlot = null;
                        for (Iterator iterator = moves.getSlots().iterator(); iterator.hasNext(); ) {
                            Slot slot = (Slot) iterator.next();
                            if (tile.getId() == slot.getIndex().intValue()) {
                                targetSlot = slot;
                                break;
                            }
                        }

                        if (targetSlot != null) {
                            // An artillery slot is fired at range from the current tile, using the
                            // plan already stored in the slot.
                            if (AttackType.ARTILLERY_ATTACK.equals(targetSlot.getPlan().getAttackType())) {
                                applyCommand(resolveAttack(targetSlot.getPlan()));
                                movePlanner.rebuildUnitIndex(player1Army.getUnits());
                                if (selectedUnit != null) {
                                    selectUnit(selectedUnit, origin);
                                    refreshUnitInfo(selectedUnit);
                                }
                                return;
                            }

                            // The unit's own tile is added to the allowed tiles so the path search
                            // can end there.
                            moves.getTiles().add(Integer.valueOf(origin.getId()));
                            List path = this.movePlanner.findPathFiltered(selectedUnit, origin, tile, moves.getTiles());

                            // The path runs from the target's tile back to the unit's own tile;
                            // both ends are dropped so the unit stops next to the target.
                            // Example: path of 4 tiles gives subList(1, 3), the two middle tiles;
                            // a path of 2 keeps only the own tile, which moveAlongPath skips.
                            int size = path.size() == 2 ? 2 : path.size() - 1;
                            movePlayerUnit(selectedUnit, path.subList(1, size), (Unit) targets.get(0));
                            return;
                        }
                        // An enemy that is neither adjacent nor in an attack slot cannot be
                        // reached, so the selection is dropped.
                        clearSelectedUnit();
                        return;
                    }
                    return;
                }
                // Aircraft attack any tapped enemy tile without moving; anti-aircraft and destroyed
                // targets are rejected inside airAttack.
                airAttack(selectedUnit, (Unit) targets.get(0), tile, this.player2Army);
                // After an air strike the selection, the bottom menu and the airstrike markers are
                // cleared; execution then also reaches the clearSelectedUnit below.
                clearSelectionView();
            } else {
                List ownUnits = movePlanner.unitsAt(tile.getId());
                if (!ownUnits.isEmpty()) {
                    // Tapping an own unit while the aircraft is selected first closes the
                    // airstrike view, then selects the ground unit.
                    if (isSelectedAircraft()) {
                        clearSelectionView();
                    }
                    showUnitInfo((Unit) ownUnits.get(0));
                    selectUnit((Unit) ownUnits.get(0), tile);
                    return;
                }
                // With the aircraft selected, taps on empty tiles do nothing, so the airstrike
                // view stays open.
                if (isSelectedAircraft()) {
                    return;
                }
                Tile origin = tileMap.tileById(movePlanner.tileOf(selectedUnit));

                List members = movePlanner.getMoves(selectedUnit, origin).getTiles();

                // An empty tile inside the range is a plain move with no follow-up attack. If the
                // unit cannot pay the first step, nothing moves.
                if ((members).contains(tile.getId())) {
                    List path = this.movePlanner.findPathFiltered(selectedUnit, origin, tile, members);
                    movePlayerUnit(selectedUnit, path, null);
                    return;
                }
            }
            // Reached after an air strike and after a tap on an empty tile outside the range.
            clearSelectedUnit();
        } else {
            // With nothing selected, only a tap on an own unit does anything: it shows the unit's
            // info and its range.
            List ownUnits = movePlanner.unitsAt(tile.getId());
            if (!ownUnits.isEmpty()) {
                showUnitInfo((Unit) ownUnits.get(0));
                selectUnit((Unit) ownUnits.get(0), tile);
            }
        }
    }

    /**
     * Looks at each neighbour of the tile in the defending army's index, checking only the first
     * unit there. The first anti-aircraft unit found lowers the odds once and stops the loop, so
     * three anti-aircraft neighbours still cost just one column.
     */
    private void applyAntiAirCover(Tile tile, UnitState state, LevelState defendingArmy) {
        Tile center = tileMap.tileById(Integer.valueOf(tile.getId()));
        for (Iterator iterator = (center.getNeighbors()).iterator(); iterator.hasNext(); ) {

            Integer id = (Integer) iterator.next();
            List units;
            if (player1Army == defendingArmy) {
                units = movePlanner.unitsAt(id.intValue());
            } else {
                units = movePlanner.otherUnitsAt(id.intValue());
            }
            if (units.isEmpty()) {
                continue;
            }
            if (unitClassifier.hasAntiAirGun((Unit) units.get(0))) {
                state.lowerOdds();
                break;
            }
        }
    }

    /**
     * Counters are reset before placing. placeUnit may still queue a unit as a parachute drop or
     * keep it aside as the army's aircraft instead of putting it on the map.
     */
    private void placeCampaignUnits(LevelState army) {

        Map templates = database.getUnitTypes();
        // Campaign units are loaded for every level from 0 up to and including the save's level.
        for (int level = 0, size = battleData.getLevel() + 1; level < size; level++) {
            for (Iterator iterator = database.loadCampaignUnits(battleData.getName(), army,
                    battleData.getTurn(), battleData.getId(), level, templates).iterator();
                 iterator.hasNext(); ) {
                IndexedPosition position = (IndexedPosition) iterator.next();
                position.getUnit().resetCounters();
                placeUnit(army, position.getUnit(), position.getIndex());
            }
        }
    }

    /**
     * The tile is taken as the unit's current tile. The move range and attack slots are computed
     * from it, so passing a stale tile shows a wrong range.
     */
    private void selectUnit(Unit unit, Tile tile) {
        // A unit whose sprite is destroyed is never selected; a null unit is accepted here.
        if (unit == null || unit.getSprite() == null || !unit.getSprite().isDestroyed()) {
            selectedUnit = unit;

            UnitGroup moves = movePlanner.getMoves(selectedUnit, tile);
            battleView.showMoveRange(Integer.valueOf(tile.getId()), moves.getTiles());
            battleView.showAttackTargets(moves.getSlots());

        }
    }

    /**
     * An empty list adds nothing, because the update part of the loop runs only after a pass
     * through the body.
     */
    private static void assignTargets(List targets, LevelState holder, LevelState army) {
        UnitStats target = null;
        // Every target gets the holder's player number and is added to the army's target list;
        // the add runs in the loop update, after each target is set.
        for (Iterator iterator = targets.iterator(); iterator.hasNext(); army.getTargets().add(target)) {
            target = (UnitStats) iterator.next();
            target.setHolder(holder.getPlayerNumber());
        }
    }

    /**
     * Walks the unit along the path until its remaining moves cannot pay the next step, then
     * animates the walk. Returns true only if at least one step was taken. A tile equal to the
     * sprite's current index is skipped, which is why a two-tile path from handleTileTap leads to
     * no move.
     */
    private boolean moveAlongPath(Unit unit, List path, Unit nextTarget, boolean startsNextToEnemy) {
        Tile origin = tileMap.tileById(Integer.valueOf(unit.getSprite().getIndex()));
        List steps = new ArrayList();
        // The list is reversed in place, so a caller that passed a subList also sees its backing
        // path reordered.
        Collections.reverse(path);

        for (Iterator iterator = path.iterator(); iterator.hasNext(); ) {
            Integer tileIndex = (Integer) iterator.next();
            if (unit.getSprite().getIndex() == tileIndex.intValue()) {
                continue;
            }

            Tile destination = tileMap.tileById(tileIndex);

            // Example: with 3 moves left and step costs 1, 2 and 1, the unit takes the first two
            // steps, provided takeStep spends the cost. The third step fails the check below
            // because no moves remain.
            int moveCost = movePlanner.movementCost(unit, origin, destination);
            // A unit that starts next to an enemy pays all its move points for a step, so it takes
            // at most one step.
            if (startsNextToEnemy) {
                moveCost = unit.getMovePoints();
            }
            if (unit.getMovesLeft() < moveCost) {
                break;
            }
            unit.takeStep(moveCost);
            steps.add(tileIndex);
            origin = destination;
        }
        boolean moved;
        if (!steps.isEmpty() && steps.size() > 0) {
            // Move sounds play only for player 1 units or visible enemies. Tanks and artillery get
            // their own sounds, and infantry sounds depend on truck or cavalry equipment.
            if (unit != null && (isPlayer1Unit(unit) || unit.isVisible())) {
                if (UnitType.INFANTRY.equals(unit.getKind())) {
                    if (unitClassifier.hasTruck(unit)) {
                        soundPlayer.playSound(ActionType.TRUCK_MOVE);
                    } else if (unitClassifier.hasCavalry(unit)) {
                        soundPlayer.playSound(ActionType.CAVALERY_MOVE);
                    } else {
                        soundPlayer.playSound(ActionType.INFANTRY_MOVE);
                    }
                } else if (UnitType.TANK.equals(unit.getKind())) {
                    soundPlayer.playSound(ActionType.TRACKED_MOVE);
                } else if (UnitType.ARTILLERY.equals(unit.getKind())) {
                    soundPlayer.playSound(ActionType.TRUCK_MOVE);
                }
            }
            // Any successful move ends fortification, including a move that only leads into an
            // attack.
            clearFortified(unit);

            // A unit out of fuel gets a fuel pictogram given the number 101. resupplyUnit looks it
            // up by the same number to remove it.
            if (unit != null && unit.getSprite() != null && unit.getFuel() <= 0) {
                org.andengine.c.e.e fuelIcon = unitTextures.createPictogramSprite("fuel");
                fuelIcon.a_(54F, 2.0F);
                fuelIcon.b(101);
                unit.getSprite().b(fuelIcon);
            }

            addMovedMarker(unit);
            // The start tile is read before the sprite index is set to the end tile below, so the
            // animation begins where the unit actually was.
            Tile start = tileMap.tileById(Integer.valueOf(unit.getSprite().getIndex()));
            Tile end = tileMap.tileById((Integer) steps.get(steps.size() - 1));
            org.andengine.c.a.e modifier = UnitTextures.createPath(Integer.valueOf(start.getId()), steps, tileMap);
            MoveRequest result;

            // The sprite index is set to the end tile before resolving the follow-up attack, and
            // the unit index of that side is rebuilt before and after, because the attack may
            // remove units.
            if (player1Army.getUnits().contains(selectedUnit)) {
                unit.getSprite().setIndex(end.getId());
                movePlanner.rebuildUnitIndex(player1Army.getUnits());
                result = resolveGroundAttack(unit, end, nextTarget);
                movePlanner.rebuildUnitIndex(player1Army.getUnits());
                selectUnit(unit, end);
                refreshUnitInfo(unit);
                actionPending = false;
            } else {
                unit.getSprite().setIndex(end.getId());
                movePlanner.rebuildOtherUnitIndex(player2Army.getUnits());
                result = resolveGroundAttack(unit, end, nextTarget);
                movePlanner.rebuildOtherUnitIndex(player2Army.getUnits());
            }
            // The follow-up attack's result, possibly null, is passed on to the listener that runs
            // once the move animation ends.
            modifier.a(new ResolveListener(this, result));
            unit.getSprite().a(modifier);
            moved = true;
        } else {
            moved = false;
        }
        return moved;
    }

    /**
     * Overlays that need their own taps (minimap, unit list, exit dialog, unit stats) enable the
     * game input control when opened. Their close methods disable it again.
     */
    private void disableInput() {
        unitTextures.getGame().getInputControl().disable();
    }

    private void enableInput() {
        unitTextures.getGame().getInputControl().enable();
    }

    /**
     * Returns true if a unit is currently selected.
     *
     * @return boolean
     */
    private boolean hasSelectedUnit() {
        return selectedUnit != null;
    }

    /**
     * The two touch callbacks treat a pending action and a running load or playback alike.
     */
    private boolean isInputBlocked() {
        return actionPending || transitioning;
    }

    /**
     * A player 1 unit counts as starting next to an enemy when player 2 units threaten its tile,
     * which limits it to one step.
     */
    private boolean movePlayerUnit(Unit unit, List path, Unit target) {
        return moveAlongPath(unit, path, target, movePlanner.isOtherThreatened(unit.getSprite().getIndex()));
    }

    /**
     * Only player 1 units that have spent move points get the marker. The sprite must not already
     * hold a child with number 103, which keeps it to one marker; clearMovedMarker removes that
     * child.
     */
    private void addMovedMarker(Unit unit) {
        if ((unit) != null && (unit).getSprite() != null && isPlayer1Unit(unit) && (unit).getSprite().c(103) == null && (unit).getMovePoints() != (unit).getMovesLeft()) {
            unit.getSprite().b(this.unitTextures.createMovedSprite());
        }
    }

    private void refreshUnitInfo(Unit unit) {
        battleView.fillUnitInfo(unit);
    }

    /**
     * Clearing the fortified state also drops the fortification icon from child slot 100.
     */
    private void clearFortified(Unit unit) {
        if (unit.isFortified()) {
            unit.setFortified(false);
            unit.getSprite().e(100);
        }
    }

    /**
     * Removes the unit from whichever army lists it, removes its sprite and rebuilds that side's
     * index. A unit in neither army is left alone.
     */
    private void removeDestroyedUnit(Unit unit) {
        if (player1Army.getUnits().contains(unit)) {

            player1Army.getUnits().remove(unit);
            unitTextures.removeEntity(unit.getSprite());
            movePlanner.rebuildUnitIndex(player1Army.getUnits());
        } else if (player2Army.getUnits().contains(unit)) {
            player2Army.getUnits().remove(unit);
            unitTextures.removeEntity(unit.getSprite());
            movePlanner.rebuildOtherUnitIndex(player2Army.getUnits());
        }
    }

    private boolean isPlayer1Unit(Unit unit) {
        return unit != null && player1Army.getUnits().contains(unit);
    }

    /**
     * Any unit not in player 1's list is counted as an enemy destroyed, so the loss counters
     * assume every unit belongs to one of the two armies.
     */
    private void countUnitLoss(Unit unit) {
        if (isPlayer1Unit(unit)) {
            battleData.getStatistics().setUnitsLost(battleData.getStatistics().getUnitsLost() + 1);
        } else {
            battleData.getStatistics().setUnitsDestroyed(battleData.getStatistics().getUnitsDestroyed() + 1);
        }
    }

    /**
     * Tanks and any other kind fall through to the generic attack sound. A null attacker plays
     * nothing.
     */
    private void playAttackSound(Unit attacker) {
        if (attacker != null) {
            if (UnitType.AIRCRAFT.equals(attacker.getKind())) {
                soundPlayer.playSound(ActionType.AIR_ATTACK);
            } else if (UnitType.INFANTRY.equals(attacker.getKind())) {
                soundPlayer.playSound(ActionType.GUN_ATTACK);
            } else if (UnitType.ARTILLERY.equals(attacker.getKind())) {
                soundPlayer.playSound(ActionType.ARTILLERY_ATTACK);
            } else {
                soundPlayer.playSound(ActionType.ATTACK);
            }
        }
    }

    public final boolean isFlyingWeather() {
        boolean flyingWeather = false;
        // Aircraft fly only when the weather rating is above 1 (good or very good).
        if ((actionQueue).getWeather() > 1) {
            flyingWeather = true;
        }
        return flyingWeather;
    }

    public final String getDay() {
        return actionQueue.getDay();
    }

    public final String getTurnText() {
        return actionQueue.getTurnText();
    }

    public final int getScore() {
        return actionQueue.getScore();
    }

    /**
     * lockInput and unlockInput drive actionPending, and lockPlayback and unlockPlayback drive
     * transitioning. Either flag set makes both touch callbacks ignore taps.
     */
    public final void lockInput() {
        actionPending = true;
    }

    public final void unlockInput() {
        actionPending = false;

    }

    public final void lockPlayback() {
        transitioning = true;
    }

    public final void unlockPlayback() {
        transitioning = false;
    }

    /**
     * Sets the turn controller's phase to 1 when an action finishes. It needs loadBattle to have
     * created the controller.
     */
    public final void endAction() {

        this.turnController.setPhase(1);
    }

    public final boolean hasUnitsToDrop() {
        // Units waiting to drop count only while no unit is selected.
        return !actionQueue.getDrops().isEmpty() && !hasSelectedUnit();
    }

    public final GameDatabase getDatabase() {
        return database;
    }

    public final UnitTextures getUnitTextures() {
        return unitTextures;
    }

    public final TileMap getTileMap() {
        return tileMap;
    }

    public final MovePlanner getMovePlanner() {
        return movePlanner;
    }

    public final LevelState getPlayer1Army() {
        return player1Army;
    }

    public final LevelState getPlayer2Army() {
        return player2Army;
    }

    public final PauseHandler getTurnInfoInput() {
        return turnInfoInput;
    }

    public final TipHandler getTipInput() {
        return tipInput;
    }

    public final MapMenuHandler getBottomMenuInput() {
        return bottomMenuInput;
    }

    public final ReadyHandler getResultInput() {
        return resultInput;
    }

    public final ActionHandler getUnitStatsInput() {
        return unitStatsInput;
    }

    public final HoldHandler getMinimapInput() {
        return minimapInput;
    }

    public final MapInfo getBattleData() {
        return battleData;
    }

    public final CampaignCalendar getCalendar() {
        return calendar;
    }

    public final DamageCalculator getBonusCalculator() {
        return bonusCalculator;
    }

    public final int getMapWidth() {
        return mapWidth;
    }

    /**
     * Applies one resolved attack: both sides lose strength from the result, labels in slot 102
     * are rebuilt, and units at zero or below are counted as losses and their sprites marked
     * destroyed.
     */
    public final MoveRequest resolveAttack(UnitState state) {
        MoveRequest effect = combatResolver.resolve(state);
        Unit attacker = state.getAttacker().getUnit();
        IndexedSprite attackerSprite = attacker.getSprite();
        Unit defender = state.getDefender().getUnit();

        IndexedSprite defenderSprite = defender.getSprite();


        playAttackSound(attacker);
        attacker.registerAttack();

        // If registerAttack leaves attacks remaining, one move point is spent when any remain, so
        // a unit with 3 moves keeps 2 and can still act. With no attacks left, all remaining moves
        // are spent.
        if (attacker.getAttacksLeft() > 0) {
            attacker.useMovePoints(attacker.getMovesLeft() > 0 ? 1 : attacker.getMovesLeft());
            clearFortified(attacker);
        } else {
            attacker.useMovePoints(attacker.getMovesLeft());
            clearFortified(attacker);
        }
        // Both losses are applied before any check, so attacker and defender can be destroyed by
        // the same attack.
        attacker.setStrength(attacker.getStrength() - effect.getAttackerLoss());
        defender.setStrength(defender.getStrength() - effect.getDefenderLoss());


        defender.registerDefense();

        // An attacker without a sprite, such as an aircraft, still loses strength, but it gets no
        // label, no destroyed mark and is not counted as a loss.
        if (attackerSprite != null) {
            if (attacker.getStrength() <= 0) {
                // The selection is cleared first so callers see a null selectedUnit and skip
                // redrawing a dead unit's range.
                if (selectedUnit == attacker) {
                    clearSelectedUnit();
                }
                countUnitLoss(attacker);
                attacker.getSprite().markDestroyed();

            } else {
                attackerSprite.e(102);
                b_2 label = textFactory.createSansText("" + attacker.getStrength());
                label.a_(0.0F, (attackerSprite.C() - label.C()));
                label.b(102);
                attackerSprite.b(label);
            }
        }

        // The defender is assumed to have a sprite here; both branches use it.
        if (defender.getStrength() <= 0) {
            countUnitLoss(defender);
            defender.getSprite().markDestroyed();
        } else {
            defenderSprite.e(102);
            b_2 label = textFactory.createSansText("" + defender.getStrength());
            label.a_(0.0F, (defenderSprite.C() - label.C()));
            label.b(102);
            defenderSprite.b(label);
        }


        // Runs after the move points are spent above, so an attacker that had not moved before the
        // attack now gets the moved marker.
        addMovedMarker(attacker);
        return effect;

    }

    public final AnimationSpec findCampaignMap(String mapName) {
        return database.getCampaignMap(mapName);
    }

    /**
     * Runs the after-effects registered by loadBattle in their order: random step, target
     * resolution, finish step, then save.
     */
    public final void runTurnSteps() {
        this.actionQueue.applyAfterEffects(this);

    }

    /**
     * A null result means no attack took place, so the action ends at once without an explosion.
     */
    public final void applyCommand(MoveRequest request) {
        if (request != null) {
            showCombatResult(request);
        } else {
            endAction();
        }
    }

    /**
     * Order matters here. The map and planner must exist before targets and units are placed,
     * units must be placed before the turn controller and the turn-start effects run, and the
     * first unit must exist for the final selection.
     */
    public final void loadBattle(MapInfo mapData) {


        // Input stays blocked until the end of the method, so taps during loading are swallowed.
        transitioning = true;
        this.unitTextures.getGame().getInputControl().setEnabled(false);
        AnimationSpec animationspec = findCampaignMap(mapData.getName());
        this.mapWidth = animationspec.getColumns();
        this.mapHeight = animationspec.getRows();
        // Grid sizes are the products of scaleX and scaleY, and of offsetX and tileHeight.
        this.gridWidth = (animationspec.getScaleX() * animationspec.getScaleY());
        this.gridHeight = (animationspec.getOffsetX() * animationspec.getTileHeight());
        RawFileReader reader = new RawFileReader((this.unitTextures.getGame().getResources()));
        this.tileMap = new TileMap(animationspec, (this.unitTextures.getGame().getResources()));
        // The raw map file is looked up under the map name in lower case.
        this.tileMap.loadMap(reader.readRaw((mapData.getName().toLowerCase())));
        this.battleView.initMapRenderer();
        this.movePlanner = new MovePlanner(this.tileMap);
        this.unitTypes = this.database.getUnitTypes();
        this.unitTextures.loadUnitTextures(this.unitTypes, (int) animationspec.getUnitImageSize());
        battleData = mapData;

        // The queue is loaded from the map data first. The turn-start effects are then added in
        // this order and run together by applyEffects below.
        this.actionQueue.load(mapData);
        this.actionQueue.addEffect(new NewTurnStep());
        this.actionQueue.addEffect(new SpawnStep(this));
        this.actionQueue.addEffect(new ArrivalStep(this));
        this.actionQueue.addEffect(new CollectStep());
        this.actionQueue.addEffect(new CountdownStep(this.unitTextures.getGame().getInputControl()));
        int defaults = this.battleData.getCompleted();
        int turn;

        // A fresh copy of the map, or a save with no turn ended yet, takes the map's default
        // targets of turn 0; a saved turn reloads its own targets.
        if (this.battleData.getCompleted() > 0 || this.battleData.getTurn() == 0) {
            turn = 0;
            defaults = 1;
        } else {
            turn = this.battleData.getTurn();
        }

        // turn and defaults pick which target set the database returns. Both armies use the same
        // pair.
        List player1Targets = this.database.loadTargets(this.player1Army, this.battleData.getName(), turn, defaults);
        List player2Targets = this.database.loadTargets(this.player2Army, this.battleData.getName(), turn, defaults);

        // Each side's targets get the opponent's player number as holder and are stored on that
        // side.
        assignTargets(player1Targets, this.player2Army, this.player1Army);
        assignTargets(player2Targets, this.player1Army, this.player2Army);
        this.allTargets = new ArrayList();
        this.allTargets.addAll(this.player1Army.getTargets());
        this.allTargets.addAll(this.player2Army.getTargets());
        // Runs only after allTargets holds both sides, because the planner and the view get that
        // combined list.
        this.refreshTargetMarkers();
        this.actionQueue.addAfterEffect(new RandomStep());
        this.actionQueue.addAfterEffect(new ResolveStep(player1Targets, player2Targets));
        this.actionQueue.addAfterEffect(new FinishStep());
        this.actionQueue.addAfterEffect(new SaveTurnStep());

        this.placeCampaignUnits(this.player1Army);
        this.placeCampaignUnits(this.player2Army);
        this.turnController = new GameScene(this);

        // Turn-start effects such as spawning and arrivals run only after both armies are on the
        // map and the turn controller exists.
        this.actionQueue.applyEffects(this);
        Unit unit = this.player1Army.getUnits().get(0);

        if (unit != null && unit.getSprite() != null) {
            float unitX = unit.getSprite().l();
            float unitY = unit.getSprite().m();
            // centre on the 720x480 screen page that holds the first unit
            this.battleView.centerOn(((int) (unitX / 720.0F) * 2 + 1) * 360, ((int) (unitY / 480.0F) * 2 + 1) * 240);
        }


        // With nothing selected yet, this tap on the first unit's own tile selects it and shows
        // its info. transitioning does not block it because the call skips the touch callbacks.
        this.handleTileTap(this.tileMap.tileById(Integer.valueOf(unit.getSprite().getIndex())));
        transitioning = false;

    }

    /**
     * Shows where a queued parachute unit may land: the unit's move range computed from its drop
     * tile. The drop tile itself is left out when either army holds it.
     */
    public final void showDropTiles(IndexedPosition drop) {
        battleView.hideDropChoices();
        Tile target = tileMap.tileById(Integer.valueOf(drop.getIndex()));
        UnitGroup group = movePlanner.getMoves(drop.getUnit(), target);
        List members = group.getTiles();


        if (hasUnitAt(player1Army, drop.getIndex()) || hasUnitAt(player2Army, drop.getIndex())) {
            // An Integer argument picks remove(Object), which removes that tile id from the list
            // rather than the element at that position.
            members.remove(new Integer(drop.getIndex()));
        }

        battleView.showDropTargets(group.getTiles());
        unitListInput.setDropTargets(members);
        float center[] = tileMap.tileCenter(drop.getIndex());
        battleView.centerOn((int) center[0], (int) center[1]);
    }

    /**
     * Lands a queued parachute unit: the PARACHUTE mod is removed so placeUnit will not queue it
     * again; an enemy-held tile only plays an attack sound and the unit is dropped from the queue
     * either way.
     */
    public final void landDrop(IndexedPosition drop, Tile tile) {
        Unit dropped = drop.getUnit();
        if (dropped.getMods() != null) {
            Action parachute = null;
            for (Iterator iterator = (dropped.getMods()).iterator(); iterator.hasNext(); ) {
                Action action = (Action) iterator.next();
                if ("PARACHUTE".equals(action.getLabel())) {
                    parachute = action;
                    break;
                }
            }

            if (parachute != null) {
                dropped.getMods().remove(parachute);
            }
        }
        actionQueue.removeDrop(drop);

        // Only player 2's index is checked. A tile held by player 1 is not refused here.
        if (!hasUnitAt(player2Army, tile.getId())) {
            placeUnit(player1Army, drop.getUnit(), tile.getId());
            drop.getUnit().land();

            soundPlayer.playSound(ActionType.AIRPLANE);

        } else {
            playAttackSound(getUnitAt(player2Army, tile.getId()));
        }
    }

    /**
     * Aircraft are kept aside by the army and get no map sprite. Ground units with the PARACHUTE
     * mod are queued for dropping instead of placed.
     */
    public final void placeUnit(LevelState army, Unit unit, int index) {
        // Aircraft skip all sprite work and are stored on the army. A parachute unit returns
        // before it gets a sprite, army membership or an index entry.
        if (!UnitType.AIRCRAFT.equals(unit.getKind())) {
            boolean parachute = false;
            for (Iterator iterator = unit.getMods().iterator(); iterator.hasNext(); ) {
                if ("PARACHUTE".equals(((Action) iterator.next()).getLabel())) {
                    parachute = true;
                    break;
                }
            }

            if (parachute) {

                actionQueue.addDrop(new IndexedPosition(unit, index));
                return;
            }

            float center[] = tileMap.tileCenter(index);
            IndexedSprite unitSprite = unitTextures.createUnitSprite(unit.getName());
            // The sprite is set 13 by 7 units from the tile centre. Its index records the tile so
            // later lookups can find the unit's tile from its sprite.
            unitSprite.a_(center[0] + 13F, center[1] + 7F);
            unitSprite.setIndex(index);
            unit.setSprite(unitSprite);
            // The strength label sits at the sprite's bottom left. resolveAttack and reinforceUnit
            // rebuild it the same way when strength changes.
            b_2 label = textFactory.createSansText("" + unit.getStrength());
            label.a_(0.0F, unitSprite.C() - label.C());
            label.b(102);
            unitSprite.b(label);
            if (unit.getExperience() > 0) {
                org.andengine.c.e.e badge = unitTextures.createPlayerSprite(army);
                badge.a_(54F, 54F);
                unitSprite.b(badge);
            }

            if (unit.isFortified()) {
                battleView.addFortificationIcon(unit);
            }

            // The unit joins the army list and the planner's index only after its sprite is set,
            // because index rebuilds read sprite positions.
            army.getUnits().add(unit);
            movePlanner.addUnit(army, index, unit);
            battleView.addEntity(unitSprite);
            return;
        }
        army.setAircraft(unit);
    }

    public final void setBattleView(BattleScene battleScene) {
        battleView = battleScene;
    }

    public final void showTurnStart(GameState state) {
        turnInfoInput.setEnabled(true);
        battleView.showTurnInfo(state);
    }

    /**
     * Removes the marker that addMovedMarker added, both from the sprite and from the scene. Units
     * without a sprite or marker are left unchanged.
     */
    public final void clearMovedMarker(Unit unit) {
        if (unit != null && unit.getSprite() != null) {
            c_2 marker = unit.getSprite().c(103);
            if (marker != null) {
                unit.getSprite().e(103);
                unitTextures.removeEntity(marker);
            }
        }
    }

    /**
     * The attacker gets no tile, so the attack is planned only from the target's side. The
     * defending side's index is rebuilt afterwards; any other army value rebuilds player 2's
     * index.
     */
    public final void airAttack(Unit attacker, Unit target, Tile tile, LevelState defendingArmy) {
        // Anti-aircraft targets and destroyed targets cannot be hit from the air.
        if (!unitClassifier.hasAntiAirGun(target) && (target.getSprite() == null || !target.getSprite().isDestroyed())) {
            UnitState plan = AttackCalculator.planAttack(new Placement(attacker, null), new Placement(target, tile), AttackType.AIR_ATTACK);
            // The odds drop one column when any neighbouring tile holds an anti-aircraft
            // unit of the defending army.
            applyAntiAirCover(tile, plan, defendingArmy);

            applyCommand(resolveAttack(plan));
            if (player1Army == defendingArmy) {
                movePlanner.rebuildUnitIndex(player1Army.getUnits());
            } else {
                movePlanner.rebuildOtherUnitIndex(player2Army.getUnits());
            }
        }
    }

    public final void registerUpdateHandler(org.andengine.b.b.c handler) {
        battleView.getScene().a(handler);
    }

    /**
     * Runs once the explosion of a shown attack ends. Destroyed units are removed only now, so
     * they stay visible until the explosion animation finishes.
     */
    public final void completeAttack(org.andengine.c.e.a_2 explosion, MoveRequest result) {
        battleView.removeExplosion(explosion);

        // Units destroyed during the attack are removed from their army and the map after the
        // animation.
        if (result.getAttacker() != null) {
            if (result.getAttacker().getSprite() != null && result.getAttacker().getSprite().isDestroyed()) {
                removeDestroyedUnit(result.getAttacker());
            }
        }
        if (result.getDefender() != null && result.getDefender().getSprite().isDestroyed()) {
            removeDestroyedUnit(result.getDefender());
        }

        // A pending result makes the defender retreat one step, to the second tile of its move
        // range; the action ends only when no step follows, otherwise the continue listener takes
        // over.
        if (result.isPending()) {
            boolean retreating = false;
            Unit defender = result.getDefender();
            if (defender != null) {
                clearFortified(defender);
                Tile origin = tileMap.tileById(Integer.valueOf(defender.getSprite().getIndex()));
                UnitGroup moves;
                if (isPlayer1Unit(defender)) {
                    moves = movePlanner.getMoves(defender, origin);
                } else {
                    moves = movePlanner.getOtherMoves(defender, origin);
                }
                // The retreat needs at least two range tiles. A defender with no room to retreat
                // just ends the action below.
                if (moves != null && moves.getTiles().size() > 1) {
                    Tile destination = tileMap.tileById((Integer) moves.getTiles().get(1));
                    List retreatPath;
                    if (isPlayer1Unit(defender)) {
                        retreatPath = movePlanner.findPathFiltered(defender, origin, destination, moves.getTiles());
                        // The sprite index moves to the retreat tile before the animation, and the
                        // side's index is rebuilt, so later lookups see the new position at once.
                        defender.getSprite().setIndex(((Integer) moves.getTiles().get(1)).intValue());
                        movePlanner.rebuildUnitIndex(player1Army.getUnits());
                    } else {
                        retreatPath = movePlanner.findOtherPath(defender, origin, destination, moves.getTiles());

                        defender.getSprite().setIndex(((Integer) moves.getTiles().get(1)).intValue());
                        movePlanner.rebuildOtherUnitIndex(player2Army.getUnits());
                    }

                    if (retreatPath != null && !retreatPath.isEmpty()) {
                        Collections.reverse(retreatPath);
                        org.andengine.c.a.e modifier = UnitTextures.createPath(Integer.valueOf(origin.getId()), retreatPath, tileMap);
                        modifier.a(new ContinueListener(this));
                        defender.getSprite().a(modifier);
                        retreating = true;
                    }
                }
            }

            // When no retreat animation follows, the action ends here. actionPending is not
            // cleared in this branch, unlike the one below; finishRetreat clears it.
            if (!retreating) {
                endAction();
            }

        } else {
            endAction();
            actionPending = false;
        }

    }

    /**
     * A tile is free only when neither side's index has a unit on it.
     */
    public final boolean isTileFree(int tileIndex) {
        return !hasUnitAt(player1Army, tileIndex) && !hasUnitAt(player2Army, tileIndex);
    }

    /**
     * Any army other than the two battle armies reports no unit.
     */
    public final boolean hasUnitAt(LevelState levelState, int index) {
        boolean occupied = false;

        if (levelState.equals(player1Army)) {
            occupied = !movePlanner.unitsAt(index).isEmpty();
        } else if (levelState.equals(player2Army) && !movePlanner.otherUnitsAt(index).isEmpty()) {
            occupied = true;
        }
        return occupied;
    }

    /**
     * Entry point for player 2 moves. The unit counts as starting next to an enemy when player 1
     * units threaten its tile.
     */
    public final boolean moveEnemyUnit(Unit unit, List path, Unit target) {
        return moveAlongPath(unit, path, target, movePlanner.isThreatened(unit.getSprite().getIndex()));
    }

    /**
     * Returns true when input is blocked, so the event is swallowed. If the event passes both
     * checks, the first enabled handler takes it; with no handler enabled the touch becomes a map
     * tap. Other events are not consumed.
     */
    @Override
    public final boolean a(org.andengine.c.c.e touchScene, org.andengine.input.a.a_2 event) {
        boolean consumed;
        if (isInputBlocked()) {
            consumed = true;
        } else {
            if (event.f() || event.g()) {
                Iterator iterator = inputHandlers.iterator();
                BaseTouchHandler handler;
                do {
                    if (!iterator.hasNext()) {
                        // actionPending is held for the length of the tap, so events arriving
                        // meanwhile are swallowed; it is cleared on both exits.
                        actionPending = true;
                        Tile tile = tileMap.tileAt(event.b(), event.c());
                        if (tile == null) {
                            actionPending = false;
                            return false;
                        }

                        handleTileTap(tile);
                        actionPending = false;
                        return true;
                    }
                    handler = (BaseTouchHandler) iterator.next();
                } while (!handler.isEnabled());

                return handler.a(touchScene, event);
            }
            consumed = false;
        }
        return consumed;
    }

    /**
     * Always returns true. Enabled handlers get the first chance in registration order. After
     * that, an area carrying a MenuAction as its user data triggers end turn or the bottom menu.
     */
    @Override
    public final boolean a(org.andengine.input.a.a_2 event, org.andengine.c.c.d area, float x, float y) {
        if (!isInputBlocked()) {
            if (event.f() || event.g()) {
                Iterator iterator = inputHandlers.iterator();
                while (iterator.hasNext()) {
                    BaseTouchHandler handler = (BaseTouchHandler) iterator.next();
                    if (handler.isEnabled() && handler.a(event, area, x, y)) {
                        return true;
                    }
                }
            }
            MenuAction action = null;
            if (area instanceof org.andengine.c.a_2) {
                Object userData = ((org.andengine.c.a_2) area).y();
                if (userData instanceof MenuAction) {
                    action = (MenuAction) userData;
                }
            }
            if (action != null) {

                // The end-turn handler and the enemy-move overlay are enabled only for the
                // duration of endTurn, which runs within this call.
                if (MenuAction.MAP_END_TURN.equals(action)) {
                    clearSelectedUnit();
                    endTurnInput.setEnabled(true);
                    battleView.showEnemyMove();
                    turnController.endTurn();
                    endTurnInput.setEnabled(false);
                    battleView.hideEnemyMove();
                } else if (MenuAction.MAP_SHOW_BOTTOM_MENU.equals(action)) {
                    // The bottom menu opens only if it is not already open. An open airstrike view
                    // is closed first.
                    if (!bottomMenuInput.isEnabled()) {
                        if (isSelectedAircraft()) {
                            clearSelectionView();
                        }
                        showBottomMenu();
                    }
                }
            }
        }
        return true;
    }


    public final int getMapHeight() {
        return mapHeight;
    }

    public final float getGridWidth() {
        return gridWidth;
    }

    public final float getGridHeight() {
        return gridHeight;
    }

    public final List<UnitStats> getAllTargets() {
        return allTargets;
    }

    /**
     * Returns the first unit on the tile from the matching side's index, or null for an empty tile
     * or any other army.
     */
    public final Unit getUnitAt(LevelState levelState, int index) {
        Unit unit = null;
        List units = null;
        if (levelState.equals(player1Army)) {
            units = movePlanner.unitsAt(index);
        }
        if (levelState.equals(player2Army)) {

            units = movePlanner.otherUnitsAt(index);

        }
        if (units != null && !units.isEmpty()) {
            unit = (Unit) units.get(0);
        }
        return unit;
    }

    /**
     * Builds one marker per target with the tile, the target and a holder label, then gives the
     * planner the same target list.
     */
    public final void refreshTargetMarkers() {
        List markers = new ArrayList();
        for (Iterator iterator = allTargets.iterator(); iterator.hasNext(); ) {
            UnitStats target = (UnitStats) iterator.next();
            Tile tile = tileMap.tileById(target.getPosition());
            String holder = "player1";
            // Labels default to player1 and become player2 when the target's holder is player 2;
            // with equal player numbers player2 wins.
            if (target.getHolder() == player1Army.getPlayerNumber()) {
                holder = "player1";
            }
            if (target.getHolder() == player2Army.getPlayerNumber()) {
                holder = "player2";
            }
            markers.add(new UnitDefinition(tile, target, holder));
        }

        this.movePlanner.setMapTargets(allTargets);
        battleView.showTargets(markers);
    }


    public final void setProgress(int percentage) {
        battleView.setProgress(percentage);
    }

    /**
     * The explosion is placed on the result's defender tile, and completeAttack follows once it
     * ends.
     */
    public final void showCombatResult(MoveRequest result) {
        battleView.showExplosion(tileMap.tileById(Integer.valueOf(result.getDefenderTile())), result);
    }

    public final void showBattleResult(GameState state) {
        resultInput.setEnabled(true);
        battleView.showResult(state);
    }

    public final void showUnitInfo(Unit unit) {
        battleView.showUnitInfo(unit);
    }

    public final void unregisterUpdateHandler(org.andengine.b.b.c handler) {
        battleView.getScene().b(handler);
    }

    /**
     * Rebuilds both sides' indexes from the current army lists, for code outside this class that
     * changed positions.
     */
    public final void rebuildUnitIndexes() {
        movePlanner.rebuildUnitIndex(player1Army.getUnits());
        movePlanner.rebuildOtherUnitIndex(player2Army.getUnits());
    }

    public final void fortifyUnit(Unit unit) {

        if (unit != null) {
            if (!UnitType.AIRCRAFT.equals(unit.getKind())) {
                // Only unmoved ground units can be fortified; it uses up all their moves.
                if (unit.getMovePoints() == unit.getMovesLeft()) {
                    unit.setFortified(true);
                    unit.useMovePoints(unit.getMovePoints());
                    battleView.addFortificationIcon(unit);
                }
            }
        }
    }

    /**
     * A tip opens right after the turn info closes, but only if tips were enabled when the
     * controller was built.
     */
    public final void hideTurnStart() {
        turnInfoInput.setEnabled(false);
        battleView.hideTurnInfo();
        if (this.tipsEnabled) {
            showTip();
        }
    }

    /**
     * True only for a unit with a sprite whose tile player 2 units threaten. Aircraft without a
     * sprite are never adjacent.
     */
    public final boolean isNextToPlayer2Unit(Unit unit) {
        return unit != null && unit.getSprite() != null && movePlanner.isOtherThreatened(unit.getSprite().getIndex());
    }

    public final void showTip() {
        tipInput.setEnabled(true);
        battleView.showTip(tipInput.buildTip());
    }

    /**
     * Mirror of isNextToPlayer2Unit: the check is against player 1 units.
     */
    public final boolean isNextToPlayer1Unit(Unit unit) {
        boolean adjacent = false;
        if (unit != null && unit.getSprite() != null) {

            adjacent = movePlanner.isThreatened(unit.getSprite().getIndex());
        }
        return adjacent;
    }

    /**
     * Uses the template of the same name loaded in loadBattle, not the unit's current strength.
     */
    public final int getBaseStrength(Unit unit) {
        return ((Unit) unitTypes.get(unit.getName())).getStrength();

    }

    public final void hideTip() {
        tipInput.setEnabled(false);
        battleView.hideTip();
    }

    /**
     * The action buttons are drawn for the current selection, which may be null.
     */
    public final void showBottomMenu() {
        bottomMenuInput.setEnabled(true);
        battleView.showActionButtons(selectedUnit);
    }

    public final void hideBottomMenu() {
        bottomMenuInput.setEnabled(false);
        battleView.hideActionButtons();
    }

    /**
     * The overlay close methods turn off their handler and disable the input control again.
     */
    public final void hideUnitStats() {
        unitStatsInput.setEnabled(false);
        disableInput();
        battleView.hideUnitStats();
    }

    public final void openMinimap() {
        hideBottomMenu();
        enableInput();
        battleView.buildMinimap();
        minimapInput.setEnabled(true);
    }

    public final void closeMinimap() {
        minimapInput.setEnabled(false);
        disableInput();
        battleView.removeMinimap();
    }

    public final void showUnitList() {

        hideBottomMenu();
        unitListInput.setEnabled(true);
        enableInput();
        battleView.showDropChoices(actionQueue.getDrops());
    }

    public final void closeUnitList() {
        unitListInput.setEnabled(false);
        unitListInput.clearSelection();
        disableInput();
        battleView.hideDropChoices();
    }

    public final void openExitDialog() {
        if (!exitDialogInput.isEnabled()) {
            exitDialogInput.setEnabled(true);
            enableInput();
            battleView.showExitMenu();
        }
    }

    public final void closeExitDialog() {
        exitDialogInput.setEnabled(false);
        disableInput();
        battleView.hideExitMenu();
    }

    /**
     * Lists every shown, non anti-aircraft enemy as an airstrike target for player 1's aircraft,
     * each with a preview whose odds drop a column next to anti-aircraft.
     */
    public final void openAttackPreview() {
        hideBottomMenu();
        battleView.clearAirstrikeTargets();
        if (player1Army.getAircraft() != null) {
            selectedUnit = player1Army.getAircraft();

            if (selectedUnit.getAttacksLeft() > 0) {
                Placement attackerPlacement = new Placement(player1Army.getAircraft(), null);
                // Each slot carries the target's tile index and a preview plan with the
                // anti-aircraft cover already applied.
                Set targets = new HashSet();
                for (Iterator iterator = (player2Army.getUnits()).iterator(); iterator.hasNext(); ) {
                    Unit unit = (Unit) iterator.next();
                    if (!unitClassifier.hasAntiAirGun(unit) && (unit.getSprite()).f()) {
                        Slot slot = new Slot();
                        slot.setIndex(Integer.valueOf(unit.getSprite().getIndex()));
                        slot.setPlan(AttackCalculator.planPreviewAttack(attackerPlacement, new Placement(unit, tileMap.tileById(slot.getIndex()))));
                        applyAntiAirCover(slot.getPlan().getDefender().getTile(), slot.getPlan(), player2Army);
                        targets.add(slot);
                    }
                }


                battleView.showAirstrikeTargets(selectedUnit.getAttacksLeft(), targets);

            }
        }
    }

    /**
     * Clears the selection, closes the bottom menu and removes any airstrike markers, so the map
     * is in its unselected state.
     */
    public final void clearSelectionView() {
        clearSelectedUnit();
        hideBottomMenu();
        battleView.clearAirstrikeTargets();
    }

    /**
     * Only an unmoved ground unit can resupply. Doing so removes its fuel pictogram, spends all
     * its moves and closes the selection and the menu.
     */
    public final void resupplyUnit() {
        if (selectedUnit != null) {
            if (!UnitType.AIRCRAFT.equals(selectedUnit.getKind())) {
                if (selectedUnit.getMovePoints() == selectedUnit.getMovesLeft()) {
                    selectedUnit.resupply();
                    Unit unit = selectedUnit;
                    if (unit != null && unit.getSprite() != null) {
                        c_2 fuelIcon = unit.getSprite().c(101);
                        if (fuelIcon != null) {
                            unitTextures.removeEntity(fuelIcon);
                        }
                    }
                    selectedUnit.useMovePoints(selectedUnit.getMovePoints());
                    clearSelectedUnit();
                    hideBottomMenu();
                }
            }
        }
    }

    /**
     * Aircraft have no stats panel. For ground units the panel takes input until hideUnitStats.
     */
    public final void showUnitStats() {
        if (selectedUnit != null) {
            if (!UnitType.AIRCRAFT.equals(selectedUnit.getKind())) {
                unitStatsInput.setEnabled(true);
                enableInput();
                battleView.showUnitStats(selectedUnit);
                hideBottomMenu();
            }
        }
    }

    public final void reinforceUnit() {
        if (selectedUnit != null) {
            if (!UnitType.AIRCRAFT.equals(selectedUnit.getKind())) {
                // Reinforcing an unmoved ground unit raises its reinforcement level and strength by
                // 1, ends its moves, and spends the reinforcement cost from the score.
                if (selectedUnit.getMovePoints() == selectedUnit.getMovesLeft()) {
                    selectedUnit.setReinforcementLevel((selectedUnit.getReinforcementLevel() + 1));
                    selectedUnit.useMovePoints(selectedUnit.getMovePoints());
                    selectedUnit.setStrength(selectedUnit.getStrength() + 1);
                    selectedUnit.getSprite().e(102);
                    b_2 label = textFactory.createSansText("" + selectedUnit.getStrength());
                    label.a_(0.0F, (selectedUnit.getSprite().C() - label.C()));
                    label.b(102);
                    selectedUnit.getSprite().b(label);
                    // The cost comes from the bonus calculator after the level was raised, so it
                    // reflects the new level.
                    actionQueue.spend(bonusCalculator.getReinforcementCost(selectedUnit));

                    hideBottomMenu();
                    clearSelectedUnit();
                }
            }
        }
    }

    /**
     * The selection and menu are cleared even when fortifyUnit refuses a moved unit or an
     * aircraft.
     */
    public final void fortifySelectedUnit() {
        fortifyUnit(selectedUnit);
        clearSelectedUnit();
        hideBottomMenu();
    }

    /**
     * Clears the selection and its range, attack markers and unit info. The bottom menu stays
     * open.
     */
    public final void clearSelectedUnit() {
        selectedUnit = null;
        battleView.clearAttackTargets();
        battleView.clearMoveRange();
        battleView.clearUnitInfo();
    }

    /**
     * A surviving selected unit is re-tapped on its own tile, which selects it again and redraws
     * its range. Then the action ends and input is unblocked.
     */
    public final void finishRetreat() {
        if (this.selectedUnit != null && this.selectedUnit.getSprite() != null
                && !this.selectedUnit.getSprite().isDestroyed()) {
            this.handleTileTap(this.tileMap.tileById(Integer.valueOf(this.selectedUnit.getSprite().getIndex())));
        }
        this.endAction();
        this.actionPending = false;
    }

    /**
     * Closes the result screen's input, then returns to the menu.
     */
    public final void closeBattleResult() {

        resultInput.setEnabled(false);
        battleView.backToMenu();
    }

    public final void exitToMenu() {

        battleView.backToMenu();
    }

    /**
     * True only when the selection is an aircraft, which openAttackPreview sets.
     */
    public final boolean isSelectedAircraft() {
        return selectedUnit != null && UnitType.AIRCRAFT.equals(selectedUnit.getKind());
    }
}
