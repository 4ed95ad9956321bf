/*
 * Empty package-private class with no fields, methods or declared constructors.
 */
package com.jgoodies.g.tree;

class HelpMarkerTwo {
}
