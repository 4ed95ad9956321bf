package com.jgoodies.dialogs.core.internal;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.internal.BuilderSupport;
import com.jgoodies.common.swing.internal.AncestorSupport;
import com.jgoodies.dialogs.core.JSDLCoreSetup;
import com.jgoodies.dialogs.core.pane.AbstractStyledPane;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.util.EventObject;

import javax.swing.JDialog;

/**
 * Builds and shows a {@link AbstractStyledPane}.
 *
 * @param <P> the concrete JSDL pane type this builds
 * @param <B> the concrete builder type
 */
public abstract class AbstractPaneBuilder<P extends AbstractStyledPane<?>, B extends AbstractPaneBuilder<P, B>> {

  /**
   * Ensures that builder methods are not called twice.
   */
  protected final BuilderSupport support 	   = new BuilderSupport();
  /**
   * The Component which manages the Frame or Dialog that will host the new
   * dialog pane. May be <code>null</code>.
   *
   * @see Component
   */
  private Component owner  	  = null;

  /**
   * The title of the Dialog that hosts this dialog pane. Used only if the
   * dialog pane is embedded in a Dialog; otherwise ignored.
   *
   * @see Dialog
   */
  protected String                 title          = null;

  /**
   * The <code>ModalityType</code> of the Dialog that hosts this dialog pane.
   *
   * @see Dialog#getModalityType()
   */
  private Dialog.ModalityType   modalityType = Dialog.DEFAULT_MODALITY_TYPE;

  /**
   * The resizable value of the Dialog that hosts this dialog pane.
   * If <code>null</code> a default value is used.
   *
   * @see Dialog#isResizable()
   * @see JSDLCoreSetup#getDialogResizableDefault()
   */
  private Boolean                  resizable      = null;

  /**
   * The minimum size of the Dialog that hosts this dialog pane.
   *
   * @see Dialog#getMinimumSize()
   */
  private Dimension                minimumSize    = null;

  /**
   * The maximum size of the Dialog that hosts this dialog pane.
   *
   * @see Dialog#getMaximumSize()
   */
  private Dimension                maximumSize    = null;


  protected AbstractPaneBuilder() {
  }


  // Building *************************************************************

  /**
   * Sets the owner of the dialog pane. Redundant, if the dialog pane is not
   * shown in a dialog. Otherwise, the dialog pane's owner is determined from
   * the window that is associated with the event.
   *
   * @param ev  an event that triggers the appearance of the new dialog
   * @return this builder
   *
   * @see AncestorSupport#getWindowFor(EventObject)
   */
  public final B owner(final EventObject ev) {
    // Both owner overloads share the "owner" key, so they count as one setting: owner(ev) followed
    // by owner(component) trips the once-only check.
    return owner(AncestorSupport.getWindowFor(ev));
  }


  /**
   * Sets the owner of the dialog pane. Redundant, if the dialog pane is not
   * shown in a dialog.
   *
   * @param component  the owner component of the new dialog pane
   * @return this builder
   */
  @SuppressWarnings("unchecked")
public final B owner(final Component component) {
    // The owner may stay null. The value is handed unchanged to the pane's createDialog in
    // createDialog(P).
    support.checkNotCalledTwice("owner");
    this.owner = component;
    return (B) this;
  }

  /**
   * Sets the title of the Dialog that hosts this dialog pane. Redundant, if
   * the dialog pane is not shown in a dialog.
   *
   * @param title   the pane's title
   * @param params  optional parameters
   * @return this builder
   *
   * @see Strings#get(String, Object...)
   */
  @SuppressWarnings("unchecked")
	  public final B title(final String title, final Object... params) {
    support.checkNotCalledTwice("title");
    // The title is formatted once, here, with the given params. Later changes to the params
    // objects do not change the stored title.
    this.title = Strings.get(title, params);
    return (B) this;
  }


  /**
   * Sets the modality of the Dialog that hosts this dialog pane.
   * Redundant, if the dialog pane is not shown in a dialog.
   * By default it's modal.
   *
   * @param checked  determines the modality of the dialog pane
   * @return this builder
   *
   * @see Dialog#getModalityType()
   */
  protected B modal(final boolean checked) {
    // True maps to Dialog.DEFAULT_MODALITY_TYPE, which is also the field's initial value, and
    // false maps to MODELESS. Both modal overloads share the "modal" key, so only one of them may
    // be called.
    return modal(checked ? Dialog.DEFAULT_MODALITY_TYPE : Dialog.ModalityType.MODELESS);
  }


