package com.jgoodies.jdiskreport.ui.settings;

/**
 * Marker type of the dummy parameter in the package-private
 * constructors of the exclusion listeners.
 */
class SyntheticAccessTag {
    // No Code Here
}
