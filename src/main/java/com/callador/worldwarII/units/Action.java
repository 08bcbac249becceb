package com.callador.worldwarII.units;

/**
 * A prioritised, labelled unit action with a cost and a timestamp; subclasses decide which units
 * it applies to.
 */
public abstract class Action {
    private int        priority;
    private String    label;
    private long        timestamp;

    //~--- constructors -------------------------------------------------------

    public Action(int priority, String label) {
        super();
        this.priority  = priority;
        this.label     = label;
    }

    //~--- get methods --------------------------------------------------------

    public final int getPriority() {
        return this.priority;
    }

    //~--- methods ------------------------------------------------------------

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns whether this action can be used by the given unit.
     */
    public abstract boolean canApply(Unit member);

    //~--- get methods --------------------------------------------------------

    public final String getLabel() {
        return this.label;
    }

    public abstract int getCost();
}
