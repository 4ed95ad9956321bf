package com.jgoodies.components.plaf.windows;

import com.jgoodies.components.internal.ComponentSupport;
import com.jgoodies.components.plaf.basic.BasicCommandLinkUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * An implementation of the Windows look and feel for command links.
 */
public class WindowsCommandLinkUI extends BasicCommandLinkUI {

  /**
   * Constructs a {@link WindowsCommandLinkUI} to be used by
   * the given component.
   *
   * @param x the component that requires a ui delegate
   * @return a newly created UI delegate
   */
  public static ComponentUI createUI(JComponent x) {
    // A new delegate per component; no instance is shared.
    return new WindowsCommandLinkUI();
  }

  /**
   * Delegates to {@link ComponentSupport#isMnemonicHidden()}.
   *
   * @return whether mnemonics are currently hidden
   */
  @Override
  protected boolean isMnemonicHidden() {
    // Uses the shared mnemonic visibility state instead of the basic UI's own rule.
    return ComponentSupport.isMnemonicHidden();
  }

}
