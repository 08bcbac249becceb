package com.callador.worldwarII.units;

/**
 * A labelled unit mod with an icon index, an odds bonus and an id; subclasses decide which target
 * units the bonus applies against.
 */
public abstract class Action {
    private int        iconIndex;
    private String    label;
    private long        id;

    public Action(int iconIndex, String label) {
        super();
        this.iconIndex  = iconIndex;
        this.label     = label;
    }

    public final int getIconIndex() {
        return this.iconIndex;
    }

    public final void setId(long id) {
        this.id = id;
    }

    /**
     * Returns whether the bonus applies against the given target unit.
     */
    public abstract boolean canApply(Unit target);

    public final String getLabel() {
        return this.label;
    }

    public abstract int getBonus();
}