  /**
   * Sets the modality type of the Dialog that hosts this dialog pane.
   * Redundant, if the dialog pane is not shown in a dialog.
   *
   * @param modality  determines the modality of the dialog pane
   * @return this builder
   *
   * @see Dialog#getModalityType()
   */
  @SuppressWarnings("unchecked")
protected B modal(final Dialog.ModalityType modality) {
    support.checkNotCalledTwice("modal");
    this.modalityType = modality;
    return (B) this;
  }


  /**
   * Sets the resizable property of the Dialog that hosts this dialog pane.
   * If not set the value of {@link JSDLCoreSetup#getDialogResizableDefault()}
   * will be used.
   *
   * @param checked  determines if the dialog shall be resizable
   * @return this builder
   *
   * @see Dialog#isResizable()
   * @see Dialog#setResizable(boolean)
   */
  @SuppressWarnings("unchecked")
protected B resizable(final boolean checked) {
    support.checkNotCalledTwice("resizable");
    // The boolean is boxed into a Boolean. Null means "not set", which resizableSet() and
    // createDialog(P) rely on.
    this.resizable = checked;
    return (B) this;
  }


  /**
   * Determines whether the resizable property of the Dialog has been set.
   *
   * @return <code>true</code> if the resizable property has been explicitly set,
   * <code>false</code> otherwise
   *
   * @see Dialog#isResizable()
   * @see Dialog#setResizable(boolean)
   */
	protected boolean resizableSet() {
    // This is true only after resizable(boolean) has been called. There is no way to reset it to
    // unset.
    return resizable != null;
  }

  /**
   * Sets the minimum size of the Dialog that hosts this dialog pane.
   *
   * @param minSize  the minimum size of the dialog
   * @return this builder
   *
   * @see Dialog#getMinimumSize()
   * @see Dialog#setMinimumSize(Dimension)
   */
  @SuppressWarnings("unchecked")
	  protected B minimumSize(final Dimension minSize) {
    // A null minSize is stored as unset, and the dialog then keeps its own minimum size. This is
    // shared with the int overload under the "minimumSize" key.
    support.checkNotCalledTwice("minimumSize");
    this.minimumSize = minSize;
    return (B) this;
  }

  /**
   * Sets the minimum size of the Dialog that hosts this dialog pane.
   *
   * @param minWidth   the minimum width of the dialog
   * @param minHeight  the minimum height of the dialog
   * @return this builder
   *
   * @see Dialog#getMinimumSize()
   * @see Dialog#setMinimumSize(Dimension)
   */
	  protected B minimumSize(final int minWidth, final int minHeight) {
    // This wraps the values into a new Dimension, so it counts as the one allowed minimumSize
    // call.
    return minimumSize(new Dimension(minWidth, minHeight));
  }

  /**
   * Sets the maximum size of the Dialog that hosts this dialog pane.
   * Redundant, if the dialog pane is not shown in a dialog.
   *
   * @param maxSize  the maximum size of the dialog
   * @return this builder
   *
   * @see Dialog#getMaximumSize()
   * @see Dialog#setMaximumSize(Dimension)
   */
  @SuppressWarnings("unchecked")
	  protected B maximumSize(final Dimension maxSize) {
    // A null maxSize is stored as unset, and the dialog keeps its own maximum size. This is shared
    // with the int overload under the "maximumSize" key.
    support.checkNotCalledTwice("maximumSize");
    this.maximumSize = maxSize;
    return (B) this;
  }

  /**
   * Sets the maximum size of the Dialog that hosts this dialog pane.
   * Redundant, if the dialog pane is not shown in a dialog.
   *
   * @param maxWidth   the maximum width of the dialog
   * @param maxHeight  the maximum height of the dialog
   * @return this builder
   *
   * @see Dialog#getMaximumSize()
   * @see Dialog#setMaximumSize(Dimension)
   */
	  protected B maximumSize(final int maxWidth, final int maxHeight) {
    // This wraps the values into a new Dimension, so it counts as the one allowed maximumSize
    // call.
    return maximumSize(new Dimension(maxWidth, maxHeight));
  }


