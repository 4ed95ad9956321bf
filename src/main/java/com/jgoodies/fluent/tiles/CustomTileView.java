/*
 * Lays out a custom tile as its content component filling a growing row, with the name and a
 * size-16 logo in a row underneath, all inside the hover border.
 */
package com.jgoodies.fluent.tiles;

import com.jgoodies.layout.builder.FormBuilder;

import javax.swing.JPanel;

public final class CustomTileView extends AbstractTileView<CustomTile> {


  public CustomTileView(CustomTile tile) {
    super(tile);
  }

  // Building
  // ----------------------------------------------------------------------

  @Override
  protected JPanel build() {
    return new FormBuilder()
        .columns("6epx, fill:pref:grow, 5epx")
        .rows("1epx, f:0:g, p, 4epx")
        .panel(panel)
        .border(outerBorder)
        .add(tile.getContent()).xy(2, 2)
        .add(buildNameAndLogo()).xy(2, 3)
        .build();
  }

  private JPanel buildNameAndLogo() {
    // Both labels are always added; their visibility comes from the base view's property handling,
    // not from the branding flags.
    return new FormBuilder()
        .columns("left:0:grow, 2epx, pref")
        .rows("bottom:p")
        .add(nameLabel).xy(1, 1)
        .add(logoLabel).xy(3, 1)
        .build();
  }

  @Override
  protected boolean contentSet() {
    return getTile().getContent() != null;
  }

  @Override
  protected int getEffectiveLogoSize() {
    return 16;
  }
}
