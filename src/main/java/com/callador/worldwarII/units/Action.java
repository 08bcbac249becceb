package com.callador.worldwarII.units;

/**
 * A prioritised, labelled unit action with a cost and a timestamp; subclasses decide which units
 * it applies to.
 */
public abstract class Action {
    private int        iconIndex;
    private String    label;
    private long        id;

    //~--- constructors -------------------------------------------------------

    public Action(int iconIndex, String label) {
        super();
        this.iconIndex  = iconIndex;
        this.label     = label;
    }

    //~--- get methods --------------------------------------------------------

    public final int getIconIndex() {
        return this.iconIndex;
    }

    //~--- methods ------------------------------------------------------------

    public final void setId(long id) {
        this.id = id;
    }

    /**
     * Returns whether this action can be used by the given unit.
     */
    public abstract boolean canApply(Unit target);

    //~--- get methods --------------------------------------------------------

    public final String getLabel() {
        return this.label;
    }

    public abstract int getBonus();
}
