/*
 * Stand-in for the dialog library's icon value: something that can produce an icon.
 */
package com.jgoodies.common.jsdl.icon;

import javax.swing.Icon;

/**
 * Produces an icon in its default size.
 */
public interface IconValue {

    Icon toIcon();

}
