package com.jgoodies.fluent.tiles;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.common.jsdl.icon.DynamicIconValue;
import com.jgoodies.fluent.Badge;
import com.jgoodies.fluent.internal.FluentResources;
import com.jgoodies.fluent.internal.IFluentResources;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.function.Consumer;

/**
 * An abstract implementation of the Tile interface.
 * Provides support for property change notification.
 */
public abstract class AbstractTile extends Bean implements Tile {

  // Tile Properties **********************************************************

  /**
   * Identifies changes of the tile background.
   *
   * @see #getBackground()
   */
  public static final String PROPERTY_BACKGROUND = "background";

  /**
   * Identifies changes of the tile foreground.
   *
   * @see #getForeground()
   */
  public static final String PROPERTY_FOREGROUND = "foreground";

  /**
   * Identifies changes of the tile name.
   * Check the {@link #branding} to find out where the name is used.
   * To show no label set the text to {@code null}.
   *
   * @see #getName()
   * @see #getBranding()
   */
  public static final String PROPERTY_NAME = "name";

  /**
   * Identifies changes of the tile logo.
   *
   * @see #getLogo()
   */
  public static final String PROPERTY_LOGO = "logo";

  /**
   * Identifies changes of the logo insets.
   *
   * @see #getLogoInsets()
   */
  public static final String PROPERTY_LOGO_INSETS = "iconInsets";

  /**
   * Identifies changes of the branding of this tile.
   *
   * @see #getBranding()
   */
  public static final String PROPERTY_BRANDING = "branding";

  /**
   * Identifies changes of the badge of this tile.
   *
   * @see #getBadge()
   */
  public static final String PROPERTY_BADGE = "badge";

  /**
   * Refers to all Fluent resources. This includes specific icons, tile background
   * and foreground colors, etc.
   */
  protected final IFluentResources resources;

  private Size size;
  private Point origin;
  private Color background;
  private Color foreground;
  private String name;
  private DynamicIconValue logo;
  /**
   * Defaults to zero insets, so a logo gets no padding unless other insets are set.
   */
  private Insets logoInsets = new Insets(0, 0, 0, 0);
  /**
   * Defaults to showing both name and logo; branding can never be null, because its setter checks
   * for null.
   */
  private Branding branding = Branding.NAME_AND_LOGO;
  /**
   * Defaults to Badge.NONE rather than null; the setter rejects null, so getBadge never returns
   * null.
   */
  private Badge badge = Badge.NONE;

  /**
   * Holds the optional click handler. May be {@code null}.
   */
  private Consumer<ActionEvent> onAction;

  /**
   * Holds the optional context menu handler. May be {@code null}.
   */
  private Consumer<MouseEvent> onContextMenu;

  // Instance Creation ********************************************************

  /**
   * Creates an {@code AbstractTile} and initializes the resources.
   */
  protected AbstractTile() {
    // The resources are read once at construction; setState uses them to turn a TileState into
    // colors.
    this.resources = FluentResources.getInstance();
  }

  /**
   * Returns the logical size of this tile.
   *
   * @return the logical size of the tile
   * @see #setSize(Size)
   */
  @Override
  public Size getSize() {
    return size;
  }

  /**
   * Sets the logical size of this tile.
   *
   * @param newValue the logical size of this tile
   * @see #getSize()
   */
  public void setSize(Size newValue) {
    // The previous value is kept so listeners get an old/new pair; the name "size" is a literal
    // because no property constant exists for it.
    Size size = this.size;
    this.size = newValue;
    firePropertyChange("size", size, newValue);
  }

  /**
   * Returns the physical origin point of this tile at 100% zoom
   * Not scale sensitive!
   *
   * @return the physical origin point of this tile
   * @see #setOrigin(Point)
   */
  @Override
  public Point getOrigin() {
    return origin;
  }

