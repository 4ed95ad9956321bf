/*
 * Empty type that OwnerPropertyListener accepts as an extra constructor argument.
 */
package com.jgoodies.menu;

  class AccessToken {
  }
