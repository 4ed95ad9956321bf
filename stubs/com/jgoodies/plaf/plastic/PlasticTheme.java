/*
 * Stand-in for the look-and-feel kit's colour theme: a Metal theme that the
 * kit's look and feel can switch to.
 */
package com.jgoodies.plaf.plastic;

import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Concrete here; the real PlasticTheme is abstract.
 */
public class PlasticTheme extends DefaultMetalTheme {
}
