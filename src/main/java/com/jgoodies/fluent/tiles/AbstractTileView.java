/*
 * Presents one tile as a Swing panel and keeps that panel in step with the tile. The constructor
 * creates the labels, panel and border, then registers a property listener on the tile and a mouse
 * handler on the panel. A subclass's build lays these components out, and getPanel runs it lazily
 * on first access. Tile property changes recolour the panel and border and refresh the logo and
 * name, while the mouse handler lightens the border on hover and forwards clicks and popup
 * triggers to the tile's handlers; release detaches the property listener.
 */
package com.jgoodies.fluent.tiles;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.jsdl.internal.VisibilityUtils;
import com.jgoodies.common.swing.ScreenScaling;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.fluent.internal.FluentResources;
import com.jgoodies.fluent.internal.IFluentResources;
import com.jgoodies.fluent.internal.Releasable;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.factories.Forms;
import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.navigation.views.View;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public abstract class AbstractTileView<T extends AbstractTile> implements View, Releasable {

  /**
   * Client property under which the panel stores its tile, so getTileFor can map a mouse event
   * back to the tile.
   */
  private static final String TILE_KEY = "jgoodies.tile";


  protected final T tile;

  protected final IFluentResources resources;

  protected JLabel nameLabel;
  protected JLabel logoLabel;
  protected JLabel badgeLabel;

  protected JPanel panel;
  protected ActiveLineBorder outerBorder;

  /**
   * Held in a field so release removes the same instance that was added; a fresh method reference
   * would be a distinct object and would not be found on removal.
   */
  private final PropertyChangeListener tilePropertyChangeListener;

  protected AbstractTileView(T tile) {
    this.tile = Preconditions.checkNotNull(tile, "The %s must not be null.", "tile");
    resources = FluentResources.getInstance();
    tilePropertyChangeListener = this::onTilePropertyChanged;

    // Order matters: the listener must exist before initEventHandling registers it, and
    // initComponents must create the panel before the mouse handler is attached. Subclass
    // overrides of initComponents run before the subclass's own field initializers.
    initComponents();
    initEventHandling();
  }


  /**
   * Returns null unless the event source is a panel carrying the tile key, so events whose source
   * is a child label yield null.
   */
  public static Tile getTileFor(InputEvent evt) {
    Object source = evt.getSource();
    if (source instanceof JPanel) {
      Object value = ((JPanel) source).getClientProperty(TILE_KEY);
      if (value instanceof Tile) {
        return (Tile) value;
      }
    }
    return null;
  }

  // Instantiation
  // ----------------------------------------------------------------------

  protected void initComponents() {
    JGComponentFactory factory = JGComponentFactory.getCurrent();
    nameLabel = factory.createLabel();
    nameLabel.setFont(getBaseFont());

    logoLabel = new JLabel();

    badgeLabel = new JLabel();
    badgeLabel.setFont(getBaseFont());
    badgeLabel.setForeground(tile.getForeground());

    panel = new JPanel(null);
    panel.putClientProperty(TILE_KEY, tile);

    // Drawn in the tile background, the 2-pixel border cannot be seen until hover lightens it.
    outerBorder = new ActiveLineBorder(tile.getBackground(), 2);
  }

  private void initEventHandling() {
    tile.addPropertyChangeListener(tilePropertyChangeListener);
    panel.addMouseListener(new MouseHandler());
  }


  // Accessing
  // ----------------------------------------------------------------------

  public final T getTile() {
    return tile;
  }

  @Override
  public JPanel getPanel() {
    // An empty panel means build has not yet run; the null event makes onTilePropertyChanged apply
    // every branch before building.
    if (panel.getComponentCount() == 0) {
      onTilePropertyChanged(null); // XXX Ensure the visibility is set
      build();
    }
    return panel;
  }


  // Building
  // ----------------------------------------------------------------------

  protected JComponent buildBrandingBar() {
    // The name grows in column 1, the logo sits in column 3 only when content is set, and the
    // badge goes in column 5; each add is skipped when its flag is false.
    return new FormBuilder().columns("left:0:grow, 2epx, pref, 0dlu, pref")
                            .rows("bottom:p")
                            .add(nameVisible(), nameLabel).xy(1, 1)
                            .add(logoInBrandingBar(), logoLabel)
                            .at(new CellConstraints(3, 1, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, brandingBarLogoInsets()))
                            .add(badgeVisible(), paddedBadge()).xy(5, 1)
                            .build();
  }

  protected abstract JComponent build();


  @Override
  public void release() {
    tile.removePropertyChangeListener(tilePropertyChangeListener);
  }


  // Event Handling
  // ----------------------------------------------------------------------

  /**
   * Observes changes in the {@code Tile} properties that the view depends on,
   * for example the tile background, logo, foreground and name.
   *
   * @param evt describes the changed property
   */
  protected void onTilePropertyChanged(PropertyChangeEvent evt) {
    // A null event matches every name, so this method also serves as the initial full sync.
    if (matches(evt, "background")) {
      panel.setBackground(tile.getBackground());
      outerBorder.setLineColor(tile.getBackground());
    }

    // Foreground changes rebuild the icon too, because the icon is tinted with the foreground
    // colour at getEffectiveLogoSize.
    if (matches(evt, "logo", "foreground")) {
      if (tile.getLogo() != null) {
        logoLabel.setIcon(tile.getLogo().toIcon(getEffectiveLogoSize(), tile.getForeground()));
        logoLabel.setVisible(true);
      } else {
        logoLabel.setVisible(false);
      }
    }

    if (matches(evt, "name", "foreground")) {
      VisibilityUtils.setTextAndVisibilityAndForeground(nameLabel, tile.getName(), tile.getForeground());
    }
  }


  // Nested Classes
  // ----------------------------------------------------------------------

  final class MouseHandler extends MouseAdapter {


    @Override
    public void mouseEntered(MouseEvent evt) {
      if (evt.isConsumed()) return;

      outerBorder.setLineColor(lighter(tile.getBackground()));
      getPanel().repaint();
    }

    @Override
    public void mouseExited(MouseEvent evt) {
      if (evt.isConsumed()) return;

      outerBorder.setLineColor(tile.getBackground());
      getPanel().repaint();
    }

    @Override
    public void mousePressed(MouseEvent evt) {
      if (evt.isConsumed()) return;

      // Popup triggers are checked on both press and release because platforms differ in which of
      // the two reports the trigger.
      if (evt.isPopupTrigger()) {
        onContextMenuRequested(evt);
      }
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
      if (evt.isConsumed()) return;

      if (evt.isPopupTrigger()) {
        onContextMenuRequested(evt);
        return;
      }

      // A left-button release inside the tile that is not a popup trigger counts as a click.
      if (!SwingUtilities.isLeftMouseButton(evt) || !evt.getComponent().contains(evt.getPoint())) {
        return;
      }
      // The action event carries the mouse event's source, id, time and modifiers, with the
      // command TileClick.
      if (tile.getOnAction() != null) {
        ActionEvent event = new ActionEvent(evt.getSource(),
            evt.getID(), "TileClick", evt.getWhen(), evt.getModifiers());
        tile.getOnAction().accept(event);
      }
    }

    private void onContextMenuRequested(MouseEvent evt) {
      if (tile.getOnContextMenu() != null) {
        tile.getOnContextMenu().accept(evt);
      }
    }
  }

  private static Insets brandingBarLogoInsets() {
    return ScreenScaling.physicalInsets(0, 0, 0, 0);
  }

  private JComponent paddedBadge() {
    return Forms.padded(badgeLabel, "0, 3epx, 0, 0");
  }

  /**
   * Example: an event named foreground checked against logo and foreground matches, while one
   * named badge does not. A null event or a null property name, which java.beans uses for several
   * changed properties, matches everything.
   */
  protected static boolean matches(PropertyChangeEvent evt, String... propertyNames) {
    Preconditions.checkNotNullOrEmpty(propertyNames, "The %s must not be null or empty.");
    if (evt == null) return true;
    String propertyName = evt.getPropertyName();
    if (propertyName == null) return true;
    for (String name : propertyNames) {
      if (propertyName.equals(name)) return true;
    }
    return false;
  }

  /**
   * Lets the colour of one border instance change in place through LineBorder's protected
   * lineColor; callers must repaint afterwards to show it.
   */
  private static final class ActiveLineBorder extends LineBorder {

    ActiveLineBorder(Color lineColor, int thickness) {
      super(lineColor, thickness);


    }

    void setLineColor(Color value) {
      this.lineColor = value;
    }
  }


  protected Font getTitleFont() {
    return resources.getTileTitleFont();
  }

  protected Font getBaseFont() {
    return resources.getTileBaseFont();
  }

  /**
   * Logo icon size; subclasses may override it, and CustomTileView uses 16.
   */
  protected int getEffectiveLogoSize() {
    return 32;
  }

  protected Color lighter(Color value) {
    return getSlightlyBrighter(value, 1.3f);
  }

  protected final boolean nameVisible() {
    return getTile().getBranding() == AbstractTile.Branding.NAME || getTile().getBranding() == AbstractTile.Branding.NAME_AND_LOGO;
  }

  protected final boolean badgeVisible() {
    // The badge shows only when its display string has non-whitespace text.
    return Strings.isNotBlank(getTile().getBadge().displayString());
  }

  protected final boolean logoVisible() {
    return getTile().getBranding() == AbstractTile.Branding.LOGO || getTile().getBranding() == AbstractTile.Branding.NAME_AND_LOGO;
  }

  protected final boolean logoInContent() {
    // The logo fills the content area when there is no content, and moves into the branding bar
    // when there is.
    return logoVisible() && !contentSet();
  }

  protected final boolean logoInBrandingBar() {
    return logoVisible() && contentSet();
  }

  abstract protected boolean contentSet();


  /**
   * Scales only the HSB brightness, capped at 1. With factor 1.3, brightness 0.6 becomes 0.78 and
   * 0.8 becomes 1.0, while black stays black because 0 times any factor is 0.
   */
  protected static Color getSlightlyBrighter(Color color, float factor) {
    float[] hsbValues = new float[3];
    Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsbValues);

    float hue = hsbValues[0];
    float saturation = hsbValues[1];
    float brightness = hsbValues[2];

    // Increase the brightness slightly
    float newBrightness = Math.min(brightness * factor, 1.0f);

    return Color.getHSBColor(hue, saturation, newBrightness);
  }

}
