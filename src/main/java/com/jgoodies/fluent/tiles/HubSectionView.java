/*
 * Turns one hub section into a Swing component, with a header label on top and the section's tiles
 * placed on a grid. buildPanel releases any views from an earlier build, asks a layouter for each
 * tile's origin, then creates a view per tile through the registry and positions its panel. The
 * created views are kept so release can free them, and context-menu clicks on the header go to the
 * section's header handler.
 */
package com.jgoodies.fluent.tiles;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.swing.Listeners;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.fluent.internal.Releasable;
import com.jgoodies.fluent.tiles.internal.HubSectionLayouter;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.navigation.views.View;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class HubSectionView implements Releasable {

  static {
    // Runs once when the class loads, so the registry can make views for these two tile types
    // before any build.
    TileToViewRegistry.register(ObjectTile.class, ObjectTileView::new);
    TileToViewRegistry.register(CustomTile.class, CustomTileView::new);
  }

  private final HubView hubView;
  private final HubSection section;
  private final int sectionSize;
  private final int effectiveBaseTileSize;
  private final JGComponentFactory factory;

  private final List<View> views = new ArrayList<>();

  public HubSectionView(HubView hubView, HubSection section, int effectiveBaseTileSize) {
    this.hubView = hubView;
    this.section = Preconditions.checkNotNull(section, "The %s must not be null.", "section");
    //noinspection ConstantConditions
    this.sectionSize = section.getWidth();
    this.effectiveBaseTileSize = effectiveBaseTileSize;

    factory = JGComponentFactory.getCurrent();
  }


  public HubSection getHubSection() {
    return section;
  }

  @Override
  public void release() {
    for (View view : views) {
      if (view instanceof Releasable) {
        ((Releasable) view).release();
      }
    }
    views.clear();
  }

  public JComponent buildPanel() {
    // Views from a previous build are freed first, so rebuilding does not leave old views
    // listening to their tiles.
    release();
    HubSectionLayouter layouter = new HubSectionLayouter(
        sectionSize,
        section.getTiles().size(),
        section.getLayoutKeepsTileOrder());

    layouter.findOrigins(section.getTiles());

    JComponent sectionHeader = createSectionHeader(section.getHeader());
    if (layouter.getGridWidth() == 0 || layouter.getGridHeight() == 0) {
      return sectionHeader;
    }
    FormBuilder layoutBuilder = new FormBuilder()
        .columns("%1$s*(f:%2$sepx, 4epx), f:%2$sepx", layouter.getGridWidth() - 1, effectiveBaseTileSize)
        .rows("p, 12epx, %1$s*(f:%2$sepx, 4epx), f:%2$sepx", layouter.getGridHeight() - 1, effectiveBaseTileSize)
        .add(sectionHeader).xyw(1, 1, 2 * layouter.getGridWidth() - 1);

    for (Tile tile : section.getTiles()) {
      Point origin = layouter.getOrigin(tile);
      int x = origin.x + 1;
      int y = origin.y + 1;
      int w = tile.getSize().getWidth();
      int h = tile.getSize().getHeight();
      View view = TileToViewRegistry.createView(tile);
      // A tile the registry has no view for keeps its grid cell but adds no component.
      if (view != null) {
        // Tile cells sit at odd indices with gap columns and rows between them, and tile rows
        // start after the header and its 12epx gap. Example: origin (0, 0) gives x = y = 1, so
        // column 1 and row 3, and a tile two cells wide spans 3 columns, covering the gap between
        // its cells.
        layoutBuilder.add(view.getPanel()).xywh(x * 2 - 1, 2 + y * 2 - 1, w * 2 - 1, h * 2 - 1);
        views.add(view);
      }

    }
    return layoutBuilder.build();
  }

  // Event Handling
  private void onSectionHeaderContextMenu(MouseEvent evt) {
    if (getHubSection().getOnHeaderContextMenu() != null) {
      getHubSection().getOnHeaderContextMenu().accept(evt);
    }
  }

  private JComponent createSectionHeader(String text) {
    JLabel label = factory.createLabel(text);
    label.setFont(hubView.getSectionHeaderFont());
    label.setForeground(hubView.getTheme().foreground());
    label.addMouseListener(Listeners.contextMenu(this::onSectionHeaderContextMenu));
    return label;
  }
}
