/*
 * Builds and indexes a hex grid. loadMap turns text records into tiles in row-major order,
 * computes each tile's pixel center and links its neighbour ids. After that, lookups work by id,
 * by grid position or by pixel point. Columns are offset, with odd columns placed half a tile
 * lower than even ones. loadMap must run before tileAt or neighbour linking, since the tile list
 * stays null until then.
 */
package com.callador.worldwarII.map;

import android.content.res.Resources;

import com.callador.worldwarII.model.AnimationSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Hex grid geometry: coordinate conversions, neighbours lookup, and map (re)loading.
 */
public final class TileMap {

    private List tiles;
    private Resources resources;
    private List tileIds;
    private int columns;
    private int rows;
    /**
     * Six column and row steps around a tile, in the same order for both parities. Even columns
     * take their east and west diagonal neighbours from the row above, odd columns from the row
     * below.
     */
    private int[][] evenOffsets = new int[][]{new int[]{0, -1}, new int[]{1, -1}, new int[]{1, 0},
            new int[]{0, 1}, new int[]{-1, 0}, new int[]{-1, -1}};
    private int[][] oddOffsets = new int[][]{new int[]{0, -1}, new int[]{1, 0}, new int[]{1, 1},
            new int[]{0, 1}, new int[]{-1, 1}, new int[]{-1, 0}};
    private int tileKind;
    private float tileWidth;
    private float tileHeight;
    private float rowOffset;
    private float offsetX;
    private float spacing;
    private float horizontalGap;

    public TileMap(final AnimationSpec spec, final Resources res) {
        this.resources = res;
        columns = spec.getColumns();
        rows = spec.getRows();
        offsetX = spec.getOffsetX();
        tileHeight = spec.getTileHeight();
        horizontalGap = spec.getScaleX();
        tileWidth = spec.getScaleY();
        // Half a tile height, the downward shift applied to odd columns.
        rowOffset = tileHeight / 2;
        spacing = (offsetX - tileWidth) * 4;
        tileKind = spec.getImageHeight();
    }

    /**
     * Example: column 3, row 2 gives x = 3 × (gap + width) and y = 2 × height + height / 2.
     */
    private float[] pixelCenter(final int col, final int row) {
        float x = col * (horizontalGap + tileWidth);
        float y;
        if (col % 2 == 0) {
            y = row * tileHeight;
        } else {
            y = row * tileHeight + rowOffset;
        }
        return new float[]{x, y};
    }

    private Tile tileAtGrid(final int col, final int row) {
        Tile tile = null;
        // Example with 10 columns: column 10, row 0 gives index 10, the first tile of row 1;
        // negative or too-large indexes return null.
        int idx = columns * row + col;
        // A column past the edge wraps into the next row.
        if (idx >= 0 && tiles.size() > idx) {
            tile = (Tile) tiles.get(idx);
        }
        return tile;
    }

    private void linkNeighbors(final int idx) {
        Tile tile = (Tile) tiles.get(idx);
        int[][] offset = tile.getCol() % 2 == 0 ? evenOffsets : oddOffsets;
        for (int i = 0; i < offset.length; i++) {
            // Only the last column passes this test. Offsets 1 and 2 are the two with a +1 column
            // step, so eastward steps that would wrap into the next row are skipped; the first
            // column needs no such rule because c < 0 is rejected below.
            if (tile.getCol() != 0 && tile.getCol() % (columns - 1) == 0) {
                if (i == 1 || i == 2) {
                    continue;
                }
            }
            int c = tile.getCol() + offset[i][0];
            int r = tile.getRow() + offset[i][1];
            if (c >= 0 && r >= 0) {
                Tile n = tileAtGrid(c, r);
                if (n != null) {
                    tile.getNeighbors().add(n.getId());
                }
            }
        }
    }

    public final Tile tileAt(final float x, final float y) {
        // Inverse of pixelCenter with truncating casts: tileWidth is subtracted from x before
        // dividing by the column pitch, and odd columns move up by half a tile before dividing by
        // the row height.
        int col = (int) ((x - tileWidth) / (tileWidth + horizontalGap));
        int row = (int) ((col % 2 != 0 ? y - tileHeight / 2 : y) / tileHeight);
        return tileAtGrid(col, row);
    }

    public final Tile tileById(final Integer id) {
        // Ids index straight into the tile list because loadMap sets each id to its position;
        // returns null for a null id, an unloaded map or an id past the end.
        return id != null && tiles != null && id.intValue() < tiles.size() ?
                (Tile) tiles.get(id.intValue()) : null;
    }

    public final List getTileIds() {
        return tileIds;
    }

    /**
     * Parses a map definition: one line per tile, comma-separated, holding
     * terrain type, river sides and road.
     */
    public final List loadMap(final String data) {
        tiles = new ArrayList();
        tileIds = new ArrayList();
        // Each line is one tile, and the count must equal columns × rows or an
        // IllegalArgumentException is thrown before any line is parsed.
        String[] lines = data.split("\n");
        int recCount = lines.length;
        if (recCount != columns * rows) {
            throw new IllegalArgumentException(
                    "Loading map file filed. Records:" + recCount +
                            ".Header records:" + columns * rows);
        }
        int index = 0;
        for (final String line : lines) {
            // Each line needs at least three fields, and terrain and road must parse as integers,
            // otherwise a NumberFormatException is thrown.
            String[] fields = line.split(",");
            int terrain = Integer.parseInt(fields[0]);
            String riverSides = fields[1];
            int road = Integer.parseInt(fields[2]);
            Tile tile = new Tile();
            tile.setId(index);
            // Example with 10 columns: index 23 becomes column 3, row 2.
            tile.setCol(index % columns);
            tile.setRow(index / columns);
            float[] center = pixelCenter(tile.getCol(), tile.getRow());
            tile.setX(center[0]);
            tile.setY(center[1]);
            tile.setTerrainType(terrain);
            tile.setRiverSides(riverSides);
            tile.setRoad(road);
            tiles.add(tile);
            tileIds.add(Integer.valueOf(index++));
        }
        // Neighbours are linked only after every tile exists, since a tile's neighbours can come
        // later in the list.
        for (int i = 0; i < recCount; i++) {
            linkNeighbors(i);
        }
        return tiles;
    }

    public final float[] tileCenter(final int tileId) {
        // Recomputes the center from the id with the same row-major split as loadMap without
        // reading the tile list, so it works before a map is loaded.
        return pixelCenter(tileId % columns, tileId / columns);
    }
}
