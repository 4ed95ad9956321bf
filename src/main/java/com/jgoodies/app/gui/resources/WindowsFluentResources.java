/*
 * Supplies the Fluent look (fonts, icons, localized tab-bar actions and tile colors) for a
 * Windows-style light theme. The constructor reads every font from UIManager once into final
 * fields, so the jgoodies-fluent UIManager defaults must be in place before install() creates the
 * instance and hands it to FluentResources.setInstance; later UIManager changes are not seen by
 * that instance. Font getters for specific widgets return their own font when its key was set and
 * otherwise fall back to a general style such as body or caption. Action resources take their
 * texts from a Fluent resource bundle cached for the last locale, and tile states map to fixed
 * background and foreground colors.
 */
package com.jgoodies.app.gui.resources;

import com.jgoodies.app.gui.basics.WindowsAccentColors;
import com.jgoodies.app.gui.basics.icon.windows.WindowsIcon;
import com.jgoodies.common.jsdl.internal.ActionResource;
import com.jgoodies.common.jsdl.util.IconUtils;
import com.jgoodies.common.swing.ScreenScaling;
import com.jgoodies.fluent.Theme;
import com.jgoodies.fluent.internal.FluentResources;
import com.jgoodies.fluent.internal.IFluentResources;
import com.jgoodies.fluent.resources.Fluent;
import com.jgoodies.fluent.resources.WindowsThemes;
import com.jgoodies.fluent.tiles.AbstractTile;

import java.awt.Color;
import java.awt.Font;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.UIManager;

public class WindowsFluentResources implements IFluentResources {

    /**
     * General text styles; UIManager.getFont yields null for a key without a Font value, and the
     * getters below return that null unchanged.
     */
    private final Font titleLargeFont;
    private final Font titleFont;
    private final Font subtitleFont;
    private final Font bodyLargeFont;
    private final Font bodyStrongFont;
    private final Font bodyFont;
    private final Font captionFont;

    private final Font tabBarFont;

    /**
     * Widget-specific fonts that may stay null; their getters then substitute a general style such
     * as body, bodyStrong or caption.
     */
    private final Font appBarTitleFont;
    private final Font appBarButtonFont;
    private final Font appBarButtonSelectedFont;

    private final Font hubFont;
    private final Font hubSectionFont;
    private final Font tileBaseFont;
    private final Font tileTitleFont;

    /**
     * Assigned on the first call to getAppBarMoreIcon and reused afterwards, which is why it is
     * not final.
     */
    private Icon moreIcon;

    /**
     * Each construction reads the UIManager values current at that moment.
     */
    protected WindowsFluentResources() {
        titleLargeFont = UIManager.getFont("jgoodies-fluent.titleLarge.font");
        titleFont = UIManager.getFont("jgoodies-fluent.title.font");
        subtitleFont = UIManager.getFont("jgoodies-fluent.subtitle.font");
        bodyLargeFont = UIManager.getFont("jgoodies-fluent.bodyLarge.font");
        bodyStrongFont = UIManager.getFont("jgoodies-fluent.bodyStrong.font");
        bodyFont = UIManager.getFont("jgoodies-fluent.body.font");
        captionFont = UIManager.getFont("jgoodies-fluent.caption.font");

        tabBarFont = UIManager.getFont("jgoodies-fluent.TabBar.font");

        appBarTitleFont = UIManager.getFont("jgoodies-fluent.AppBar.title.font");
        appBarButtonFont = UIManager.getFont("jgoodies-fluent.AppBar.button.font");
        appBarButtonSelectedFont = UIManager.getFont("jgoodies-fluent.AppBar.button.selected.font");

        hubFont = UIManager.getFont("jgoodies-fluent.Hub.font");
        hubSectionFont = UIManager.getFont("jgoodies-fluent.HubSection.font");

        tileTitleFont = UIManager.getFont("jgoodies-fluent.Tile.title.font");
        tileBaseFont = UIManager.getFont("jgoodies-fluent.Tile.base.font");
    }

    /**
     * Installs a new {@code WindowsFluentResources} instance
     * as the Fluent resources.
     */
    public static void install() {
        // Each call builds a new instance, so the fonts are captured from UIManager at the time of
        // this call.
        FluentResources.setInstance(new WindowsFluentResources());
    }

    /** The light Windows theme. */
    @Override
    public Theme getTheme() {
        // Ignores any system or user setting; every call asks WindowsThemes for the light theme.
        return WindowsThemes.light();
    }

    // Fonts ******************************************************************


    @Override
    public Font getTitleLargeFont() {
        return titleLargeFont;
    }

    @Override
    public Font getTitleFont() {
        return titleFont;
    }

    @Override
    public Font getSubtitleFont() {
        return subtitleFont;
    }

    @Override
    public Font getBodyLargeFont() {
        return bodyLargeFont;
    }

    @Override
    public Font getBodyStrongFont() {
        return bodyStrongFont;
    }

    @Override
    public Font getBodyFont() {
        return bodyFont;
    }

