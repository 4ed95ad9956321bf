package com.jgoodies.fluent.internal;

import com.jgoodies.common.jsdl.internal.ActionResource;
import com.jgoodies.fluent.Theme;
import com.jgoodies.fluent.tiles.AbstractTile;

import java.awt.Color;
import java.awt.Font;
import java.util.Locale;

import javax.swing.Icon;

/**
 * Gives access to resources that are used by the Fluent UI layout.
 * Includes icons, texts, fonts, and colors that are specific to the
 * {@link Theme} and/or the {@link Locale}.
 */
public interface IFluentResources {

    /**
     * Returns the current theme.
     * @return the current theme.
     */
    Theme getTheme();

    /**
     * Returns the application's title-large font.
     *
     * @return the application's title-large font.
     */
    Font getTitleLargeFont();

    /**
     * Returns the application's title font.
     *
     * @return the application's title font.
     */
    Font getTitleFont();

    /**
     * Returns the fonts used for subtitle.
     *
     * @return the fonts used for subtitle.
     */
    Font getSubtitleFont();

    /**
     * Returns the fonts used for large body text.
     *
     * @return the fonts used for large body text.
     */
    Font getBodyLargeFont();

    /**
     * Returns the fonts used for body strong text.
     *
     * @return the fonts used for body strong text.
     */
    Font getBodyStrongFont();

    /**
     * Returns the fonts used for body text.
     *
     * @return the fonts used for body text.
     */
    Font getBodyFont();

    /**
     * Returns the fonts used for caption text.
     *
     * @return the fonts used for caption text.
     */
    Font getCaptionFont();


    // AppBar //////////////////////////////////////////////////////////////////

    /**
     * Returns the application's app bar title font.
     *
     * @return the application's app bar title font.
     */
    Font getAppBarTitleFont();


    /**
     * Returns a font for buttons.
     *
     * @return a font for buttons.
     */
    Font getAppBarButtonFont();


    /**
     * Returns a font for buttons that have been selected.
     *
     * @return a font for selected buttons.
     */
    Font getAppBarButtonSelectedFont();


    /**
     * Returns an icon for the application's app bar menu button.
     *
     * @return an icon for the application's app bar menu button.
     */
    Icon getAppBarMenuIcon();


    /**
     * Returns an icon for a disabled menu button.
     *
     * @return an icon for a disabled menu button.
     */
    Icon getAppBarMenuIconDisabled();


    /**
     * Returns an icon for the app bar more button.
     *
     * @return an icon for the app bar more button.
     */
    Icon getAppBarMoreIcon();


    /**
     * Returns an icon for the back button.
     *
     * @return an icon for the back button.
     */
    Icon getBackIcon();


    /**
     * Returns an icon for a disabled back button.
     *
     * @return an icon for a disabled back button.
     */
    Icon getBackIconDisabled();


    // NavigationView //////////////////////////////////////////////////////////

    /**
     * Returns an icon for the navigation view menu.
     *
     * @return an icon for the navigation view menu.
     */
    Icon getNavigationViewMenuIcon();

    /**
     * Returns an icon used for a search action.
     *
     * @return an icon used for a search action.
     */
    Icon getNavigationViewSearchIcon();

    /**
     * Returns an icon used for a search field.
     *
     * @return an icon used for a search field.
     */
    Icon getNavigationViewSearchFieldIcon();

    /**
     * Returns an icon for a settings action.
     *
     * @return an icon for a settings action.
     */
    Icon getNavigationViewSettingsIcon();

    /**
     * Returns the localized text for a navigation view search field or button.
     *
     * @return the localized text for a navigation view search field or button.
     */
    default String getNavigationViewSearchText() {
        // Locale.getDefault() is read on every call, so a later change of the JVM default locale
        // is picked up. Implementations only need to supply the Locale overload.
        return getNavigationViewSearchText(Locale.getDefault());
    }

    /**
     * Returns the localized text for a navigation view search field or button.
     *
     * @param locale  the locale for which to fetch the text
     * @return the localized text for a navigation view search field or button.
     */
    String getNavigationViewSearchText(Locale locale);

