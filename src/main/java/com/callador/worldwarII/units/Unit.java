/*
 * Holds one unit's fixed stats and, in a separate Counters object, its per-turn moves, attacks,
 * defenses, fuel and ammo. The counters stay null until initCounters or resetCounters runs, so the
 * counter getters and the spending methods throw a NullPointerException before then. Only
 * registerDefense and hasDefended treat null counters as no defenses. Turn steps refill the
 * counters through resetCounters, and show and hide keep the visible flag and the sprite in step.
 */
package com.callador.worldwarII.units;

import com.callador.worldwarII.ai.mode.UnitAiMode;
import com.callador.worldwarII.sprite.IndexedSprite;
import com.callador.worldwarII.types.UnitType;

import java.util.ArrayList;
import java.util.List;

public final class Unit {
    private String name        = null;
    private String title        = null;
    private String unitNumber = null;
    private UnitType kind        = null;
    private UnitAiMode        aiMode = null;
    private List                mods = null;
    private String army        = null;
    private String unitSize       = null;
    /**
     * Null until initCounters or resetCounters; both replace the whole object rather than changing
     * the existing one.
     */
    private Counters   counters      = null;
    private IndexedSprite      sprite = null;
    private int        experience        = 0;
    private int movePoints = 0;
    private int strength = 0;
    private int maxAttacks = 0;
    private int maxFuel      = 0;
    private int maxAmmo = 0;
    private int reinforcementLevel = 0;
    private int id = 0;
    private boolean fortified   = false;
    private boolean visible = false;
    private boolean immobile  = false;

    public final List getMods() {
        // Created on first access, so this getter never returns null and callers can add to the
        // list directly.
        if (this.mods == null) {
            this.mods = new ArrayList<Object>();
        }

        return this.mods;
    }

