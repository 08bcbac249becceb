package com.callador.worldwarII.units;

/**
 * Per-turn mutable unit counters. Fuel and ammo never go below 0 when spent, and moves left and
 * attacks left are clamped at 0.
 */
public final class Counters {
    private int movesLeft   = 0;
    private int attacksLeft      = 0;
    private int defenses    = 0;
    private int fuel     = 0;
    private int ammo         = 0;

    public final void useFuel() {
        if (this.fuel > 0) {
            this.fuel--;
        }
    }

    public final void useMovePoints(int movePoints) {
        // The cost is not checked for sign, so a negative value raises moves left.
        this.movesLeft -= movePoints;

        if (this.movesLeft < 0) {
            this.movesLeft = 0;
        }
    }

    public final void useAmmo() {
        if (this.ammo > 0) {
            this.ammo--;
        }
    }

    public final void setMovesLeft(int movesLeft) {
        this.movesLeft = movesLeft;
    }

    public final void useAttack() {
        this.attacksLeft--;

        if (this.attacksLeft < 0) {
            this.attacksLeft = 0;
        }
    }

    public final void setAttacksLeft(int attacksLeft) {
        this.attacksLeft = attacksLeft;
    }

    public final int getMovesLeft() {
        return this.movesLeft;
    }

    public final void setFuel(int fuel) {
        this.fuel = fuel;
    }

    public final int getAttacksLeft() {
        return this.attacksLeft;
    }

    public final void setAmmo(int ammo) {
        this.ammo = ammo;
    }

    public final int getFuel() {
        return this.fuel;
    }

    public final void setDefenses(int defenses) {
        this.defenses = defenses;
    }

    public final int getAmmo() {
        return this.ammo;
    }

    public final int getDefenses() {
        return this.defenses;
    }
}
