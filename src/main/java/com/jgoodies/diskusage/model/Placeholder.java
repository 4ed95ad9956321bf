package com.jgoodies.diskusage.model;

/** Marker type that selects the package-visible constructor of UsageTableModel. */
class Placeholder {
}
