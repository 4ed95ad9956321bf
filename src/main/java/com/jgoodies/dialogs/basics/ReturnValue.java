/*
 * Immutable pair of a cancelled flag and a value; getProceed is simply the negation of
 * isCancelled.
 */
package com.jgoodies.dialogs.basics;

public final class ReturnValue <V> {
  
  private final boolean cancelled;
  private final V value;
  
  public ReturnValue(final boolean cancelled, final V value) {
    this.cancelled = cancelled;
    this.value = value;
  }
  
  public boolean isCancelled() {
    return cancelled;
  }
  
  public boolean getProceed() {
    return ! cancelled;
  }
  
  public V getValue() {
    return value;
  }
  
}
