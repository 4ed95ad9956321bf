package com.jgoodies.fluent.tiles;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.bean.Bean;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * A section (or group) of {@link Tile}s within a {@link HubView}.
 */
public interface HubSection {

  String PROPERTY_HEADER = "header";
  String PROPERTY_TILES = "tiles";

  /**
   * Fired when the width changes.
   */
  String PROPERTY_SIZE = "size";
  String PROPERTY_LAYOUT_KEEPS_TILE_ORDER = "layoutKeepsTileOrder";


  // Accessing
  // ----------------------------------------------------------------------

  /**
   * Returns the number of columns that the section occupies in the view.
   *
   * @return the section number of columns
   */
  int getWidth();


  /**
   * Returns the optional section header text.
   *
   * @return the section header text, maybe {@code null}
   * @see #PROPERTY_HEADER
   */
  String getHeader();

  /**
   * Sets the section header text.
   *
   * @param header the section header text
   * @see #PROPERTY_HEADER
   */
  void setHeader(String header);

  /**
   * Returns a handler to be invoked when the user requests a context menu
   * for the header area; may be {@code null} if no such handler is set.
   *
   * @return the optional handler to display a context menu for section header
   */
  Consumer<MouseEvent> getOnHeaderContextMenu();

  /**
   * Returns whether the layouter should try to horizontally layout the
   * tiles in the order of the list as best as possible; if the value is
   * {@code false} the layouter will horizontally pack the tiles as best
   * as possible.
   *
   * @return whether the layouter should keep the horizontal tile order
   */
  boolean getLayoutKeepsTileOrder();

  /**
   * Returns an unmodifiable view of the tiles in the section. Tile changes
   * will be propagated to the unmodifiable list.
   *
   * @return the unmodifiable ordered list of tiles in the group
   */
  List<Tile> getTiles();

  /**
   * Returns a sequential Stream with this collection
   * as its source.
   *
   * @return a sequential Stream over the elements of the section
   * @see java.util.Collection#stream()
   */
  Stream<Tile> tiles();


  // Managing Tiles in the Section
  // ----------------------------------------------------------------------

  HubSection addTile(Tile tile);

  void addTile(int index, Tile tile);

  void removeTile(Tile tile);

  void clearTiles();

  void moveTileUp(int index);

  void moveTileDown(int index);


  // Implementation
  // ----------------------------------------------------------------------

  class DefaultHubSection extends Bean implements HubSection {

    private final List<Tile> tiles = new ArrayList<>();

    private String header;
    /**
     * Default section width of 4 columns.
     */
    private int width = 4;
    private Consumer<MouseEvent> onHeaderContextMenu;
    private boolean layoutKeepsTileOrder;

    @Override
    public final int getWidth() {
      return width;
    }

    /**
     * Accepts any value; only the builder's width method rejects values below 1.
     */
    public final void setWidth(int newValue) {
      int oldValue = width;
      width = newValue;
      firePropertyChange(PROPERTY_SIZE, oldValue, newValue);
    }

    @Override
    public final String getHeader() {
      return header;
    }

    @Override
    public final void setHeader(String newValue) {
      String oldValue = header;
      header = newValue;
      firePropertyChange(PROPERTY_HEADER, oldValue, newValue);
    }

    public final void setHeader(String text, Object... args) {
      setHeader(Strings.get(text, args));
    }

    @Override
    public final Consumer<MouseEvent> getOnHeaderContextMenu() {
      return onHeaderContextMenu;
    }

    public final void setOnHeaderContextMenu(Consumer<MouseEvent> handler) {
      this.onHeaderContextMenu = handler;
    }

    @Override
    public final boolean getLayoutKeepsTileOrder() {
      return layoutKeepsTileOrder;
    }

    public final void setLayoutKeepsTileOrder(boolean newValue) {
      boolean oldValue = layoutKeepsTileOrder;
      layoutKeepsTileOrder = newValue;
      firePropertyChange(PROPERTY_LAYOUT_KEEPS_TILE_ORDER, oldValue, newValue);
    }

    @Override
    public final List<Tile> getTiles() {
      // A live read-only view: later adds and removes show through it.
      return Collections.unmodifiableList(tiles);
    }

    @Override
    public final Stream<Tile> tiles() {
      // Streams the backing list directly; changing the tiles while the stream is consumed fails
      // as ArrayList streams do.
      return tiles.stream();
    }

    @Override
    public final HubSection addTile(Tile tile) {
      Preconditions.checkNotNull(tile, "The %s must not be null.", "tile");
      tiles.add(tile);
      // The old value is null so the event always fires; the old and new list views would compare
      // equal and be suppressed.
      firePropertyChange(PROPERTY_TILES, null, getTiles());
      return this;
    }

    @Override
    public final void addTile(int index, Tile tile) {
      Preconditions.checkNotNull(tile, "The %s must not be null.", "tile");
      tiles.add(index, tile);
      firePropertyChange(HubSection.PROPERTY_TILES, null, getTiles());
    }

