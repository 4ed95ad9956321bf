/*
 * A tile that holds only a size and an origin and renders nothing itself; it defaults to the wide
 * size. Its builders configure one EmptyTile created along with the builder, and Adder passes the
 * finished tile to a supplied function so chaining returns to the caller's builder.
 */
package com.jgoodies.fluent.tiles;

import com.jgoodies.common.bean.Bean;

import java.awt.Point;
import java.util.function.Function;

/**
 * A placeholder used to find empty positions in the {@code Hub}.
 */
public final class EmptyTile extends Bean implements Tile {


  /**
   * Null until it is set, either by the package-private setter or by the builder's origin call.
   */
  private Point origin;
  private Size size;

  public EmptyTile() {
    this(Size.WIDE);
  }

  public EmptyTile(Size size) {
    setSize(size);
  }


  @Override
  public Point getOrigin() {
    return origin;
  }

  void setOrigin(Point origin) {
    this.origin = origin;
  }

  @Override
  public Size getSize() {
    return size;
  }

  /**
   * Private, yet reachable from the nested builders, because Java lets nested classes use the
   * outer class's private members.
   */
  private void setSize(Size size) {
    this.size = size;
  }

  // Builders
  // ----------------------------------------------------------------------

  /**
   * Builds {@code EmptyTile}s in a fluent, JavaFX-like way.
   */
  public static final class Builder extends AbstractBuilder<Builder> {

    @Override
    public EmptyTile build() {
      return super.build();
    }
  }

  /**
   * Adds empty tiles to a TileSection.
   */
  public static final class Adder<B> extends AbstractBuilder<Adder<B>> {
    private final Function<Tile, B> addFunction;

    public Adder(Function<Tile, B> addFunction) {
      this.addFunction = addFunction;
    }

    public B endEmptyTile() {
      return addFunction.apply(build());
    }
  }

  abstract static class AbstractBuilder<B extends AbstractBuilder<?>> {

    /**
     * Created once per builder, so every build on the same builder returns this same instance, and
     * size or origin calls made afterwards still change it.
     */
    protected final EmptyTile target = new EmptyTile();

    // Building
    // ----------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    public final B size(Size value) {
      target.setSize(value);
      return (B) this;
    }

    public final B small() {
      return size(Size.SMALL);
    }

    public final B medium() {
      return size(Size.MEDIUM);
    }

    public final B wide() {
      return size(Size.WIDE);
    }

    public final B large() {
      return size(Size.LARGE);
    }

    @SuppressWarnings("unchecked")
    public final B origin(int x, int y) {
      target.setOrigin(new Point(x, y));
      return (B) this;
    }

    protected EmptyTile build() {
      return target;
    }
  }
}
