package com.jgoodies.ui.progress;

/**
 * Marker type for the package-visible constructor of {@link TwoToneBorder}.
 */
class PrivateAccess {

}