    public final boolean isFortified() {
        return this.fortified;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final String getUnitNumber() {
        return this.unitNumber;
    }

    public final String getArmy() {
        return this.army;
    }

    public final String getUnitSize() {
        return this.unitSize;
    }

    public final UnitAiMode getAiMode() {
        return this.aiMode;
    }

    public final int getReinforcementLevel() {
        return this.reinforcementLevel;
    }

    public final boolean isImmobile() {
        return this.immobile;
    }

    /**
     * Nothing in this class clears the flag once it is set.
     */
    public final void markImmobile() {
        this.immobile = true;
    }

    public final void show() {
        this.visible = true;
        // Requires a sprite; with none set this throws a NullPointerException.
        this.sprite.a(true);
    }

    /**
     * Moves left is clamped at 0 by Counters; unlike takeStep, this spends no fuel.
     */
    public final void useMovePoints(int movePoints) {
        this.counters.useMovePoints(movePoints);
    }

    /**
     * Sets ammo and fuel, which resetCounters then keeps; moves left and attacks left stay at 0.
     */
    public final void initCounters(int ammo, int fuel) {
        // Replaces any existing counters, so attacks, moves and defenses already recorded this
        // turn are lost.
        counters = new Counters();
        counters.setAmmo(ammo);
        counters.setFuel(fuel);
    }

    public final void setSprite(IndexedSprite indexedSprite) {
        sprite = indexedSprite;
    }

    public final void setKind(UnitType type) {
        kind = type;
    }

    public final void setAiMode(UnitAiMode aiMode) {
        this.aiMode = aiMode;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setFortified(boolean fortified) {
        this.fortified = fortified;
    }

    /**
     * Like show, this needs a sprite to have been set.
     */
    public final void hide() {
        this.visible = false;
        sprite.a(false);
    }

    /**
     * A step spends its move cost from moves left and one fuel.
     */
    public final void takeStep(int moveCost) {
        // With 3 moves left and 5 fuel, a cost of 2 leaves 1 move and 4 fuel. A cost of 5 clamps
        // moves to 0 but still uses one fuel.
        this.counters.useMovePoints(moveCost);
        this.counters.useFuel();
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Refills only ammo and fuel to their maxima; moves and attacks left are unchanged.
     */
    public final void resupply() {
        this.counters.setAmmo(this.maxAmmo);
        this.counters.setFuel(this.maxFuel);
    }

    public final void setMovePoints(int movePoints) {
        this.movePoints = movePoints;
    }

    public final void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    /**
     * Keeps the existing fuel and ammo across resets and falls back to the maxima only when
     * there are no counters yet. Attacks left refill to maxAttacks, moves left to movePoints.
     */
    public final void resetCounters() {
        int fuel = this.maxFuel;
        int ammo      = this.maxAmmo;

        // Fuel and ammo carry over: with maxFuel 10 and 4 fuel left, the new counters get 4. Only
        // the very first reset, with null counters, gets 10.
        if (this.counters != null) {
            fuel = this.counters.getFuel();
            ammo      = this.counters.getAmmo();
        }

        counters = new Counters();
        counters.setAttacksLeft(this.maxAttacks);
        counters.setMovesLeft(this.movePoints);
        counters.setFuel(fuel);
        counters.setAmmo(ammo);
        // Defenses restart at 0 on each reset, so hasDefended is false again after a reset.
        counters.setDefenses(0);
    }

    public final void setStrength(int strength) {
        this.strength = strength;
    }

    public final void setArmy(String army) {
        this.army = army;
    }

    /**
     * Both counters stop at 0, so recording an attack with none left, or with no ammo, never
     * drives them negative.
     */
    public final void registerAttack() {
        this.counters.useAttack();
        this.counters.useAmmo();
    }

    public final void setMaxAmmo(int maxAmmo) {
        this.maxAmmo = maxAmmo;
    }

    public final void setUnitSize(String unitSize) {
        this.unitSize = unitSize;
    }

    /**
     * Ends movement for the turn without touching attacks, fuel or ammo.
     */
    public final void land() {
        this.counters.setMovesLeft(0);
    }

    public final void setMaxFuel(int maxFuel) {
        this.maxFuel = maxFuel;
    }

    public final void registerDefense() {
        // Silently does nothing when there are no counters yet, unlike the other counter methods,
        // which throw.
        if (this.counters != null) {
            this.counters.setDefenses(this.counters.getDefenses() + 1);
        }
    }

    public final void setMaxAttacks(int maxAttacks) {
        this.maxAttacks = maxAttacks;
    }

    public final void setRange(int range) {
        this.range = range;
    }

    public final boolean hasDefended() {
        return (this.counters != null) && (this.counters.getDefenses() > 0);
    }

    public final void setId(int id) {
        this.id = id;
    }

    /**
     * Uses <= 0, which also covers negative values stored directly through setAmmo.
     */
    public final boolean isOutOfAmmo() {
        return this.counters.getAmmo() <= 0;
    }

    public final void setExperience(int experience) {
        this.experience = experience;
    }

    public final boolean isOutOfFuel() {
        return this.counters.getFuel() <= 0;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setReinforcementLevel(int reinforcementLevel) {
        this.reinforcementLevel = reinforcementLevel;
    }

    public final int getMovePoints() {
        return this.movePoints;
    }

    public final int getStrength() {
        return this.strength;
    }

    public final int getMaxAmmo() {
        return this.maxAmmo;
    }

    public final int getMaxFuel() {
        return this.maxFuel;
    }

    public final IndexedSprite getSprite() {
        return this.sprite;
    }

    public final int getMovesLeft() {
        return this.counters.getMovesLeft();
    }

    public final String getName() {
        return this.name;
    }

    public final UnitType getKind() {
        return this.kind;
    }

    public final int getMaxAttacks() {
        return this.maxAttacks;
    }

    public final int getAttacksLeft() {
        return this.counters.getAttacksLeft();
    }

    public final int getFuel() {
        return this.counters.getFuel();
    }

    public final int getAmmo() {
        return this.counters.getAmmo();
    }

    /**
     * Declared here among the getters; keeps its default of 0 until setRange is called.
     */
    private int range = 0;

    public final int getRange() {
        return this.range;
    }

    public final int getId() {
        return this.id;
    }

    public final int getExperience() {
        return this.experience;
    }
}