    // Tabbed UI /////////////////////////////////////////////////////////////////////////////////////////////////////

    Font getTabBarFont();

    /**
     * Returns a {@code JSDL} {@code ActionResource} for a {@code "New tab"} action.
     *
     * @return a {@code JSDL} {@code ActionResource} for a {@code "New tab"} action.
     */
    default ActionResource getTabBarNewTabResource() {
        // Like the other no-argument tab bar lookups, this delegates with the default locale as it
        // is at call time. Callers that render into a component with its own locale should use the
        // overload instead.
        return getTabBarNewTabResource(Locale.getDefault());
    }

    /**
     * Returns a {@code JSDL} {@code ActionResource} for a {@code "New tab"} action
     * with the given {@code Locale}.
     *
     * @param locale  the {@code Locale} to fetch text and icons
     * @return a {@code JSDL} {@code ActionResource} for a {@code "New tab"} action.
     */
    ActionResource getTabBarNewTabResource(Locale locale);

    /**
     * Returns a {@code JSDL} for a {@code "New tab to the right"} action.
     *
     * @return a {@code JSDL} for a {@code "New tab to the right"} action.
     */
    default ActionResource getTabBarNewTabToTheRightResource() {
        // Delegates with the current default locale; text and icons come from the Locale overload.
        return getTabBarNewTabToTheRightResource(Locale.getDefault());
    }

    /**
     * Returns a {@code JSDL} for a {@code "New tab to the right"} action
     * with the given {@code Locale}.
     *
     * @param locale  the {@code Locale} to fetch text and icons
     * @return a {@code JSDL} for a {@code "New tab to the right"} action.
     */
    ActionResource getTabBarNewTabToTheRightResource(Locale locale);

    /**
     * Returns a {@code JSDL} for a {@code "Move tab..."} action.
     *
     * @return a {@code JSDL} for a {@code "Move tab..."} action.
     */
    default ActionResource getTabBarMoveTabToNewWindowResource() {
        // Delegates with the current default locale; text and icons come from the Locale overload.
        return getTabBarMoveTabToNewWindowResource(Locale.getDefault());
    }

    /**
     * Returns a {@code JSDL} for a {@code "Move tab..."} action
     * with the given {@code Locale}.
     *
     * @param locale  the {@code Locale} to fetch text and icons
     * @return a {@code JSDL} for a {@code "Move tab..."} action.
     */
    ActionResource getTabBarMoveTabToNewWindowResource(Locale locale);

    /**
     * Returns a {@code JSDL} for a {@code "Refresh tab"} action.
     *
     * @return a {@code JSDL} for a {@code "Refresh tab"} action.
     */
    default ActionResource getTabBarRefreshTabResource() {
        // Delegates with the current default locale; text and icons come from the Locale overload.
        return getTabBarRefreshTabResource(Locale.getDefault());
    }

    /**
     * Returns a {@code JSDL} for a {@code "Refresh tab"} action
     * with the given {@code Locale}.
     *
     * @param locale  the {@code Locale} to fetch text and icons
     * @return a {@code JSDL} for a {@code "Refresh tab"} action.
     */
    ActionResource getTabBarRefreshTabResource(Locale locale);

    /**
     * Returns a {@code JSDL} for a {@code "Pin tab"} action.
     *
     * @return a {@code JSDL} for a {@code "Pin tab"} action.
     */
    default ActionResource getTabBarPinTabResource() {
        // Delegates with the current default locale. Pin and unpin are separate resources, so a
        // menu that toggles between them must look up both.
        return getTabBarPinTabResource(Locale.getDefault());
    }

    /**
     * Returns a {@code JSDL} for a {@code "Pin tab"} action
     * with the given {@code Locale}.
     *
     * @param locale  the {@code Locale} to fetch text and icons
     * @return a {@code JSDL} for a {@code "Pin tab"} action.
     */
    ActionResource getTabBarPinTabResource(Locale locale);