    @Override
    public Font getCaptionFont() {
        return captionFont;
    }

    @Override
    public Font getAppBarTitleFont() {
        // Example: with no "jgoodies-fluent.AppBar.title.font" key the app-bar title uses the
        // bodyStrong font; if that key is missing too, the result is null.
        return appBarTitleFont != null ? appBarTitleFont : bodyStrongFont;
    }

    @Override
    public Font getAppBarButtonFont() {
        // Falls back to the plain body font while the selected variant falls back to bodyStrong,
        // so a selected button shows the stronger style unless both keys are set.
        return appBarButtonFont != null ? appBarButtonFont : bodyFont;
    }

    @Override
    public Font getAppBarButtonSelectedFont() {
        return appBarButtonSelectedFont != null ? appBarButtonSelectedFont : bodyStrongFont;
    }

    /** The app-bar dropdown menu-icon.  */
    @Override
    public Icon getAppBarMenuIcon() {
        // Size 14 matches the other navigation and tab icons; a new icon is built on each call.
        return WindowsIcon.CHEVRON_DOWN_MED.toIcon(14);
    }

    @Override
    public Icon getAppBarMenuIconDisabled() {
        // Same glyph and size as the enabled icon, tinted Color.GRAY.
        return WindowsIcon.CHEVRON_DOWN_MED.toIcon(14, Color.GRAY);
    }

    /** The app-bar icon for the more-Button; created lazily and cached. */
    @Override
    public Icon getAppBarMoreIcon() {
        // Built only on the first call; the MORE glyph is padded with a first inset of 2 passed
        // through ScreenScaling.physicalInsets.
        if (moreIcon == null) {
            moreIcon = IconUtils.pad(
                WindowsIcon.MORE,
                ScreenScaling.physicalInsets(2, 0,0, 0));
        }
        return moreIcon;
    }

    @Override
    public Icon getBackIcon() {
        // Unlike the more icon, the back icon is rebuilt and padded with the same 2-unit first
        // inset on every call.
        return IconUtils.pad(
            WindowsIcon.BACK.toIcon(14),
            ScreenScaling.physicalInsets(2, 0, 0, 0));
    }

    @Override
    public Icon getBackIconDisabled() {
        // Same padding as getBackIcon so the enabled and disabled glyphs line up.
        return IconUtils.pad(
            WindowsIcon.BACK.toIcon(14, Color.GRAY),
            ScreenScaling.physicalInsets(2, 0, 0, 0));
    }

    @Override
    public Icon getNavigationViewMenuIcon() {
        return WindowsIcon.GLOBAL_NAV_BUTTON.toIcon(14);
    }

    @Override
    public Icon getNavigationViewSearchIcon() {
        return WindowsIcon.SEARCH.toIcon(14);
    }

    @Override
    public Icon getNavigationViewSearchFieldIcon() {
        return WindowsIcon.SEARCH_MEDIUM.toIcon(14);
    }

    @Override
    public Icon getNavigationViewSettingsIcon() {
        // All four insets are zero, so the pad call requests no extra space around the settings
        // glyph.
        return IconUtils.pad(
            WindowsIcon.SETTINGS.toIcon(14),
            ScreenScaling.physicalInsets(0, 0, 0, 0));
    }

    @Override
    public String getNavigationViewSearchText(Locale locale) {
        // ResourceBundle.getString throws MissingResourceException when the bundle lacks the
        // "NavigationView.Search" key.
        return getBundle(locale).getString("NavigationView.Search");
    }

    @Override
    public Font getTabBarFont() {
        // Tab labels use the caption font unless "jgoodies-fluent.TabBar.font" is set.
        return tabBarFont != null ? tabBarFont : captionFont;
    }

    @Override
    public ActionResource getTabBarNewTabResource(Locale locale) {
        // The second getBundle call for the accelerator hits the locale cache, so the bundle is
        // loaded at most once while building this resource.
        return new ActionResource.Builder()
            .text(getBundle(locale).getString("TabBar.NewTab.Action.text"))
            .icon(WindowsIcon.ADD.toIcon(14, Color.BLACK))
            .accelerator(getBundle(locale).getString("TabBar.NewTab.Action.accelerator"))
            .build();
    }

    @Override
    public ActionResource getTabBarNewTabToTheRightResource(Locale locale) {
        // Text-only resources like this one set no icon or accelerator on the builder.
        return new ActionResource.Builder()
            .text(getBundle(locale).getString("TabBar.NewTabToTheRight.Action.text"))
            .build();
    }

    @Override
    public ActionResource getTabBarSearchTabsResource(Locale locale) {
        return new ActionResource.Builder()
            .text(getBundle(locale).getString("TabBar.SearchTabs.Action.text"))
            .icon(WindowsIcon.CHEVRON_DOWN.toIcon(14, Color.BLACK))
            .build();
    }

    @Override
    public ActionResource getTabBarMoveTabToNewWindowResource(Locale locale) {
        return new ActionResource.Builder()
            .text(getBundle(locale).getString("TabBar.MoveTabToNewWindow.Action.text"))
            .build();
    }

