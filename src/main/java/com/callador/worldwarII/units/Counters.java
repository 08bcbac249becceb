package com.callador.worldwarII.units;

/**
 * Per-turn mutable unit counters. Charge and cooldown never go below 0 when spent, and health and
 * moves are clamped at 0.
 */
public final class Counters {
    private int health   = 0;
    private int moves      = 0;
    private int actions    = 0;
    private int charge     = 0;
    private int cooldown         = 0;

    //~--- methods ------------------------------------------------------------

    public final void useCharge() {
        if (this.charge > 0) {
            this.charge--;
        }
    }

    public final void takeDamage(int damage) {
        // Damage is not checked for sign, so a negative value raises health.
        this.health -= damage;

        if (this.health < 0) {
            this.health = 0;
        }
    }

    public final void useCooldown() {
        if (this.cooldown > 0) {
            this.cooldown--;
        }
    }

    public final void setHealth(int health) {
        this.health = health;
    }

    public final void useMove() {
        this.moves--;

        if (this.moves < 0) {
            this.moves = 0;
        }
    }

    public final void setMoves(int moves) {
        this.moves = moves;
    }

    public final int getHealth() {
        return this.health;
    }

    public final void setCharge(int charge) {
        this.charge = charge;
    }

    public final int getMoves() {
        return this.moves;
    }

    public final void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    public final int getCharge() {
        return this.charge;
    }

    public final void setActions(int actions) {
        this.actions = actions;
    }

    public final int getCooldown() {
        return this.cooldown;
    }

    public final int getActions() {
        return this.actions;
    }
}
