package com.jgoodies.dialogs.core.style;

import com.jgoodies.common.base.SystemUtils;
import com.jgoodies.dialogs.core.style.basic.GenericStyle;
import com.jgoodies.dialogs.core.style.mac.AquaStyle;
import com.jgoodies.dialogs.core.style.windows.WindowsClassicStyle;
import com.jgoodies.dialogs.core.style.windows.WindowsMetroStyle;

import javax.swing.LookAndFeel;

/**
 * A provider for various predefined {@code StylePolicy} instances.
 * With these policies one can fix the used {@code Style} instance or select
 * a style depending on a given {@code LookAndFeel}.
 *
 * @see StylePolicy
 * @see Style
 * @see StyleManager
 */
public final class StylePolicies {


  // Fixed policy *********************************************************************

  private static final class FixedPolicy implements StylePolicy {

    /**
     * May be null, since createFixedPolicy does not check its argument; StyleManager then installs
     * no style.
     */
    private final Style style;

    FixedPolicy(Style style) {
      this.style = style;
    }

    /**
     * Ignores the Look&Feel; every call returns the same instance, so StyleManager sees no change
     * between calls.
     */
    @Override
    public Style getStyle(LookAndFeel laf) {
      return style;
    }

  }


  // Default policy *******************************************************************

  private static final class DefaultPolicy implements StylePolicy {

    /**
     * Returns a new instance on each call, so every Look&Feel change uninstalls the old style and
     * installs a fresh one. A null Look&Feel or ID throws NullPointerException.
     */
    @Override
    public Style getStyle(LookAndFeel laf) {
      // Handle known and supported Look&Feels
      //
      if (laf.getID().equals("Aqua"))
        return new AquaStyle();
      else if (laf.getID().equals("Plastic"))
        return new WindowsMetroStyle();
      else if (!laf.getID().equals("Windows"))
        return new GenericStyle();

      // Assume Windows Look&Feels from now

      if (!SystemUtils.IS_LAF_WINDOWS_XP_ENABLED)
        return new WindowsClassicStyle();
      else
        return new WindowsMetroStyle();
    }

  }


  // Public API ***********************************************************************

  private StylePolicies() {
    // Prevent outside instantiation
  }

  /**
   * Creates and answers a fixed {@code StylePolicy} that uses the given style.
   * Hence selects always the fixed style - in this case independently of a
   * {@code LookAndFeel}.
   *
   * @param style the style for the fixed {@code StylePolicy}
   * @return the created fixed StylePolicy
   */
  public static StylePolicy createFixedPolicy(Style style) {
    // Each call creates a new policy, but all calls share the style instance passed in.
    return new FixedPolicy(style);
  }


  /**
   * Answers the default {@code StylePolicy}.
   * This policy selects the following styles:
   *
   * <ul><li>AquaStyle for the Aqua look&amp;feel</li>
   *     <li>WindowsMetroStyle for the Plastic look&amp;feel, and for the
   *         Windows look&amp;feel if XP styling is enabled</li>
   *     <li>WindowsClassicStyle for the Windows look&amp;feel
   *         if XP styling is not enabled</li>
   *     <li>GenericStyle for all other look&amp;feels</li></ul>
   *
   * @return the default StylePolicy
   */
  public static StylePolicy getDefaultPolicy() {
    // A new, stateless instance on each call; callers can't rely on identity to recognize the
    // default policy.
    return new DefaultPolicy();
  }


}
