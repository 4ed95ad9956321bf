package com.jgoodies.app.gui.application.document;

import com.jgoodies.common.promise.Promise;
import com.jgoodies.components.util.TextComponentUtils;
import com.jgoodies.dialogs.basics.StandardPaneBuilder;
import com.jgoodies.dialogs.core.CommandValue;

import java.util.EventObject;
import java.util.List;

/**
 * Defines some utility methods for documents.
 *
 */
public final class DocumentUtils {

  private DocumentUtils() {
    // Override default constructor; prevents instantiation.
  }

  /**
   * Checks the given document for changes. If the document has not been changed,
   * if returns {@code true}. If changed, a dialog is shown that asks
   * the user to save his changes, to discard them, or to seek for review.
   *
   * @param evt      the gui event that triggered the reviewing
   * @param document the document to check for changes
   * @return {@code true} if change review was not canceled,
   *         {@code false} otherwise
   */
  public static Promise<Boolean> reviewIfChanged(
      EventObject evt,
      Document document)
  {
    // With no document there is nothing to review, so the caller may proceed.
    if (document == null) return Promise.of(true);

    // Commits pending text edits first, so that edits still in a focused field count as changes.
    TextComponentUtils.commitImmediately();
    if (!document.isChanged()) {
      return Promise.of(true);
    }

    CommandValue result = new StandardPaneBuilder()
        .owner(evt)
        .showSaveChangesConfirmation(document.getObjectName());
    if (result == CommandValue.CANCEL) {
      // On cancel the document stays open and the caller should not proceed.
      return Promise.of(false);
    }
    if (result == CommandValue.DONT_SAVE) {
      document.closeDocument(evt);
      return Promise.of(true);
    }

    // Every other answer saves. The document is closed only after a successful save; a failed save
    // leaves it open and yields false.
    return document.saveDocument(evt)
        .thenApply(saved -> {
          if (saved) {
            document.closeDocument(evt);
          }
          return saved;
        });
  }

  /**
   * Called when the user wants to exit the application
   * while there are changed editors or -- in general --
   * changed documents that can be saved.
   *
   * @param evt          the gui event that triggered the exit
   * @param documents    the documents that are not saved and can be saved
   * @return whether the application can be closed
   */
  public static Promise<Boolean> applicationExiting(EventObject evt, List<? extends Document> documents) {
    return reviewChangedDocuments(evt, documents)
        .thenApply(proceed -> {
          // The exit confirmation is shown only if review was not canceled, because && skips it
          // otherwise.
          return proceed && new StandardPaneBuilder()
              .owner(evt)
              .showExitConfirmation();
        });
  }

  /**
   * Queries whether the user saves, discards, or reviews changes before closing all editors,
   * and performs the approved operation; then returns whether the caller can proceed,
   * i.e. whether the action has not been canceled.
   *
   * @param evt              the gui event that triggered the application exit
   * @param changedDocuments either editors or another kind of documents
   * @return whether the caller can proceed
   */
  private static Promise<Boolean> reviewChangedDocuments(EventObject evt, List<? extends Document> changedDocuments) {
    if (changedDocuments.isEmpty()) {
      return Promise.of(true);
    }
    if (changedDocuments.size() == 1) {
      return reviewIfChanged(evt, changedDocuments.get(0));
    }

    Object result = new StandardPaneBuilder()
        .owner(evt)
        .showSaveAllChangesConfirmation(changedDocuments.size());
    if (result == CommandValue.CANCEL) {
      return Promise.of(false);
    }
    // Discarding closes every document without saving.
    if (result == CommandValue.DISCARD_ALL_CHANGES) {
      for (Document document : changedDocuments) {
        document.closeDocument(evt);
      }
      return Promise.of(true);
    }
    // Both the save and the review paths go through saveDocuments. The flag chooses whether each
    // document gets its own dialog.
    return saveDocuments(evt, changedDocuments, result == CommandValue.REVIEW_CHANGES);
  }

  /**
   * Works through the documents in order and stops at the first one not saved. For example, with
   * three documents where the second fails, the first is closed, the third is untouched, and the
   * result is false.
   */
  static Promise<Boolean> saveDocuments(EventObject evt, List<? extends Document> changedDocuments, boolean review) {
    if (changedDocuments.isEmpty()) {
      return Promise.of(true);
    }

    Document first = changedDocuments.get(0);
    // A view of the remaining documents, used as the input for the recursive call.
    List<? extends Document> rest = changedDocuments.subList(1, changedDocuments.size());
    Promise<Boolean> firstPromise = review
        ? reviewIfChanged(evt, first)
        : first.saveDocument(evt);
    return firstPromise.thenCompose(saved -> {
      if (!saved) return Promise.of(false);
      if (!review) first.closeDocument(evt);
      return saveDocuments(evt, rest, review);
    });
  }

}
