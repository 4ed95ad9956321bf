package com.jgoodies.dialogs.core.style;

import com.jgoodies.common.base.Preconditions;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Manages styles that can be used by the JGoodies <i>Swingset</i> components.
 * The installed {@code Style} object provides a concrete value for each of
 * the <i>Swingset</i> UI properties. As an example the used font and color of
 * {@code StyledPane}s headers is provided by the current style.
 *
 * The styling properties are updated on each change of the current
 * {@code LookAndFeel}. The supplied {@code StylePolicy} will be used
 * to detect and install a {@code Style} object.
 *
 * A {@code StylePolicy} can enforce a fixed style, providing a
 * cross-platform "Enterprise look" or selects a style depending on
 * the current {@code LookAndFeel} - either the default {@code StylePolicy}
 * or a custom defined one.
 *
 * The currently installed <code>Style</code> can be queried by calling the
 * method {@link #getStyle()}.
 * You can explicitly request to install a particular <code>Style</code>
 * instance by calling {@link #setStyle} with a customized Style instance.
 * By doing so the rules of the current <code>StylePolicy</code> will be ignored.
 *
 * @see StylePolicy
 * @see StylePolicies
 * @see Style
 */
public final class StyleManager {


    // Style Policy *********************************************************************

    private static StylePolicy stylePolicy;

    /**
     * Returns the currently used {@code StylePolicy}.
     *
     * @return the currently used StylePolicy
     */
    public static StylePolicy getStylePolicy() {
      // Null only while the static initializer runs, before setStylePolicy has stored the default
      // policy.
      return stylePolicy;
    }


    /**
     * Sets the style policy used to select a {@code Style} depending on
     * the current {@code LookAndFeel}.
     * A {@code StylePolicy} can also enforce a fixed {@code Style},
     * providing a cross-platform "Enterprise look" on the OSX and
     * Windows platform - for example.
     *
     * @param newStylePolicy the StylePolicy to be used
     * @throws NullPointerException if the new policy is {@code null}
     *
     * @see #getStylePolicy()
     */
    public static void setStylePolicy(StylePolicy newStylePolicy) {
      // Runs getStyle at once, so a policy set before any Look&Feel change is used from then on;
      // the cached Look&Feel is cleared so the new policy is consulted right away.
      stylePolicy = Preconditions.checkNotNull(newStylePolicy, "The %s must not be null.", "style policy");
      cachedLookAndFeel = null;
      // Force update; the differential update handler will deal with duplicate setups.
      getStyle();
    }


    // Style access *********************************************************************

    private static Style style;

    /**
     * Caches the {@code LookAndFeel} that was used to initialize the current style.
     * Used to reset the current style if the Look&amp;Feel changes.
     */
    private static LookAndFeel cachedLookAndFeel;


    static {
        // Installs the default policy and the style it selects for the current Look&Feel.
    	setStylePolicy(StylePolicies.getDefaultPolicy());
    }


    /**
     * Suppresses default constructor, ensuring non-instantiability.
     */
    private StyleManager() {
    }


    /**
     * Returns the currently used style. Ensures that the style is up-to-date
     * by applying the current StylePolicy to the current Look&amp;Feel.
     * <p>
     * If the style has been set explicitly using {@link #setStyle(Style)},
     * the style policy is ignored and the current style reused.
     * The policy will be used again once the Look&amp;Feel changes.
     *
     * @return the currently used Style
     */
    public static Style getStyle() {
      // Compares by identity: installing a new Look&Feel instance, even of the same class, counts
      // as a change and reapplies the policy.
      LookAndFeel currentLookAndFeel = UIManager.getLookAndFeel();
      // On the first call from the static initializer the cached value is null, so the default
      // policy is applied once for the current Look&Feel.
      if (cachedLookAndFeel != currentLookAndFeel) {
        // The policy result replaces any style set explicitly through setStyle; this is where an
        // explicit style stops being honoured.
        updateStyle(style);
        // Cached only after the update, so a policy that throws leaves the cache unchanged and the
        // next call retries.
        cachedLookAndFeel = currentLookAndFeel;
      }
      return style;
    }


    /**
     * Sets the style explicity. No checking is done if the given style is valid.
     * This applies the current style to current UI Defaults.
     * <p>
     * The style policy will be ignored until the Look&amp;Feel changes.
     *
     * @param newStyle the new Style to be set
     *
     * @see #setStylePolicy(StylePolicy)
     * @see Style#install(javax.swing.UIDefaults)
     */
    public static void setStyle(Style newStyle) {
      // Calls getStyle first so a pending Look&Feel change is applied before the explicit style;
      // otherwise the next getStyle would replace it at once.
      updateStyle(getStyle(), newStyle);
    }


    // Style Update *********************************************************************

    /**
     * Uninstalls the old style and installs the style selected
     * by the current policy.
     *
     * @param oldStyle the style to be uninstalled
     */
    private static void updateStyle(Style oldStyle) {
        // Uses the Look&Feel current at the time of the call, which is the same one getStyle
        // caches afterwards.
        Style newStyle = getStylePolicy().getStyle(UIManager.getLookAndFeel());
        updateStyle(oldStyle, newStyle);
    }


    /**
     * Uninstalls the old style and installs a new style.
     *
     * @param oldStyle the style to be uninstalled
     * @param newStyle the style to be installed
     */
    private static void updateStyle(Style oldStyle, Style newStyle) {
        // Identity check: a policy that returns the same instance each time, such as a fixed
        // policy, is never uninstalled and reinstalled.
        if (oldStyle == newStyle) return;

        if (oldStyle != null) {
            // Uninitializes before the new style initializes, so two styles are never initialized
            // together.
            oldStyle.uninitialize();
        }

        // A null style is allowed: the old style is removed, nothing is installed, and getStyle
        // then returns null.
        if (newStyle != null) {
            newStyle.initialize();
            // Writes into the UIManager defaults of the current Look&Feel; a later Look&Feel
            // switch discards these entries, which is why getStyle reinstalls.
            newStyle.install(UIManager.getDefaults());
        }

        // Assigned last, so if initialize or install throws, the field still holds the old style,
        // which has already been uninitialized.
        style = newStyle;
    }


}
