package com.jgoodies.menubutton;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;

/**
 * A button model that forwards the enabled and rollover state to a
 * delegate model and combines its own armed and pressed state with
 * the delegate's.
 */
class ProxyButtonModel extends DefaultButtonModel {


  private final ButtonModel delegate;


  ProxyButtonModel(ButtonModel delegate) {
    this.delegate = delegate;
  }


  public boolean isEnabled() {
      return delegate.isEnabled();
  }


  public boolean isRollover() {
      return this.delegate.isRollover();
  }


  public boolean isArmed() {
      return super.isArmed() || this.delegate.isArmed();
  }


  public boolean isPressed() {
      return super.isPressed() || this.delegate.isPressed();
  }


  public void setRollover(boolean b) {
      this.delegate.setRollover(b);
  }


  public void setEnabled(boolean b) {
    if (this.delegate != null) {
      this.delegate.setEnabled(b);
    }
  }
}
