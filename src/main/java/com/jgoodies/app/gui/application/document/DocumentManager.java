package com.jgoodies.app.gui.application.document;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.common.internal.Collectors10;
import com.jgoodies.common.promise.Promise;
import com.jgoodies.common.swing.collect.ArrayListModel;
import com.jgoodies.dialogs.basics.StandardPaneBuilder;
import com.jgoodies.dialogs.core.CommandValue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;

import javax.swing.ListModel;

/**
 * The DocumentManager manages a list of documents of the same type that have the
 * same life cycle. The decision which documents to manage by one of these objects should
 * be determined by the lifecycle of the documents - all documents that should be opened
 * and closed at the same moment are of the same type; this way {@link #closeAllDocuments(EventObject)}
 * and {@link #saveAllChangedDocuments(EventObject)} can be applied to all without any reason.
 *
 */
public final class DocumentManager<D extends Document> extends Bean {

  public static final String PROPERTY_ACTIVE_DOCUMENT = "activeDocument";
  public static final String PROPERTY_SAVE_ENABLED    = "saveEnabled";

  // Instance Fields *************************************************

  private final ArrayListModel<D> documents;
  /**
   * One listener instance is kept so that removing it finds the same object that was added. A new
   * this::onDocumentChange would not be equal to it.
   */
  private final PropertyChangeListener changedListener;

  /**
   * Only this document is observed for changes. Other registered documents have no listener from
   * this manager.
   */
  private D activeDocument;


  // Instance Creation ***********************************************

  public DocumentManager() {
    documents = new ArrayListModel<>();
    changedListener = this::onDocumentChange;
  }


  // Document Management *********************************************

  /**
   * Registers the given Document. The manager knows it after this step and handles it.
   *
   * @param document a document that has not been added before
   */
  public void register(D document) {
    Preconditions.checkNotNull(document, "The %s must not be null.", "document");
    // IllegalArgumentException if the document is already registered.
    Preconditions.checkArgument(!documents.contains(document), "The document must not be registered twice.");
    documents.add(document);
  }

  /**
   * Unregisters the given Document. The manager no longer knows it.
   *
   * @param document a document that has been added before
   */
  public void unregister(D document) {
    Preconditions.checkNotNull(document, "The %s must not be null.", "document");
    Preconditions.checkArgument(documents.contains(document), "To unregister the document it must be registered before.");

    // Removing the active document also clears it below, which detaches the listener and fires an
    // activeDocument event.
    documents.remove(document);
    if (document == activeDocument) {
      setActiveDocument(null);
    }
  }

  /**
   * Answers the active document that the user has last selected.
   *
   * @return the current selected and active document
   */
  public D getActiveDocument() {
    return activeDocument;
  }

  /**
   * Sets an active document.
   *
   * @param newDocument the new active document
   */
  public void setActiveDocument(D newDocument) {
    // The old document is detached before switching, so it no longer updates saveEnabled.
    Document oldDocument = activeDocument;
    if (oldDocument != null) {
      oldDocument.removePropertyChangeListener(Document.PROPERTY_CHANGED, changedListener);
    }

    activeDocument = newDocument;
    if (newDocument != null) {
      // Now observe changes on the active document.
      newDocument.addPropertyChangeListener(Document.PROPERTY_CHANGED, changedListener);
    }

    firePropertyChange(PROPERTY_ACTIVE_DOCUMENT, oldDocument, newDocument);
  }

  public List<D> getDocuments() {
    // A read-only view of the live list, not a snapshot.
    return Collections.unmodifiableList(documents);
  }

  /**
   * Returns a list of documents that have been changed of this application.
   *
   * @return a list of changed documents
   */
  public List<D> getChangedDocuments() {
    return documents.stream()
              .filter(Document::isChanged)
              .collect(Collectors10.toUnmodifiableList());
  }

  /**
   * Answers whether any of the open documents has been modified.
   */
  public boolean hasChangedDocuments() {
    return documents.stream()
        .anyMatch(Document::isChanged);
  }

  /**
   * Answers the model that represents all managed documents.
   *
   * @return the model
   */
  public ListModel<D> getDocumentsModel() {
    // The live model itself. Typing it as ListModel gives callers read access only.
    return documents;
  }