    /**
     * Returns a {@code JSDL} for a {@code "Unpin tab"} action.
     *
     * @return a {@code JSDL} for a {@code "Unpin tab"} action.
     */
    default ActionResource getTabBarUnpinTabResource() {
        // Delegates with the current default locale; counterpart of the pin resource.
        return getTabBarUnpinTabResource(Locale.getDefault());
    }

    /**
     * Returns a {@code JSDL} for a {@code "Unpin tab"} action
     * with the given {@code Locale}.
     *
     * @param locale  the {@code Locale} to fetch text and icons
     * @return a {@code JSDL} for a {@code "Unpin tab"} action.
     */
    ActionResource getTabBarUnpinTabResource(Locale locale);

    /**
     * Returns a {@code JSDL} for a {@code "Close tab"} action.
     *
     * @return a {@code JSDL} for a {@code "Close tab"} action.
     */
    default ActionResource getTabBarCloseTabResource() {
        // Delegates with the current default locale; text and icons come from the Locale overload.
        return getTabBarCloseTabResource(Locale.getDefault());
    }

    /**
     * Returns a {@code JSDL} for a {@code "Close tab"} action
     * with the given {@code Locale}.
     *
     * @param locale  the {@code Locale} to fetch text and icons
     * @return a {@code JSDL} for a {@code "Close tab"} action.
     */
    ActionResource getTabBarCloseTabResource(Locale locale);

    /**
     * Returns a {@code JSDL} for a {@code "Close other tabs"} action.
     *
     * @return a {@code JSDL} for a {@code "Close other tabs"} action.
     */
    default ActionResource getTabBarCloseOtherTabsResource() {
        // Delegates with the current default locale; text and icons come from the Locale overload.
        return getTabBarCloseOtherTabsResource(Locale.getDefault());
    }

    /**
     * Returns a {@code JSDL} for a {@code "Close other tabs"} action
     * with the given {@code Locale}.
     *
     * @param locale  the {@code Locale} to fetch text and icons
     * @return a {@code JSDL} for a {@code "Close other tabs"} action.
     */
    ActionResource getTabBarCloseOtherTabsResource(Locale locale);

    /**
     * Returns a {@code JSDL} for a {@code "Close tabs to the right"} action.
     *
     * @return a {@code JSDL} for a {@code "Close tabs to the right"} action.
     */
    default ActionResource getTabBarCloseTabsToTheRightResource() {
        // Delegates with the current default locale; text and icons come from the Locale overload.
        return getTabBarCloseTabsToTheRightResource(Locale.getDefault());
    }

    /**
     * Returns a {@code JSDL} for a {@code "Close tabs to the right"} action
     * with the given {@code Locale}.
     *
     * @param locale  the {@code Locale} to fetch text and icons
     * @return a {@code JSDL} for a {@code "Close tabs to the right"} action.
     */
    ActionResource getTabBarCloseTabsToTheRightResource(Locale locale);

    /**
     * Returns a {@code JSDL} for a {@code "Search tabs..."} action.
     *
     * @return a {@code JSDL} for a {@code "Search tabs..."} action.
     */
    default ActionResource getTabBarSearchTabsResource() {
        // Delegates with the current default locale; text and icons come from the Locale overload.
        return getTabBarSearchTabsResource(Locale.getDefault());
    }

    /**
     * Returns a {@code JSDL} for a {@code "Search tabs..."} action
     * with the given {@code Locale}.
     *
     * @param locale  the {@code Locale} to fetch text and icons
     * @return a {@code JSDL} for a {@code "Search tabs..."} action.
     */
    ActionResource getTabBarSearchTabsResource(Locale locale);


    // Dashboard //////////////////////////////////////////////////////////////////////////////////////////////////////

    Font getHubFont();

    /**
     * Unlike the tab bar actions, the dashboard fonts have no Locale parameter.
     */
    Font getHubSectionFont();

    Font getTileTitleFont();

    Font getTileBaseFont();

    /**
     * Maps a tile's state to its background color. Keep it consistent with toForeground for the
     * same state so the tile text stays readable.
     */
    Color toBackground(AbstractTile.TileState tileState);

    /**
     * Foreground counterpart of toBackground, taking the same state argument.
     */
    Color toForeground(AbstractTile.TileState tileState);

}
