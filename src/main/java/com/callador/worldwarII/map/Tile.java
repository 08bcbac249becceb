/*
 * Holds one hex of the map as filled in by TileMap.loadMap: its id, grid column and row, pixel
 * position, terrain, river sides, road value and the ids of adjacent tiles.
 */
package com.callador.worldwarII.map;

import java.util.ArrayList;
import java.util.List;

public final class Tile {

    /**
     * Equals the tile's position in TileMap's list, which tileById relies on.
     */
    private int id;
    private int col;
    private int row;
    private float x;
    private float y;
    /**
     * Integer tile ids, created empty on first access and appended to by TileMap.linkNeighbors.
     */
    private List neighbors;
    private int terrainType;
    private String riverSides = "-1";
    /**
     * -1 means no road; any value of 0 or more is a road.
     */
    private int road = -1;

    public final int getId() {
        return id;
    }

    public final void setRiverSides(final String riverSides) {
        this.riverSides = riverSides;
    }

    public final void setX(final float x) {
        this.x = x;
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final int getCol() {
        return col;
    }

    public final void setY(final float y) {
        this.y = y;
    }

    public final void setCol(final int col) {
        this.col = col;
    }

    public final int getRow() {
        return row;
    }

    public final void setRow(final int row) {
        this.row = row;
    }

    public final float getX() {
        return x;
    }

    public final void setTerrainType(final int terrainType) {
        this.terrainType = terrainType;
    }

    public final float getY() {
        return y;
    }

    public final void setRoad(final int occ) {
        road = occ;
    }

    @Override
    public final boolean equals(final Object o) {
        // Identity is the id alone, matching hashCode, so two tiles with the same id are equal in
        // sets and list lookups whatever their other fields hold.
        return (this == o || (o instanceof Tile && ((Tile) o).id == id));
    }

    public final List getNeighbors() {
        if (neighbors == null) {
            neighbors = new ArrayList();
        }
        return neighbors;
    }

    public final int getTerrainType() {
        return terrainType;
    }

    public final String getRiverSides() {
        return riverSides;
    }

    @Override
    public final int hashCode() {
        return 31 * id;
    }

    public final boolean hasRoad() {
        return road >= 0;
    }
}
