package com.jgoodies.fluent.tiles;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.base.SystemUtils;
import com.jgoodies.common.swing.ScreenScaling;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.fluent.BasicTheme;
import com.jgoodies.fluent.FluentLayouts;
import com.jgoodies.fluent.internal.FluentResources;
import com.jgoodies.fluent.internal.IFluentResources;
import com.jgoodies.fluent.internal.Releasable;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.factories.Forms;
import com.jgoodies.layout.factories.Paddings;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Creates and configures views from a {@link Hub} model.
 */
public final class HubView implements Releasable {

	/**
	 * The BASE_TILE_SIZE in pixels for a Windows platform.
	 */
	public static final int	BASE_TILE_SIZE_WINDOWS	= 48;

	/**
	 * The BASE_TILE_SIZE in pixels for other platforms such as macOS and Linux.
	 */
	public static final int	BASE_TILE_SIZE_OTHER	= 54;

	/**
	 * The default base tile size in pixels.
	 */
	public static final int	DEFAULT_BASE_TILE_SIZE	= SystemUtils.IS_OS_WINDOWS
			? BASE_TILE_SIZE_WINDOWS
			: BASE_TILE_SIZE_OTHER;

	// Instance Fields ******************************************************************

	private final Hub						hub;
	/**
	 * Passed unchanged to every HubSectionView; the constructors do no range check, so zero or
	 * negative values reach the section views as given.
	 */
	private final int						baseTileSize;
	private final BasicTheme				theme;
	private final IFluentResources			resources;
	private final JGComponentFactory		factory;
	private final List<HubSectionView>		views;

	/**
	 * Null means "use the resource default"; the getter falls back on every call, so a later
	 * resource change is picked up.
	 */
	private Font headerFont;
	private Font sectionHeaderFont;

	// Instance Creation ****************************************************************

	/**
	 * Creates a HubView for the specified Hub using the most recently set theme
	 * and the default base tile size.
	 *
	 * @param hub  the Hub model class
	 */
	public HubView(Hub hub) {
		// A null theme makes the main constructor take the theme from the resources at
		// construction time.
		this(hub, null, DEFAULT_BASE_TILE_SIZE);
	}

	/**
	 * Creates a HubView for the specified Hub using the most recently set theme
	 * and the given base tile size.
	 *
	 * @param hub  the Hub model class
	 * @param effectiveBaseTileSize  the base tile size
	 */
	public HubView(Hub hub, int effectiveBaseTileSize) {
		this(hub, null, effectiveBaseTileSize);
	}

	/**
	 * Creates a HubView for the specified Hub and theme.
	 * If you pass {@code null} as theme, the most recently set theme is used.
	 *
	 * @param hub  the Hub model class
	 * @param theme  the theme to use
	 */
	public HubView(Hub hub, BasicTheme theme) {
		this(hub, theme, DEFAULT_BASE_TILE_SIZE);
	}

	/**
	 * Creates a HubView for the specified Hub and theme.
	 * If you pass {@code null} as theme, the most recently set theme is used.
	 *
	 * @param hub  the Hub model class
	 * @param theme  the theme to use
	 * @param effectiveBaseTileSize  the base tile size
	 */
	public HubView(Hub hub, BasicTheme theme, int effectiveBaseTileSize) {
		// Fails fast on a null hub, since every build step reads sections and header from it.
		this.hub = Preconditions.checkNotNull(hub, "The %s must not be null.", "hub");
		this.baseTileSize = effectiveBaseTileSize;
		this.resources = FluentResources.getInstance();
		// The theme is resolved once here, so a theme set in the resources after construction does
		// not affect this view.
		this.theme = theme != null ? theme : resources.getTheme();
		this.factory = JGComponentFactory.getCurrent();
		this.views = new ArrayList<>();
	}

	// Accessors ************************************************************************

	public Hub getHub() {
		return hub;
	}

	/**
	 * Returns the font for the hub header.
	 *
	 * @return  the font for the hub header
	 */
	public Font getHeaderFont() {
		return headerFont != null ? headerFont : resources.getHubFont();
	}

	/**
	 * Sets the font for the hub header.
	 *
	 * @param headerFont  the font for the hub header
	 */
	public void setHeaderFont(Font headerFont) {
		this.headerFont = headerFont;
	}

	/**
	 * Returns the section header font.
	 *
	 * @return  the section header font
	 */
	public Font getSectionHeaderFont() {
		return sectionHeaderFont != null ? sectionHeaderFont : resources.getHubSectionFont();
	}

	/**
	 * Sets the section header font.
	 *
	 * @param titleFont  the section header font
	 */
	public void setSectionHeaderFont(Font titleFont) {
		this.sectionHeaderFont = titleFont;
	}

	public BasicTheme getTheme() {
		// The null check is a fallback only; the constructor already replaced a null theme.
		return theme != null ? theme : resources.getTheme();
	}

	public boolean isHorizontal() {
		return hub.getOrientation() == Hub.Orientation.HORIZONTAL;
	}

	// Interface ************************************************************************

