package com.jgoodies.swing;

/**
 * A marker type that lets other classes of this package reach
 * otherwise private constructors.
 */
class AccessMarker {
}
