package com.jgoodies.fluent.tiles;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Bidirectional communication interface between applications and its
 * UI components that display the tile.
 * Allows applications to update and query tile properties.
 */
public interface Tile {

	/**
	 * Tile sizes in number of rows and columns on the grid.
	 */
	enum Size {

		/**
		 * Width is in grid columns and height in rows; WIDE is 4 columns by 2 rows.
		 */
		SMALL(    1, 1),
		MEDIUM(   2, 2),
		WIDE(     4, 2),
		LARGE(    4, 4);

		private final Dimension dimension;
		
		private Size(int width, int height) {
			this.dimension = new Dimension(width, height);
		}

		public int getWidth() {
			return dimension.width;
		}

		public int getHeight()  {
			return dimension.height;
		}

		/**
		 * Returns the shared Dimension instance itself, so callers must not change it or every
		 * tile of this size would be affected.
		 */
		public Dimension getDimension() {
			return dimension;
		}

	}

	public static final String PROPERTY_SIZE    = "size"   ;
	public static final String PROPERTY_ORIGIN  = "origin" ;

	/**
	 * Returns the tile size, i.e. the number of rows and columns
	 * that the tile spans on the tiles grid.
	 *
	 * @return the tile size
	 */
	Size getSize();

	/**
	 * @return the tile's origin on the hub grid
	 */
	Point getOrigin();


}