    @Override
    public ActionResource getTabBarRefreshTabResource(Locale locale) {
        return new ActionResource.Builder()
            .text(getBundle(locale).getString("TabBar.RefreshTab.Action.text"))
            .icon(IconUtils.pad(
                WindowsIcon.REFRESH.toIcon(14),
                ScreenScaling.physicalInsets(0, 0, 0, 0)))
            .accelerator(getBundle(locale).getString("TabBar.RefreshTab.Action.accelerator"))
            .build();
    }

    @Override
    public ActionResource getTabBarPinTabResource(Locale locale) {
        return new ActionResource.Builder()
            .text(getBundle(locale).getString("TabBar.PinTab.Action.text"))
            .icon(IconUtils.pad(
                WindowsIcon.PIN.toIcon(14),
                ScreenScaling.physicalInsets(0, 0, 0, 0)))
            .build();
    }

    @Override
    public ActionResource getTabBarUnpinTabResource(Locale locale) {
        // Uses the same PIN glyph as getTabBarPinTabResource; only the text tells pin and unpin
        // apart.
        return new ActionResource.Builder()
            .text(getBundle(locale).getString("TabBar.UnpinTab.Action.text"))
            .icon(IconUtils.pad(
                WindowsIcon.PIN.toIcon(14),
                ScreenScaling.physicalInsets(0, 0, 0, 0)))
            .build();
    }

    @Override
    public ActionResource getTabBarCloseTabResource(Locale locale) {
        // The icon is dark gray (RGB 72, 72, 72) and turns black on rollover, giving hover
        // feedback on the close button.
        return new ActionResource.Builder()
            .text(getBundle(locale).getString("TabBar.CloseTab.Action.text"))
            .icon(WindowsIcon.CANCEL.toIcon(14, new Color(0x48, 0x48, 0x48)))
            .rolloverIcon(WindowsIcon.CANCEL.toIcon(14, Color.BLACK))
            .accelerator(getBundle(locale).getString("TabBar.CloseTab.Action.accelerator"))
            .build();
    }

    @Override
    public ActionResource getTabBarCloseOtherTabsResource(Locale locale) {
        return new ActionResource.Builder()
            .text(getBundle(locale).getString("TabBar.CloseOtherTabs.Action.text"))
            .build();
    }

    @Override
    public ActionResource getTabBarCloseTabsToTheRightResource(Locale locale) {
        return new ActionResource.Builder()
            .text(getBundle(locale).getString("TabBar.CloseTabsToTheRight.Action.text"))
            .build();
    }

    @Override
    public Color toBackground(AbstractTile.TileState state) {
        // A null state makes the switch throw NullPointerException before any case is checked.
        switch (state) {
            case ERROR:   return WindowsAccentColors.RED1;
            case WARNING: return WindowsAccentColors.ORANGE1;
            case SUCCESS: return WindowsAccentColors.GREEN1;
            case NEUTRAL: return Color.WHITE;
            case INFO:    return WindowsAccentColors.GRAY1;
            case DEFAULT: return WindowsAccentColors.BLUE1;
            // Reached only by a TileState constant not listed above, so a new state needs a case
            // here and in toForeground.
            default: throw new IllegalStateException("Unknown tile state " + state);
        }
    }

    @Override
    public Color toForeground(AbstractTile.TileState state) {
        // Every colored state gets white text; only NEUTRAL, whose background is white, uses black
        // text.
        switch (state) {
            case ERROR:
            case WARNING:
            case SUCCESS:
            case INFO:
            case DEFAULT:
                return Color.WHITE;
            case NEUTRAL: return Color.BLACK;
            default: throw new IllegalStateException("Unknown tile state " + state);
        }
    }

    @Override
    public Font getHubFont() {
        // Hub headers fall back to the title font and hub sections to bodyLarge, keeping the hub
        // larger than its sections unless overridden.
        return hubFont != null ? hubFont : titleFont;
    }

    @Override
    public Font getHubSectionFont() {
        return hubSectionFont != null ? hubSectionFont : bodyLargeFont;
    }

    @Override
    public Font getTileBaseFont() {
        // Tile base text falls back to caption and tile titles to body.
        return tileBaseFont != null ? tileBaseFont : captionFont;
    }

    @Override
    public Font getTileTitleFont() {
        return tileTitleFont != null ? tileTitleFont : bodyFont;
    }

    // Implementation ********************************************************

    private Locale cachedLocale;
    /**
     * Holds the bundle for the most recently requested locale only; switching between two locales
     * reloads on every switch.
     */
    private ResourceBundle cachedBundle;

    private ResourceBundle getBundle(Locale locale) {
        // Compares by reference, so an equal Locale held in a different object still triggers a
        // reload.
        if (cachedLocale == locale) return cachedBundle;
        // The bundle is stored before the locale, so both fields describe the same lookup once
        // this method returns.
        cachedBundle = new Fluent().getBundle(locale);
        cachedLocale = locale;
        return cachedBundle;
    }

}
