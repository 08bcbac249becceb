/*
 * Holds one search step: the tile id reached, the moves still available there and, in
 * computeMoves, the fuel left.
 */
package com.callador.worldwarII.map;

public final class SearchNode {

    private Integer tileId;
    private Integer movesLeft;
    /**
     * All three stay null until set; artilleryAttacks never sets fuelLeft.
     */
    private Integer fuelLeft;

    public final Integer getTileId() {
        return tileId;
    }

    public final void setTileId(Integer id) {
        this.tileId = id;
    }

    public final Integer getMovesLeft() {
        return movesLeft;
    }

    public final void setMovesLeft(Integer left) {
        this.movesLeft = left;
    }

    public final Integer getFuelLeft() {
        return fuelLeft;
    }

    public final void setFuelLeft(Integer fuelLeft) {
        this.fuelLeft = fuelLeft;
    }
}
