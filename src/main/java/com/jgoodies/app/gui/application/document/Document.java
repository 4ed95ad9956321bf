package com.jgoodies.app.gui.application.document;

import com.jgoodies.common.bean.ObservableBean2;
import com.jgoodies.common.promise.Promise;

import java.util.EventObject;

/**
 * A data object that is displayed or editable and may be saved and reloaded.
 * This interface it is used by the {@link DocumentManager} - this can be any
 * data object that can be closed or stored in any way.
 *
 */
public interface Document extends ObservableBean2 {

  /**
   * The property name for the <em>changed</em> event.
   */
  String PROPERTY_CHANGED = "changed";

  /**
   * Returns a name of this document.
   *
   * @return a short string that identifies this document per default
   * on tabs, in dialog messages buttons
   */
  String getObjectName();

  /**
   * Queries if this document has unsaved changes, i.e. has been modified.
   *
   * @return true if the document has been modified,
   * false if no changes have been made or if all changes have been saved
   */
  boolean isChanged();

  /**
   * Queries if this document has no unsaved changes, i.e. has not been modified.
   *
   * @return false if the document has been modified,
   * true if no changes have been made or if all changes have been saved
   */
  default boolean isUnchanged() {
    // Always the negation of isChanged(), so implementations only need to provide isChanged.
    // Callers such as stream filters can use either method reference.
    return !isChanged();
  }

  /**
   * Saves this document. Implementations can save the document in a file or by any other means.
   *
   * @param evt a gui event that triggers the save
   * @return a Promise that yields {@code true} if saving was successful, {@code false} otherwise
   */
  Promise<Boolean> saveDocument(EventObject evt);

  /**
   * Closes this document. Makes it unusable and frees any used resources.
   *
   * @param evt a gui event that triggers the closing
   */
  void closeDocument(EventObject evt);

}
