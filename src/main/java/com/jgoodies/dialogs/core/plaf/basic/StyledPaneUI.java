/*
 * Abstract ComponentUI subtype with no members, serving as a common delegate type.
 */
package com.jgoodies.dialogs.core.plaf.basic;

import javax.swing.plaf.ComponentUI;

public abstract class StyledPaneUI extends ComponentUI {}
