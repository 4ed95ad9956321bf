package com.jgoodies.fluent.tiles.internal;

import com.jgoodies.fluent.tiles.Tile;

import java.awt.Point;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Places the tiles of a hub section on a grid with a fixed number of columns:
 * each tile gets the first free cell, in rows from top to bottom and
 * columns from left to right, where it fits. If the tile order shall be kept,
 * a tile is never placed before the tile that precedes it.
 */
public final class HubSectionLayouter {

    private final int sectionWidth;
    private final boolean keepsTileOrder;

    /**
     * The occupied cells, one array of columns per row.
     */
    private final List<boolean[]> rows;
    private final Map<Tile, Point> origins;

    private int gridWidth;
    private int gridHeight;


    /**
     * @param sectionWidth    the number of grid columns
     * @param tileCount       the number of tiles to place
     * @param keepsTileOrder  true to place the tiles in their list order
     */
    public HubSectionLayouter(int sectionWidth, int tileCount, boolean keepsTileOrder) {
        // Clamped so that a zero or negative width still gives a one-column grid.
        this.sectionWidth = Math.max(1, sectionWidth);
        this.keepsTileOrder = keepsTileOrder;
        this.rows = new ArrayList<>();
        // Keyed by identity, so tiles that are equal still get their own origins. The tile count
        // only sizes the map.
        this.origins = new IdentityHashMap<>(tileCount);
    }


    /**
     * Finds the origins of the given tiles, and the grid size they need.
     *
     * @param tiles the tiles to place
     */
    public void findOrigins(List<Tile> tiles) {
        // Resets all state, so a second call doesn't see the tiles placed by the first.
        rows.clear();
        origins.clear();
        gridWidth = 0;
        gridHeight = 0;
        int startX = 0;
        int startY = 0;
        for (Tile tile : tiles) {
            int w = tile.getSize().getWidth();
            int h = tile.getSize().getHeight();
            Point origin = findFreeOrigin(w, h, startX, startY);
            occupy(origin, w, h);
            origins.put(tile, origin);
            // May exceed the section width when a tile is wider than the section.
            gridWidth  = Math.max(gridWidth, origin.x + w);
            gridHeight = Math.max(gridHeight, origin.y + h);
            if (keepsTileOrder) {
                // The next search starts right after this tile in the same row. For example, a
                // tile of width 2 at (1, 0) makes the next search start at (3, 0); without a fit
                // there, it moves on to row 1 from column 0.
                startX = origin.x + w;
                startY = origin.y;
            }
        }
    }

    /**
     * @param tile a placed tile
     * @return the zero-based grid cell of the tile's upper left corner
     */
    public Point getOrigin(Tile tile) {
        // Null for a tile that was not placed in the last call to findOrigins.
        return origins.get(tile);
    }

    public int getGridWidth() {
        return gridWidth;
    }

    public int getGridHeight() {
        return gridHeight;
    }


    // Helper Code ************************************************************

    private Point findFreeOrigin(int w, int h, int startX, int startY) {
        // A tile wider than the section starts in the first column.
        int lastX = Math.max(0, sectionWidth - w);
        // Has no upper bound, but rows not yet allocated are all free, so a cell is always found.
        for (int y = startY; ; y++) {
            // Only the start row begins at startX; later rows begin at column 0.
            for (int x = y == startY ? startX : 0; x <= lastX; x++) {
                if (isFree(x, y, w, h)) {
                    return new Point(x, y);
                }
            }
        }
    }

    private boolean isFree(int x, int y, int w, int h) {
        for (int row = y; row < y + h; row++) {
            // Rows that have not been allocated yet count as free.
            boolean[] cells = row < rows.size() ? rows.get(row) : null;
            if (cells == null) {
                continue;
            }
            // Columns past the end of a row's array count as free.
            for (int col = x; col < Math.min(x + w, cells.length); col++) {
                if (cells[col]) {
                    return false;
                }
            }
        }
        return true;
    }

    private void occupy(Point origin, int w, int h) {
        while (rows.size() < origin.y + h) {
            // New rows are at least as wide as the section, or as the tile if it is wider.
            rows.add(new boolean[Math.max(sectionWidth, w)]);
        }
        for (int row = origin.y; row < origin.y + h; row++) {
            boolean[] cells = rows.get(row);
            // Widens a row that is too narrow for the tile. For example, with a section width of
            // 4, a tile of width 6 at column 0 grows the row to 6 cells.
            if (cells.length < origin.x + w) {
                boolean[] wider = new boolean[origin.x + w];
                System.arraycopy(cells, 0, wider, 0, cells.length);
                rows.set(row, wider);
                cells = wider;
            }
            for (int col = origin.x; col < origin.x + w; col++) {
                cells[col] = true;
            }
        }
    }

}