  /**
   * Sets the origin of this tile at 100% zoom level. Not scale sensitive. Null disables
   * the absolute positioning.
   *
   * @param newValue the origin of this tile
   * @see #getOrigin()
   */
  public void setOrigin(Point newValue) {
    // A null origin turns off absolute positioning. The point is stored as given, without any
    // scaling.
    Point origin = this.origin;
    this.origin = newValue;
    firePropertyChange("origin", origin, newValue);
  }

  /**
   * Returns the background color of this tile.
   *
   * @return the tile background.
   * @see #setBackground(Color)
   */
  public Color getBackground() {
    return background;
  }

  /**
   * Sets the background color of this tile.
   *
   * @param newValue the tile background.
   * @see #getBackground()
   */
  public void setBackground(Color newValue) {
    Color background = this.background;
    this.background = newValue;
    firePropertyChange(PROPERTY_BACKGROUND, background, newValue);
  }

  /**
   * Returns the foreground color of this tile.
   *
   * @return the tile foreground.
   * @see #setForeground(Color)
   */
  public Color getForeground() {
    return foreground;
  }

  /**
   * Sets the foreground color of this tile.
   *
   * @param newValue the tile foreground.
   * @see #getForeground()
   */
  public void setForeground(Color newValue) {
    Color foreground = this.foreground;
    this.foreground = newValue;
    firePropertyChange(PROPERTY_FOREGROUND, foreground, newValue);
  }

  /**
   * Sets the state of this tile. This automatically sets the background and foreground.
   *
   * @param state the state to which the colors for this tile shall be switched
   */
  public void setState(TileState state) {
    // Sets both colors through the public setters, so listeners get two separate change events,
    // background first.
    this.setBackground(resources.toBackground(state));
    this.setForeground(resources.toForeground(state));
  }

  /**
   * The name of an application is usually displayed below the logo on tiles.
   * This method is only evaluated if the {@link #branding} contains the NAME flag;
   * see {@code setBranding}.
   * If the text is {@code null} or empty, no branding text is
   * displayed on this tile.
   *
   * @return the name of the application to be displayed
   * @see #setName(String)
   */
  public String getName() {
    return name;
  }

  /**
   * The name of an application is usually displayed below the logo on tiles.
   * This method is only evaluated if the {@link #branding} contains the NAME flag;
   * see {@code setBranding}.
   * If the text is {@code null} or empty, no branding text is
   * displayed on this tile.
   *
   * @param newValue set the name of this fluent tile
   * @see #getName()
   */
  public void setName(String newValue) {
    String name = this.name;
    this.name = newValue;
    firePropertyChange(PROPERTY_NAME, name, newValue);
  }

  /**
   * Returns the logo that shall be displayed on this tile.
   * The logo is only being shown if the {@link #branding}
   * contains the LOGO flag.
   *
   * @return the dynamic icon to be shown on this tile
   * @see #setLogo(DynamicIconValue)
   */
  public DynamicIconValue getLogo() {
    return logo;
  }

  /**
   * Changes the logo that shall be displayed on this tile.
   * The logo is only being shown if the {@link #branding}
   * contains the LOGO flag.
   *
   * @param newValue the logo to be displayed
   * @see #getLogo()
   */
  public void setLogo(DynamicIconValue newValue) {
    DynamicIconValue logo = this.logo;
    this.logo = newValue;
    firePropertyChange(PROPERTY_LOGO, logo, newValue);
  }

  /**
   * Returns the insets for the {@link #logo}.
   *
   * @return the expected insets of the logo on this tile
   * @see #setLogoInsets(Insets)
   */
  public Insets getLogoInsets() {
    return logoInsets;
  }

  /**
   * Changes the insets for the {@link #logo}.
   *
   * @param newValue the expected insets of the logo on this tile
   * @see #getLogoInsets()
   */
  public void setLogoInsets(Insets newValue) {
    // Listeners see the insets object that was passed in; it is stored by reference, not copied.
    Insets logoInsets = this.logoInsets;
    this.logoInsets = newValue;
    firePropertyChange(PROPERTY_LOGO_INSETS, logoInsets, newValue);
  }

