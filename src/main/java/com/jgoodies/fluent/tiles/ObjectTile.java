package com.jgoodies.fluent.tiles;

import com.jgoodies.common.base.Strings;
import com.jgoodies.common.jsdl.internal.CommonFormats;

import java.util.function.Function;

/**
 * A Tile with a number, title, subtitle.
 */
public final class ObjectTile extends AbstractTile {

	public static final String PROPERTY_TITLE = "title";
	public static final String PROPERTY_SUBTITLE = "subtitle";
	public static final String PROPERTY_NUMBER = "number";
	public static final String PROPERTY_NUMBER_UNIT = "numberUnit";


	// Instance Fields ******************************************************************

	private String title;
	private String subtitle;
	private String number;
	private String numberUnit;


	// Instance Creation ****************************************************************

	public ObjectTile() {
		// New object tiles default to WIDE, spanning 4 columns and 2 rows.
		setSize(Tile.Size.WIDE);
		setState(AbstractTile.TileState.DEFAULT);
	}


	// Accessors ************************************************************************

	public String getTitle() {
		return title;
	}

	/**
	 * Fires a title change even when the value is unchanged; whether listeners are notified then
	 * depends on firePropertyChange.
	 */
	public void setTitle(String newValue) {
		var oldValue = title;
		title = newValue;
		firePropertyChange(PROPERTY_TITLE, oldValue, newValue);
	}

	/**
	 * Formats text with args through Strings.get before storing, so the stored title is the
	 * formatted result.
	 */
	public void setTitle(String text, Object... args) {
		setTitle(Strings.get(text, args));
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String newValue) {
		var oldValue = subtitle;
		subtitle = newValue;
		firePropertyChange(PROPERTY_SUBTITLE, oldValue, newValue);
	}

	public void setSubtitle(String text, Object... args) {
		setSubtitle(Strings.get(text, args));
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String newValue) {
		var oldValue = number;
		number = newValue;
		firePropertyChange(PROPERTY_NUMBER, oldValue, newValue);
	}

	public String getNumberUnit() {
		return numberUnit;
	}

	public void setNumberUnit(String newValue) {
		var oldValue = numberUnit;
		numberUnit = newValue;
		firePropertyChange(PROPERTY_NUMBER_UNIT, oldValue, newValue);
	}

	
	// Building *************************************************************************

	/**
	 * Abstract superclass for builders of a {@link ObjectTile}.
	 *
	 * @see ObjectTile.Builder
	 * @see ObjectTile.Adder
	 * @param <B> the concrete builder subclass
	 */
	abstract static class AbstractBuilder<B extends AbstractBuilder<?>> 
			extends AbstractTile.AbstractBuilder<ObjectTile, B> {

		@Override
		protected ObjectTile createTarget() {
			return new ObjectTile();
		}

		/**
		 * The unchecked cast to B holds because concrete builders pass themselves as B.
		 */
		public B title(String text, Object... args) {
			target.setTitle(text, args);
			return (B) this;
		}

		/**
		 * The formatter runs right away, so later changes to the object do not update the title.
		 */
		public <T> B title(T object, Function<T, String> formatter) {
			target.setTitle(formatter.apply(object));
			return (B) this;
		}

		public B subtitle(String text, Object... args) {
			target.setSubtitle(text, args);
			return (B) this;
		}

		/**
		 * Items are joined with dots into a single subtitle string.
		 */
		public B subtitleItems(Object... items) {
			return subtitle(CommonFormats.joinWithDots(items));
		}

		/**
		 * Creates and sets a subtitle for a breadcrumb navigation. 
		 * The nodes in the path are separated by slashes.
		 *
		 * @param pathNodes the hierarchical path nodes
		 * @return this builder
		 */
		public B subtitleBreadcrumbs(Object... pathNodes) {
			return subtitle(CommonFormats.joinWithSlashes(pathNodes));
		}

		/**
		 * Unlike the other builder methods, this formats the text itself, because the tile has no
		 * formatting setNumber overload.
		 */
		public B number(String text, Object... args) {
			target.setNumber(Strings.get(text, args));
			return (B) this;
		}


		public <T> B number(T object, Function<T, String> formatter) {
			return number(formatter.apply(object));
		}

		/**
		 * The long is formatted by CommonFormats before storing, since the tile only holds the
		 * number as text.
		 */
		public B number(long value) {
			return number(CommonFormats.formatNumber(value));
		}

		public B numberUnit(String value) {
			target.setNumberUnit(value);
			return (B) this;
		}

	}

	/**
	 * Builds {@link ObjectTile}'s from text.
	 *
	 */
	public static final class Builder extends AbstractBuilder<Builder> {
		@Override
		public ObjectTile build() {
			return super.build();
		}
	}

	/**
	 * Builds {@link ObjectTile}'s and adds them to the parent object
	 * that created this builder, which is usually a similar Tiles builder.
	 *
	 * @param <B> the parent builder type this builder adds to
	 */
	public static final class Adder<B> extends AbstractBuilder<Adder<B>> {

		private final Function<ObjectTile, B> addFunction;

		public Adder(Function<ObjectTile, B> addFunction) {
			this.addFunction = addFunction;
		}

		/**
		 * Builds the tile and passes it to the parent's add function, returning the parent so
		 * chained calls can continue on it.
		 */
		public B endTile() {
			return addFunction.apply(build());
		}
	}

}
