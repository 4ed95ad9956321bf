package com.jgoodies.lookandfeel.selection;

/**
 * Marker type that lets LookAndFeels reach the private constructor
 * of RefreshOnChangeListener.
 */
class Placeholder {

}