  /**
   * Determines what branding shall be displayed on this tile.
   *
   * @return the branding mode according to the enumeration
   * @see Branding
   * @see #setBranding(Branding)
   */
  public Branding getBranding() {
    return branding;
  }

  /**
   * Determines what branding shall be displayed on this tile.
   *
   * @param newValue the branding mode according to the enumeration
   * @see Branding
   * @see #getBranding()
   */
  public void setBranding(Branding newValue) {
    // Null is rejected because the branding decides whether the name and logo are shown, and is
    // always read as set.
    Preconditions.checkNotNull(newValue, "The %s must not be null.", PROPERTY_BRANDING);
    Branding branding = this.branding;
    this.branding = newValue;
    firePropertyChange(PROPERTY_BRANDING, branding, newValue);
  }

  /**
   * Returns the badge configuration of this tile object.
   * The badge is only shown if the tile has configured the {@link Branding} with
   * a logo.
   *
   * @return the badge object which contains the badge configuration
   * @see #setBadge(Badge)
   * @see #getBranding()
   */
  public Badge getBadge() {
    return badge;
  }

  /**
   * Configures the badge of this tile object.
   * The number and color of the badge is only shown if the tile has configured
   * the {@link Branding} with a logo.
   *
   * @param newValue the badge object which contains the badge configuration
   * @see #getBadge()
   * @see #getBranding()
   */
  public void setBadge(Badge newValue) {
    // Null is rejected; use Badge.NONE to show no badge.
    Preconditions.checkNotNull(newValue, "The %s must not be null.", PROPERTY_BADGE);
    Badge badge = this.badge;
    this.badge = newValue;
    firePropertyChange(PROPERTY_BADGE, badge, newValue);
  }

  /**
   * Gets the handler which shall be invoked when the Tile was clicked.
   * May be null if no handler was configured.
   *
   * @return the optional action handler for tile clicks. May be null.
   */
  public Consumer<ActionEvent> getOnAction() {
    return onAction;
  }

  /**
   * Sets the handler for tile clicks. May be null.
   *
   * @param handler the handler to be called when user clicks the tile
   */
  public void setOnAction(Consumer<ActionEvent> handler) {
    // No change event is fired, unlike the visual properties; a null handler means clicks do
    // nothing.
    this.onAction = handler;
  }

  /**
   * Gets the context menu handler which shall be invoked when the Tile was right-clicked.
   * May be null if no handler was configured.
   *
   * @return the optional context menu handler for tile clicks. May be null.
   */
  public Consumer<MouseEvent> getOnContextMenu() {
    return onContextMenu;
  }

  /**
   * Sets the context menu handler for right-clicks. May be null.
   *
   * @param handler the handler to be called when the user triggers a context menu
   */
  public void setOnContextMenu(Consumer<MouseEvent> handler) {
    // No change event is fired; a null handler turns off the context menu callback.
    this.onContextMenu = handler;
  }

  /**
   * Determines what branding shall be displayed on this tile.
   */
  public enum Branding {

    /**
     * No branding.
     */
    NONE,

    /**
     * The tile needs a logo and wants to show only the logo.
     */
    LOGO,

    /**
     * The tile has a name and wants to show only the name.
     */
    NAME,

    /**
     * The tile shows both name and logo.
     */
    NAME_AND_LOGO
  }

  /**
   * Indicates which state this tile shall have (error, warning, info, success, ...).
   * These are mapped to the respective background and foreground colors.
   */
  public enum TileState {
    /**
     * The tile shows an erroneous state.
     */
    ERROR,
    /**
     * The tile shows a - more or less - uncritical warning.
     */
    WARNING,
    /**
     * The tile shows that its' content was successfully handled.
     */
    SUCCESS,
    /**
     * The tile is in a neutral state.
     */
    NEUTRAL,
    /**
     * The tile shows some information.
     */
    INFO,
    /**
     * The tile is in the default state.
     */
    DEFAULT
  }

  //----------------------------------------------------------------------------------------------------------------------------------------

