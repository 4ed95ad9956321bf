package com.jgoodies.fluent.tiles;

import java.util.List;

/**
 * The model of a {@link HubView}: an optional header and sections of tiles,
 * laid out horizontally or vertically.
 */
public interface Hub {

    /**
     * Describes how the sections are arranged.
     */
    enum Orientation {
        HORIZONTAL,
        VERTICAL
    }


    /**
     * @return the optional hub header text, may be {@code null}
     */
    String getHeader();

    /**
     * @return the unmodifiable ordered list of sections
     */
    List<HubSection> getSections();

    /**
     * How the sections are arranged, one of the two Orientation values.
     */
    Orientation getOrientation();

}