  // Closing Documents ***********************************************

  /**
   * Returns whether the active document can be closed,
   *
   * @return true if the active document can be closed.
   */
  public boolean isCloseEnabled() {
    return activeDocument != null;
  }

  /**
   * Closes the current active document. Asks the user to save
   * if it has been changed.
   *
   * @param evt a gui event that triggers the closing
   * @return a Promise that yields {@code true} if the document could be
   * closed or if it has not been changed, {@code false} if closing a
   * changed document has been canceled.
   */
  public Promise<Boolean> closeActiveDocument(EventObject evt) {
    // IllegalStateException if there is no active document.
    Preconditions.checkState(activeDocument != null, "There must be an active document.");
    if (activeDocument.isUnchanged()) {
      activeDocument.closeDocument(evt);
      return Promise.of(true);
    }
    return DocumentUtils.reviewIfChanged(evt, activeDocument);
  }

  /**
   * Closes all managed documents.
   *
   * If a document has been changed, a dialog is shown to let the user decide
   * whether the document should be discarded anyway, be saved or the user wants to
   * review the changes before he decides.
   *
   * @param evt a gui event that triggers the closing
   * @return a Promise that yields {@code true} if the documents could be
   * closed or were not changed, {@code false} if closing a changed document
   * has been canceled.
   */
  public Promise<Boolean> closeAllDocuments(EventObject evt) {
    // Iterates over a copy so that closeDocument can unregister documents without disturbing the
    // iteration.
    ArrayList<D> copy = new ArrayList<>(documents);
    copy.stream()
        .filter(Document::isUnchanged)
        .forEach(document -> document.closeDocument(evt));

    // After this step only changed documents are still open.
    return closeAllUnsavedDocuments(evt);
  }

  private Promise<Boolean> closeAllUnsavedDocuments(EventObject evt) {
    // With no changed documents the result is true. One changed document gets the single-document
    // dialog; more than one get the bulk dialog.
    List<D> changedDocuments = getChangedDocuments();
    if (changedDocuments.isEmpty()) {
      return Promise.of(true);
    }
    if (changedDocuments.size() == 1) {
      return DocumentUtils.reviewIfChanged(evt, changedDocuments.get(0));
    }

    Object result = new StandardPaneBuilder()
        .owner(evt)
        .showSaveAllChangesConfirmation(changedDocuments.size());
    if (result == CommandValue.CANCEL) {
      // On cancel, nothing is saved or closed.
      return Promise.of(false);
    }
    if (result == CommandValue.DISCARD_ALL_CHANGES) {
      for (D document : changedDocuments) {
        document.closeDocument(evt);
      }
    } else if (result == CommandValue.SAVE_ALL_CHANGES) {
      return DocumentUtils.saveDocuments(evt, changedDocuments, false);
    } else if (result == CommandValue.REVIEW_CHANGES) {
      return DocumentUtils.saveDocuments(evt, changedDocuments, true);
    }
    return Promise.of(true);
  }


  // Saving Documents ************************************************

  /**
   * Returns whether the active document can be saved.
   *
   * @return true if the active document can be saved.
   */
  public boolean isSaveEnabled() {
    // Needs an active document that has unsaved changes.
    return (activeDocument != null) && activeDocument.isChanged();
  }

  /**
   * Saves the current active document.
   *
   * @param evt a gui event that triggers the saving
   */
  public void saveActiveDocument(EventObject evt) {
    if (activeDocument != null) {
      activeDocument.saveDocument(evt);
    }
  }

  /**
   * Saves all managed documents.
   *
   * @param evt a gui event that triggers the saving
   */
  public void saveAllChangedDocuments(EventObject evt) {
    // The changed documents are collected once, before any save runs.
    getChangedDocuments().forEach(document -> document.saveDocument(evt));
  }


  // Event Handling **************************************************

  private void onDocumentChange(PropertyChangeEvent evt) {
    // The old value is null, so the event always fires with the current state.
    firePropertyChange(PROPERTY_SAVE_ENABLED, null, isSaveEnabled());
  }

}