    @Override
    public final void removeTile(Tile tile) {
      Preconditions.checkNotNull(tile, "The %s must not be null.", "tile");
      // Removes the first equal tile. The event fires even if the tile was absent.
      tiles.remove(tile);
      firePropertyChange(PROPERTY_TILES, null, getTiles());
    }

    @Override
    public final void clearTiles() {
      tiles.clear();
      firePropertyChange(PROPERTY_TILES, null, getTiles());
    }

    @Override
    public final void moveTileUp(int oldIndex) {
      // Valid only for index 1..size-1. The bare remove fires no event, so the addTile call sends
      // the only notification.
      int newIndex = oldIndex - 1;
      Tile tile = tiles.remove(oldIndex);
      addTile(newIndex, tile);
    }

    @Override
    public final void moveTileDown(int oldIndex) {
      // Valid only for index 0..size-2. With 3 tiles, moving index 1 removes it and inserts it at
      // 2, the new end.
      int newIndex = oldIndex + 1;
      Tile tile = tiles.remove(oldIndex);
      addTile(newIndex, tile);
    }

  }

  abstract class AbstractBuilder<B extends AbstractBuilder<?>> {

    protected final DefaultHubSection target = new DefaultHubSection();

    // Building
    // ----------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    public B width(int value) {
      // Rejects 0 and negative widths before they reach the section.
      Preconditions.checkArgument(value >= 1,
          "The hub section width must be positive.");
      target.setWidth(value);
      return (B) this;
    }

    /**
     * Sets the header text given as pattern and arguments.
     *
     * @param str  the pattern, must be non-null
     * @param args pattern arguments, may be {@code null}
     * @return this builder
     */
    @SuppressWarnings("unchecked")
    public B header(String str, Object... args) {
      target.setHeader(str, args);
      return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B headerContextMenu(Consumer<MouseEvent> value) {
      target.setOnHeaderContextMenu(value);
      return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B layoutKeepsTileOrder(boolean value) {
      target.setLayoutKeepsTileOrder(value);
      return (B) this;
    }

    public B layoutKeepsTileOrder() {
      return layoutKeepsTileOrder(true);
    }

    public B layoutPacksTiles() {
      return layoutKeepsTileOrder(false);
    }

    /**
     * Reserves a free slot of the given size in the section layout.
     */
    public B emptyTile(Tile.Size size) {
      return add(new EmptyTile(size));
    }


    /**
     * endTile on the returned adder adds the tile via add and returns this builder.
     */
    public ObjectTile.Adder<B> beginTile() {
      return new ObjectTile.Adder<>(this::add);
    }


    /**
     * Adds a tile.
     *
     * @param tile the tile to add
     * @return this builder
     */
    @SuppressWarnings("unchecked")
    public B add(Tile tile) {
      Preconditions.checkNotNull(tile, "The %s must not be null.", "tile");
      target.addTile(tile);
      return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B addAll(Tile... tiles) {
      Preconditions.checkNotNull(tiles, "The %s must not be null.", "tiles");
      // Each element goes through add, so a null element fails there.
      return addAll(Arrays.asList(tiles));
    }


    @SuppressWarnings("unchecked")
    public B addAll(List<Tile> tiles) {
      Preconditions.checkNotNull(tiles, "The %s must not be null.", "tiles");
      tiles.forEach(this::add);
      return (B) this;
    }

    @SuppressWarnings("unchecked")
    public <E> B addEach(Iterable<E> elements, Function<E, Tile> elementToTile) {
      // Each mapped tile is checked for null by add.
      elements.forEach(element -> add(elementToTile.apply(element)));
      return (B) this;
    }

    public <E> B addEach(Stream<E> stream, Function<E, Tile> elementToTile) {
      stream.forEach(element -> add(elementToTile.apply(element)));
      //noinspection unchecked
      return (B) this;
    }

    /**
     * Invokes the given consumer with this builder as argument.
     *
     * @param consumer a consumer of this builder
     * @return this builder
     */
    @SuppressWarnings("unchecked")
    public B doWith(Consumer<B> consumer) {
      consumer.accept((B) this);
      return (B) this;
    }

    /**
     * Invokes the given consumer for each element and this builder.
     *
     * @param stream                 the stream if elements to be consumed
     * @param elementAndBuilderConsumer a consumer of an element and this builder
     * @return this builder
     */
    @SuppressWarnings("unchecked")
    public <E> B doWithEach(Stream<E> stream, BiConsumer<E, B> elementAndBuilderConsumer) {
      stream.forEach(element -> elementAndBuilderConsumer.accept(element, (B) this));
      return (B) this;
    }

    /**
     * Returns the same section each time; later builder calls keep changing it.
     */
    protected DefaultHubSection buildHubSection() {
      return target;
    }

  }

  class Builder extends AbstractBuilder<Builder> {

    public DefaultHubSection build() {
      return super.buildHubSection();
    }

  }

  /**
   * Nested section builder. endSection passes the section to the parent's add function.
   */
  class Adder<B> extends AbstractBuilder<Adder<B>> {
    private final Function<HubSection, B> addFunction;

    Adder(Function<HubSection, B> addFunction) {
      this.addFunction = addFunction;
    }

    public B endSection() {
      return addFunction.apply(buildHubSection());
    }

  }

}