	@Override
	public void release() {
		// Releases the section views created by the last build; the list is then cleared so a
		// second release does nothing to them again.
		for (HubSectionView view : views) {
			view.release();
		}
		views.clear();
	}

	/**
	 * Builds and returns the hub view, either horizontally or vertically.
	 *
	 * @return   the hub view
	 */
	public JComponent buildPanel() {
		// Each build first releases the views of the previous build, so repeated calls do not
		// accumulate section views.
		release();
		return isHorizontal()
				? buildHorizontalPanel()
				: buildVerticalPanel(); 
	}

	/**
	 * Builds and returns a hub in a JScrollPane.
	 * Uses {@link FluentLayouts#HUB_PADDING_DEFAULT} for a border.
	 * 
	 * @return the hub view in a JScrollPane
	 */
	public JScrollPane buildScrollablePanel() {
		return buildScrollablePanel(FluentLayouts.HUB_PADDING_DEFAULT);
	}

	/**
	 * Builds and returns a hub in a JScrollPane.
	 * Uses a padding for a border specified by a run-length encoded String like
	 * {@link Paddings#createPadding(String)}.
	 * 
	 * @return the hub view in a JScrollPane
	 */
	public JScrollPane buildScrollablePanel(String encodedSizes) {
		return buildScrollablePanel(Paddings.createPadding(encodedSizes));
	}

	/**
	 * Builds and returns a hub in a JScrollPane.
	 * Uses the specified padding for a border.
	 * 
	 * @return the hub view in a JScrollPane
	 */
	public JScrollPane buildScrollablePanel(Paddings.Padding padding) {
		// The vertical and horizontal scroll steps are both 12 logical pixels, converted to
		// physical pixels for scaled screens.
		JScrollPane scrollPane = factory.createStrippedScrollPane(Forms.padded(buildPanel(), padding));
		scrollPane.getHorizontalScrollBar().setUnitIncrement(ScreenScaling.toPhysical(12));
		scrollPane.getVerticalScrollBar().setUnitIncrement(ScreenScaling.toPhysical(12));
		// Reads the theme resolved at construction, which is never null here, and only checks
		// whether it defines a background.
		if (theme.background() == null) {
			// If the theme does not define a background color,
			// we assume that the hub view does not set a background, either.
			scrollPane.setOpaque(false);
			scrollPane.getViewport().setOpaque(false);
		} else {
			scrollPane.getViewport().setBackground(theme.background());
		}
		return scrollPane;
	}

	// Helper Code Building each Panel ************************************************
	
	private JComponent buildHorizontalPanel() {
		int sections = hub.getSections().size();		
		// With no sections the column spec below would repeat -1 times and the header span would
		// be -1, so an empty transparent panel is returned instead, without a header.
		if (sections == 0) {
			JPanel emptyContent = new JPanel(null);
			emptyContent.setOpaque(false);
			return emptyContent;
		}
		// Sections sit in odd columns separated by 16epx gaps; with 3 sections the columns are
		// pref,16epx,pref,16epx,pref and the header spans 3*2-1 = 5 columns.
		FormBuilder builder = new FormBuilder()
				.columns("pref, %s*(16epx, pref)", hub.getSections().size() - 1)
				.rows("p, t:p")
				.add(Strings.isNotBlank(hub.getHeader()), buildHeader()).xyw(1, 1, hub.getSections().size()*2 - 1);
		// Section i goes into column 2i-1, skipping the gap columns.
		int x = 1;
		for (HubSection section : hub.getSections()) {
			HubSectionView view = new HubSectionView(this, section, baseTileSize);
			views.add(view);
			builder.add(view.buildPanel()).xy(x, 2);
			x += 2;
		}
		return builder.build();
	}

	/**
	 * As in the horizontal case, an empty hub yields an empty transparent panel without a
	 * header.
	 */
	private JComponent buildVerticalPanel() {
		if (hub.getSections().isEmpty()) {
			JPanel emptyContent = new JPanel(null);
			emptyContent.setOpaque(false);
			return emptyContent;
		}
		// Row 1 holds the optional header, row 2 the first section, and each further section adds
		// a 16epx gap row plus a content row.
		FormBuilder builder = new FormBuilder()
				.columns("left:pref")
				.rows("p, p, %s*(16epx, p)", hub.getSections().size() - 1)
				.add(Strings.isNotBlank(hub.getHeader()), buildHeader()).xy(1, 1);
		// Section i goes into row 2i, so three sections use rows 2, 4 and 6.
		int y = 2;
		for (HubSection section : hub.getSections()) {
			HubSectionView view = new HubSectionView(this, section, baseTileSize);
			views.add(view);
			builder.add(view.buildPanel()).xy(1, y);
			y += 2;
		}
		return builder.build();
	}

	// Building the Hub Header ****************************************************

	private JComponent buildHeader() {
		JLabel label = factory.createLabel(hub.getHeader());
		label.setFont(getHeaderFont());
		label.setForeground(getTheme().foreground());
		// The label sits at the top of a 72epx high cell, giving the header a fixed height above
		// the sections.
		return Forms.single("pref", "top:72epx", label);
	}


}
