package com.callador.worldwarII.units;

import com.callador.worldwarII.ai.mode.UnitAiMode;
import com.callador.worldwarII.sprite.IndexedSprite;
import com.callador.worldwarII.types.UnitType;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit's fixed stats plus a Counters object that is replaced on every reset.
 */
public final class Unit {
    private String name        = null;
    private String title        = null;
    private String description = null;
    private UnitType kind        = null;
    private UnitAiMode        model = null;
    private List                tags = null;
    private String icon        = null;
    private String sound       = null;
    private Counters   counters      = null;
    private IndexedSprite      owner = null;
    private int        reward        = 0;
    private int attackPower = 0;
    private int defense = 0;
    private int maxMoves = 0;
    private int maxCharge      = 0;
    private int maxCooldown = 0;
    private int level = 0;
    private int index = 0;
    private boolean active   = false;
    private boolean selected = false;
    private boolean done  = false;

    //~--- get methods --------------------------------------------------------

    public final List getTags() {
        // Created lazily, so callers never get null.
        if (this.tags == null) {
            this.tags = new ArrayList<Object>();
        }

        return this.tags;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getSound() {
        return this.sound;
    }

    public final UnitAiMode getModel() {
        return this.model;
    }

    public final int getLevel() {
        return this.level;
    }

    //~--- methods ------------------------------------------------------------

    public final boolean isDone() {
        return this.done;
    }

    public final void markDone() {
        this.done = true;
    }

    public final void select() {
        this.selected = true;
        // Requires an owner sprite; with none set this throws a NullPointerException.
        this.owner.a(true);
    }

    public final void takeDamage(int damage) {
        this.counters.takeDamage(damage);
    }

    /**
     * The moves argument sets cooldown and startAction sets charge, as in resetCounters; moves and
     * health stay at 0.
     */
    public final void initCounters(int moves, int startAction) {
        counters = new Counters();
        counters.setCooldown(moves);
        counters.setCharge(startAction);
    }

    public final void setOwner(IndexedSprite indexedSprite) {
        owner = indexedSprite;
    }

    public final void setKind(UnitType type) {
        kind = type;
    }

    public final void setModel(UnitAiMode type) {
        this.model = type;
    }

    public final void setTitle(String name) {
        this.title = name;
    }

    public final void setActive(boolean status) {
        this.active = status;
    }

    public final void deselect() {
        this.selected = false;
        owner.a(false);
    }

    /**
     * A hit both reduces health and spends one charge.
     */
    public final void applyHit(int attack) {
        this.counters.takeDamage(attack);
        this.counters.useCharge();
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void restoreCounters() {
        this.counters.setCooldown(this.maxCooldown);
        this.counters.setCharge(this.maxCharge);
    }

    public final void setAttackPower(int a) {
        this.attackPower = a;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Keeps the existing charge and cooldown across resets and falls back to the maxima only when
     * there are no counters yet. Moves refill to maxMoves.
     */
    public final void resetCounters() {
        int startAction = this.maxCharge;
        int moves      = this.maxCooldown;

        if (this.counters != null) {
            startAction = this.counters.getCharge();
            moves      = this.counters.getCooldown();
        }

        counters = new Counters();
        counters.setMoves(this.maxMoves);
        // Health starts from attackPower, not maxHealth.
        counters.setHealth(this.attackPower);
        counters.setCharge(startAction);
        counters.setCooldown(moves);
        counters.setActions(0);
    }

    public final void setDefense(int d) {
        this.defense = d;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void endAction() {
        this.counters.useMove();
        this.counters.useCooldown();
    }

    public final void setMaxCooldown(int recover) {
        this.maxCooldown = recover;
    }

    public final void setSound(String sound) {
        this.sound = sound;
    }

    public final void kill() {
        this.counters.setHealth(0);
    }

    public final void setMaxCharge(int maxStartActions) {
        this.maxCharge = maxStartActions;
    }

    /**
     * Does nothing when there are no counters yet.
     */
    public final void incrementActions() {
        if (this.counters != null) {
            this.counters.setActions(this.counters.getActions() + 1);
        }
    }

    public final void setMaxMoves(int m) {
        this.maxMoves = m;
    }

    public final void setMaxHealth(int hp) {
        this.maxHealth = hp;
    }

    public final boolean hasActions() {
        return (this.counters != null) && (this.counters.getActions() > 0);
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * Needs counters to exist; call resetCounters or initCounters first.
     */
    public final boolean isReady() {
        return this.counters.getCooldown() <= 0;
    }

    public final void setReward(int reward) {
        this.reward = reward;
    }

    public final boolean isOutOfCharge() {
        return this.counters.getCharge() <= 0;
    }

    //~--- get methods --------------------------------------------------------

    public final String getTitle() {
        return this.title;
    }

    //~--- set methods --------------------------------------------------------

    public final void setLevel(int artifactLevel) {
        this.level = artifactLevel;
    }

    //~--- get methods --------------------------------------------------------

    public final int getAttackPower() {
        return this.attackPower;
    }

    public final int getDefense() {
        return this.defense;
    }

    public final int getMaxCooldown() {
        return this.maxCooldown;
    }

    public final int getMaxCharge() {
        return this.maxCharge;
    }

    public final IndexedSprite getOwner() {
        return this.owner;
    }

    public final int getHealth() {
        return this.counters.getHealth();
    }

    public final String getName() {
        return this.name;
    }

    public final UnitType getKind() {
        return this.kind;
    }

    public final int getMaxMoves() {
        return this.maxMoves;
    }

    public final int getMoves() {
        return this.counters.getMoves();
    }

    public final int getCharge() {
        return this.counters.getCharge();
    }

    public final int getCooldown() {
        return this.counters.getCooldown();
    }

    private int maxHealth = 0;

    //~--- get methods --------------------------------------------------------

    public final int getMaxHealth() {
        return this.maxHealth;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getReward() {
        return this.reward;
    }
}
