/*
 * Stand-in for the dialog library's glyph description: a character of an
 * icon font.
 */
package com.jgoodies.common.jsdl.icon;

import java.awt.Font;

/**
 * Describes an icon as a character of a font.
 */
public interface GlyphIconValue {

    Font getBaseFont();

    char getCode();

    String getName();

}