  /**
   * Creates, but does not show a Dialog that hosts the given dialog pane.
   * Applies the title, the modality type, resizability and optional sizes.
   *
   * @param pane  the dialog pane to be hosted by the new Dialog
   * @return the Dialog built and prepared to show the given dialog pane
   *
   * @see Dialog#setResizable(boolean)
   * @see JSDLCoreSetup#getDialogResizableDefault()
   */
  protected JDialog createDialog(final P pane) {
    // getTitle() rejects a null title, so title(...) must have been called before any show method.
    // The owner may be null.
    final JDialog dialog = pane.createDialog(getOwner(), getTitle(), modalityType);
    // An explicit resizable(...) value wins. Otherwise the global default is read now, when the
    // dialog is created, not when the builder was made.
    dialog.setResizable(resizable != null? resizable : JSDLCoreSetup.getDialogResizableDefault());
    // The sizes are applied only when they were set. Unset sizes leave the dialog's own values
    // untouched.
    if (minimumSize != null) dialog.setMinimumSize(minimumSize);
    if (maximumSize != null) dialog.setMaximumSize(maximumSize);
    return dialog;
  }


  /**
   * Creates and shows the pane's dialog, and waits until the dialog has
   * been closed.
   *
   * @param pane  the dialog pane to be hosted by the new modal Dialog
   *
   * @see Dialog#setVisible(boolean)
   */
  protected final void showDialog(final P pane) {
    // For a modal dialog, setVisible(true) blocks until the dialog closes. The showDialogReturn*
    // methods read the pane's state right after this call, which relies on that blocking. With
    // MODELESS modality, setVisible returns at once.
    createDialog(pane).setVisible(true);
  }


  /**
   * Builds, shows and waits for the pane's dialog to be closed,
   * and returns the dialog's commit value.
   *
   * @param pane  the dialog pane to be hosted by the new modal Dialog
   * @return the pane's commit value
   *
   * @see AbstractStyledPane#getCommitValue()
   * @see AbstractStyledPane#UNINITIALIZED_VALUE
   */
  protected final Object showDialogReturnCommitValue(final P pane) {
    showDialog(pane);
    // The UNINITIALIZED_VALUE sentinel becomes null, so callers cannot tell "no value committed"
    // from a committed null.
    return commitValueOrNullIfUninitialized(pane.getCommitValue());
  }


  /**
   * Builds, shows and waits for the pane's dialog to be closed,
   * and returns the dialog's commit value, or {@code null} if cancelled.
   *
   * @param pane  the dialog pane to be hosted by the new modal Dialog
   * @return the pane's commit value or <code>null</code> if cancelled
   *
   * @see AbstractStyledPane#getCommitValue()
   * @see AbstractStyledPane#isCancelled()
   * @see AbstractStyledPane#UNINITIALIZED_VALUE
   */
  protected final Object showDialogReturnCommitValueOrNullIfCancelled(final P pane) {
    showDialog(pane);
    // Cancellation is checked first, so a cancelled pane yields null whatever its commit value is.
    return pane.isCancelled()
	? null
	: commitValueOrNullIfUninitialized(pane.getCommitValue());
  }


  /**
   * Builds, shows and waits for the pane's dialog to be closed, and
   * returns {@code true} if the dialog was cancelled, {@code false} otherwise.
   *
   * @param pane  the dialog pane to be hosted by the new modal Dialog
   * @return whether the dialog was cancelled
   */
  protected final boolean showDialogReturnCancelled(final P pane) {
    showDialog(pane);
    return pane.isCancelled();
  }


  /**
   * Builds, shows and waits for the pane's dialog to be closed, and
   * returns {@code true} if the dialog was committed, {@code false} otherwise.
   * The negation of {@link #showDialogReturnCancelled(AbstractStyledPane)}.
   *
   * @param pane  the dialog pane to be hosted by the new modal Dialog
   * @return true if the dialog was committed, false otherwise
   *
   * @see #showDialogReturnCancelled(AbstractStyledPane)
   */
  protected final boolean showDialogReturnProceed(final P pane) {
    showDialog(pane);
    return !pane.isCancelled();
  }


  // Helper Code **********************************************************

  protected final boolean hasTitle() {
    // This lets subclasses test for a title without triggering getTitle()'s null check.
    return title != null;
  }


  /**
   * Returns the builder's optional owner component.
   *
   * @return the owner component of the  dialog pane or <code>null</code>
   *
   * @see #owner(Component)
   * @see #owner(EventObject)
   */
  protected Component getOwner() {
    return owner;
  }


  /**
   * Returns the title of the dialog.
   *
   * @return the title of the dialog.
   */
  protected String getTitle() {
    // This fails when no title was set. Use hasTitle() to test first.
    Preconditions.checkNotNull(title, "The dialog title must be set.");
    return title;
  }


  /**
   * This is an identity comparison against the sentinel object, not equals().
   */
  private static Object commitValueOrNullIfUninitialized(final Object commitValue) {
    return commitValue == AbstractStyledPane.UNINITIALIZED_VALUE
	? null
	: commitValue;
  }

}
