package com.jgoodies.dialogs.core.style;

import javax.swing.LookAndFeel;

/**
 * For a given {@code LookAndFeel} a {@code StylePolicy} selects or
 * creates a specific {@code Style} object.
 * In other words, a {@code StylePolicy} maps a {@code LookAndFeel} to a
 * {@code Style}.
 * JGoodies Swingset uses this strategy to decouple style choice and
 * style properties.
 * <p>
 * A {@code StylePolicy} can enforce a fixed style in order to provide a
 * cross-platform "Enterprise look" or selects a style depending on
 * the current {@code LookAndFeel} - either the default {@code StylePolicy}
 * or a custom defined one.
 *
 * @see StyleManager
 * @see Style
 */
public interface StylePolicy {

  /**
   * Returns the {@code Style} for the given {@code LookAndFeel}.
   *
   * @param laf the {@code LookAndFeel} for which to lookup the Style
   * @return the Style to be installed for the given Look&amp;Feel
   */
  Style getStyle(LookAndFeel laf);

}
