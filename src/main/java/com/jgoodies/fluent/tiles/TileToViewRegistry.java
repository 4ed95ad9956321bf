package com.jgoodies.fluent.tiles;

import com.jgoodies.navigation.views.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * A registry that manages creator functions that create Views from Tiles.
 */
public final class TileToViewRegistry {

	/**
	 * Newest registrations come first; copy-on-write lets lookups run while other threads
	 * register.
	 */
	private static final List<TileConverter<?>> CONVERTERS  = new CopyOnWriteArrayList<>();

	private TileToViewRegistry() { }

	/**
	 * Registers a creator function that creates a tile view from a tile model.
	 * Supports tile model sub-hierarchies.
	 * If multiple creators for the same tile model are found,
	 * the last registered creator wins.
	 *
	 * @param <T> the type of tile
	 * @param clazz the type of tile
	 * @param creator the creator function for tiles of that type
	 */
	public static <T extends Tile> void register(Class<T> clazz, Function<T, View> creator) {
		// Inserting at index 0 makes the newest creator win, because the lookup takes the first
		// assignable match.
		CONVERTERS.add(0, new TileConverter<>(clazz, creator));
	}

	/**
	 * Creates and returns a View for the given tile model.
	 * If there are multiple creator functions for a certain tile type,
	 * the last registered creator function wins.
	 *
	 * @param <T> the type of tile
	 * @param tile the tile model from which a view is created
	 * @return the view built for the given tile
	 * @throws IllegalArgumentException if no creator function exists for the given tile model
	 * or any of it super classes or interfaces.
	 */
	public static <T extends Tile> View createView(T tile) {
		// Empty tiles get no view and return null rather than throwing.
		if (tile instanceof EmptyTile) {
			return null;
		}
		// The first match may be registered for a supertype, so a later supertype registration can
		// shadow an earlier, more specific one.
		Function<T, View> creator = lookupCreator((Class<T>) tile.getClass());
		if (creator == null) {
			throw new IllegalArgumentException("No creator found for tile class " + tile.getClass());
		}
		return creator.apply(tile);
	}

	/**
	 * Returns a creator function that creates a view for a given tile model class.
	 *
	 * @param tileClass the type of tile for that a view is to be built
	 * @return the creator function to be used to create views for model elements of the given class
	 */
	private static <T extends Tile> Function<T, View> lookupCreator(Class<T> tileClass) {
		TileConverter<?> match = CONVERTERS
				.stream()
				.filter(converter -> converter.tileClass.isAssignableFrom(tileClass))
				.findFirst()
				.orElse(null);
		return match == null ? null : (Function<T, View>) match.tileCreator;
	}


    
    // Nested Classes *******************************************************************
    
    /**
     * A pair of a tile class and a creator function.
     *
     * @param <T> the tile class of interest
     */
    private final static class TileConverter<T extends Tile> {
        
        final Class<T> tileClass;
        final Function<T, View> tileCreator;
        
        TileConverter(Class<T> tileClass, Function<T, View> tileCreator) {
        	this.tileClass = tileClass;
            this.tileCreator = tileCreator;
        }
        
    }

}
