/*
 * A tile whose body is an arbitrary Swing component, created wide in the default state; setContent
 * fires a content property change. Its builders fill one CustomTile through the shared base
 * builder, and Adder hands the finished tile to a supplied function so that chaining returns to
 * the enclosing builder.
 */
package com.jgoodies.fluent.tiles;

import java.util.function.Function;

import javax.swing.JComponent;

public class CustomTile extends AbstractTile {

  public static final String PROPERTY_CONTENT = "content";


  // Content
  private JComponent content;

  public CustomTile() {
    setSize(Size.WIDE);
    setState(TileState.DEFAULT);
  }


  // Accessing
  // ----------------------------------------------------------------------

  public JComponent getContent() {
    return content;
  }

  public void setContent(JComponent newValue) {
    JComponent oldValue = content;
    content = newValue;
    firePropertyChange(PROPERTY_CONTENT, oldValue, newValue);
  }


  // Instance Creation
  // ----------------------------------------------------------------------

  /**
   * Builds {@code CustomTile}s in a fluent, JavaFX-like way.
   */
  public static final class Builder extends AbstractBuilder<Builder> {

    @Override
    public CustomTile build() {
      return super.build();
    }
  }

  public static final class Adder<B> extends AbstractBuilder<Adder<B>> {
    private final Function<Tile, B> addFunction;

    public Adder(Function<Tile, B> addFunction) {
      this.addFunction = addFunction;
    }

    public B endCustomTile() {
      return addFunction.apply(build());
    }
  }

  abstract static class AbstractBuilder<B extends AbstractBuilder<?>> extends AbstractTile.AbstractBuilder<CustomTile, B> {

    @Override
    protected CustomTile createTarget() {
      return new CustomTile();
    }


    // Building

    public B content(JComponent content) {
      // Writes straight into the builder's single target, so content set twice keeps the last
      // value.
      target.setContent(content);
      //noinspection unchecked
      return (B) this;
    }
  }
}
