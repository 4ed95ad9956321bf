package com.jgoodies.demo.settings;

/** Marker type for the package-private constructor of RefreshListener. */
class SettingsTag {

}
