/*
 * Declares an empty package-private class with no members.
 */
package com.jgoodies.ui.panels;

class AccessToken {
}