  public static abstract class AbstractBuilder<T extends AbstractTile, B extends AbstractBuilder<T, ?>> {
    /**
     * Every fluent call changes this single instance directly, and build returns that same
     * instance. A builder therefore must not be reused to make a second tile.
     */
    protected final T target;

    protected abstract T createTarget();

    protected AbstractBuilder() {
      // The abstract factory method is called from the constructor, before the subclass's fields
      // are initialized, so createTarget must not depend on them.
      target = createTarget();
    }

    /**
     * Sets the foreground color for this tile.
     */
    public final B foreground(Color value) {
      target.setForeground(value);
      // The unchecked cast to B lets chained calls return the subclass builder type; it holds only
      // when B is the concrete builder's own type.
      return (B) this;
    }

    /**
     * Sets the background color for this tile.
     */
    public final B background(Color value) {
      target.setBackground(value);
      return (B) this;
    }

    /**
     * Switches this tile into the given state.
     * This includes setting of the foreground and background colors.
     *
     * @param type the new state of this tile
     */
    public final B state(TileState type) {
      target.setState(type);
      return (B) this;
    }

    /**
     * Switches the tile into the default error state.
     */
    public final B error() {
      return state(TileState.ERROR);
    }

    /**
     * Switches the tile into the default warning state.
     */
    public final B warning() {
      return state(TileState.WARNING);
    }

    /**
     * Switches the tile into the default success state.
     */
    public final B success() {
      return state(TileState.SUCCESS);
    }

    /**
     * Switches the tile into the default information state.
     */
    public final B info() {
      return state(TileState.INFO);
    }

    /**
     * Sets the name for this tile.
     */
    public final B name(String str, Object... args) {
      // The name is formatted from the pattern and its arguments before it is set.
      target.setName(Strings.get(str, args));
      return (B) this;
    }

    /**
     * Sets the logo for this tile.
     */
    public final B logo(DynamicIconValue value) {
      target.setLogo(value);
      return (B) this;
    }

    /**
     * Sets the logo as well as the logo insets for this tile.
     */
    public final B logo(DynamicIconValue value, Insets insets) {
      // The logo is set before its insets, so listeners see two events in that order.
      target.setLogo(value);
      target.setLogoInsets(insets);
      return (B) this;
    }

    /**
     * Sets the logo's insets for this tile.
     */
    public final B logoInsets(Insets value) {
      target.setLogoInsets(value);
      return (B) this;
    }

    /**
     * Sets the size of this tile.
     */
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

    /**
     * Sets the origin in real pixels at 100% zoom.
     * Not scale sensitive!
     */
    public final B origin(int x, int y) {
      target.setOrigin(new Point(x, y));
      return (B) this;
    }

    /**
     * Sets the click handler for the tile.
     */
    public final B onAction(Consumer<ActionEvent> value) {
      target.setOnAction(value);
      return (B) this;
    }

    /**
     * Sets the context menu handler for the tile.
     */
    public final B onContextMenu(Consumer<MouseEvent> value) {
      target.setOnContextMenu(value);
      return (B) this;
    }

    /**
     * Sets the branding for the tile.
     * Determines what shall be displayed on this tile.
     */
    public final B branding(Branding value) {
      target.setBranding(value);
      return (B) this;
    }

    /**
     * Sets the default badge configuration this tile object.
     * The badge is only shown if the tile has configured the {@link Branding} with
     * a logo.
     */
    public final B badge(int value) {
      // A shortcut that wraps the number in a Badge with that badge's default settings.
      return badge(new Badge(value));
    }

    /**
     * Sets a full badge configuration this tile object.
     * The badge is only shown if the tile has configured the {@link Branding} with
     * a logo.
     */
    public final B badge(Badge badge) {
      target.setBadge(badge);
      return (B) this;
    }

    /**
     * Answers the target.
     */
    protected T build() {
      // Returns the same target every time, not a copy; later builder calls still change a tile
      // that was already returned.
      return target;
    }
  }
}
