package com.jgoodies.dialogs.core.pane;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.jsdl.JSDLCommonSetup;
import com.jgoodies.common.swing.internal.AncestorSupport;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.components.util.ComponentUtils;
import com.jgoodies.dialogs.core.AspectRatio;
import com.jgoodies.dialogs.core.CloseHandler;
import com.jgoodies.dialogs.core.CloseRequestHandler;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.CoreDialogResources;
import com.jgoodies.dialogs.core.JSDLCoreSetup;
import com.jgoodies.dialogs.core.LayoutType;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.PreferredWidth;
import com.jgoodies.dialogs.core.internal.CommandBarBuilder;
import com.jgoodies.dialogs.core.internal.CommandValueCommitAction;
import com.jgoodies.dialogs.core.internal.JSDLCoreStyleChecker;
import com.jgoodies.dialogs.core.pane.task.TaskPaneBuilder;
import com.jgoodies.dialogs.core.plaf.basic.StyledPaneUI;
import com.jgoodies.dialogs.core.style.StyleManager;
import com.jgoodies.dialogs.core.util.JSDLUtils;
import com.jgoodies.layout.layout.Sizes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkListener;

/**
 * The common functionality for the styled dialog panes.
 * <p>
 * Handles common aspects such as the message type, the content, the commit and
 * additional command buttons, the default and cancel commands, the commit value,
 * initial focus, the size of the created dialog, closing, and accessibility support.
 *
 * @param <VC>
 *          the type of the visual configuration object
 *
 */
public abstract class AbstractStyledPane<VC extends AbstractStyledPaneVisualConfiguration>
    extends JComponent implements Accessible, CloseRequestHandler {

  /**
   * Holds the property for the commit value.
   */
  public static final String PROPERTY_COMMIT_VALUE = "commitValue";

  /**
   * Holds the property for the message type.
   */
  public static final String PROPERTY_MESSAGE_TYPE = "messageType";

  /**
   * Holds the property for the content component.
   */
  public static final String PROPERTY_CONTENT = "content";

  /**
   * Holds the property for the command bar.
   */
  public static final String PROPERTY_COMMAND_BAR = "commandBar";

  /**
   * Holds the property indicating whether the user can perform a cancel action.
   */
  public static final String PROPERTY_CANCEL_ALLOWED = "cancelAllowed";

  /**
   * Holds the property for the preferred width.
   */
  public static final String PROPERTY_PREFERRED_WIDTH = "preferredWidth";

  /**
   * Holds the property for the aspect ratio.
   */
  public static final String PROPERTY_ASPECT_RATIO = "aspectRatio";

  /**
   * Holds the property that indicates if the initial focus owner occurs visually,
   * e.g. the focus ring is highlighted.
   */
  public static final String PROPERTY_INITIAL_FOCUS_VISIBLE = "initialFocusVisible";

  /**
   * Holds the property that indicates whether to request the initial focus, as soon as
   * the pane is shown.
   */
  public static final String PROPERTY_INITIAL_FOCUS_REQUESTED = //
      "initialFocusRequested";

  /**
   * Signals an uninitialised, or not yet available result value.
   */
  public static final Object UNINITIALIZED_VALUE = "uninitializedValue";

  /**
   * The width in pixels added per step until the target aspect ratio is reached.
   */
  private static final int ASPECT_RATIO_SIZE_INCREMENT = 25;

  static {
    // Initialize the style early.
    StyleManager.getStyle();
  }

  // Fields playing the role of Bean Properties ********************************

  private final VC visualConfiguration;

  /**
   * The commit value, or {@link #UNINITIALIZED_VALUE} if none has been set.
   */
  private Object value = AbstractStyledPane.UNINITIALIZED_VALUE;

  /**
   * Describes the message severity of the dialog.
   *
   * @see #getMessageType()
   * @see #setMessageType(MessageType)
   */
  private MessageType messageType;

  /**
   * Holds the component that provides the main interaction.
   *
   * @see #getContent()
   * @see #setContent(JComponent)
   */
  private JComponent content;

  /**
   * Holds the command bar component, typically a panel with buttons.
   *
   * @see #getCommandBar()
   * @see #setCommandBar(JComponent)
   */
  private JComponent commandBar;

  /**
   * Maps an object to a JButton.
   */
  private final Map<Object, JButton> commitMap = new HashMap<>();

  /**
   * The buttons that map to a commit action.
   */
  protected JButton[] commitButtons;

  /**
   * Maps Swing actions to additional command buttons.
   */
  protected JButton[] additionalCommandButtons;

  /**
   * Defines the default button.
   */
  protected JButton defaultButton;

  /**
   * The object that is committed or performed when this pane gets cancelled.
   */
  private Object cancelObject;

  /**
   * Indicates whether the user is allowed to cancel a modal user interaction.
   */
  private boolean cancelAllowed = false;

  // Other instance fields *****************************************************

  /**
   * Receives application-specific commit requests and can be invoked for closing this
   * Styled Pane.
   *
   * @see #setCloseHandler(CloseHandler)
   * @see #getCloseHandler()
   * @see #close()
   */
  private CloseHandler closeHandler = null;

  /**
   * Receives a close request and decides, when and how to close this Styled Pane.
   *
   * @see #setCloseRequestHandler(CloseRequestHandler)
   * @see #getCloseRequestHandler()
   * @see #onPaneClosing(EventObject, Runnable)
   */
  private CloseRequestHandler closeRequestHandler = null;

  /**
   * Notified when a hyperlink is activated.
   */
  private HyperlinkListener hyperlinkListener;

  /**
   * Holds the dialog that displays this pane, if any.
   */
  private JSDLDialog dialog;

  /**
   * Handles closing requests of the dialog window.
   */
  private WindowAdapter windowAdapter;

  /**
   * Handles showing the dialog to force the uninitialized commit value.
   */
  private ComponentListener componentAdapter;

  private Component initialFocusOwner;

  private boolean initialFocusVisible = true;

  private boolean focusTransferred;

  private boolean defaultBindingsSet;

  /**
   * The preferred dialog width or 0 if not yet set.
   */
  private int preferredWidth;

  /**
   * The preferred dialog aspect ratio expressed as width divided by height, for example,
   * 1.6 for 16:10 or 1.78 (16/9) for 16:9.
   */
  private double aspectRatio;

  // Instance Creation **************************************************************

  /**
   * Constructs the common functionality for all dialog panes in the <em>JGoodies
   * jsdl</em> framework.
   *
   * @param messageType
   *          describes the abstraction level and risk factor
   * @param content
   *          the content component that provides the main interaction
   * @param commitObjects
   *          describes the commit commands
   */
  protected AbstractStyledPane(MessageType messageType, JComponent content,
      Object... commitObjects) {
    // Makes sure the style exists before the visual configuration and the command buttons are
    // created from it.
    StyleManager.getStyle();
    // Created before any setter runs, because setLayoutType and command bar building read the
    // visual configuration.
    visualConfiguration = createVisualConfiguration();
    setMessageType(messageType);
    setContent(content);
    // Builds buttons and the command bar. The message type must already be set, because the button
    // checks read it.
    setCommitCommands(commitObjects);
    setLayoutType(LayoutType.DEFAULT);
    // Registered after the initial setup, so setup itself cannot trigger close().
    addPropertyChangeListener(AbstractStyledPane.PROPERTY_COMMIT_VALUE,
        this::onCommitValueChange);
    setCloseHandler(JSDLCoreSetup.getDefaultCloseHandler());
    // Defers key bindings and initial focus until the pane is displayable and showing.
    addHierarchyListener(this::onHierarchyChanged);
  }

  // Creating Dialogs ***************************************************************

  /**
   * Returns a modal dialog with the given title. The dialog is decorated by the
   * installed look&feel, if supported. See also {@link #showDialog(String)}.
   *
   * @param title
   *          the dialog window title
   * @return a modal dialog
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final JDialog createDialog(String title) {
    return createDialog((Component) null, title, true);
  }

  /**
   * Returns a dialog with the given title. The dialog is decorated by the installed
   * look&feel, if supported. See also {@link #showDialog(String, boolean)}.
   *
   * @param title
   *          the dialog window title
   * @param modal
   *          true for modal dialog, false for non-modal dialog
   * @return a JDialog
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final JDialog createDialog(String title, boolean modal) {
    return createDialog((Component) null, title, modal);
  }

  /**
   * Returns a dialog with the given title and modality type. The dialog is decorated by
   * the installed look&feel, if supported. See also
   * {@link #showDialog(String, Dialog.ModalityType)}.
   *
   * @param title
   *          the dialog window title
   * @param modalityType
   *          describes the dialog modality type
   * @return a JDialog
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final JDialog createDialog(String title, Dialog.ModalityType modalityType) {
    return createDialog((Component) null, title, modalityType);
  }

  /**
   * Returns a modal dialog with the given title. The dialog is decorated by the
   * installed look&feel, if supported. See also
   * {@link #showDialog(EventObject, String)}.
   *
   * @param e
   *          the EventObject used to find the dialog's parent
   * @param title
   *          the dialog window title
   * @return a modal dialog
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final JDialog createDialog(EventObject e, String title) {
    return createDialog(e, title, true);
  }

  /**
   * Returns a dialog with the given title. The dialog is decorated by the installed
   * look&feel, if supported. See also
   * {@link #showDialog(EventObject, String, boolean)}.
   *
   * @param e
   *          the EventObject used to find the dialog's parent
   * @param title
   *          the dialog window title
   * @param modal
   *          true for modal dialog, false for non-modal dialog
   * @return a dialog
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final JDialog createDialog(EventObject e, String title, boolean modal) {
    return createDialog(AncestorSupport.getWindowFor(e), title, modal);
  }

  /**
   * Returns a dialog with the given title and modality type. The dialog is decorated by
   * the installed look&feel, if supported. See also
   * {@link #showDialog(EventObject, String, Dialog.ModalityType)}.
   *
   * @param e
   *          the EventObject used to find the dialog's parent
   * @param title
   *          the dialog window title
   * @param modalityType
   *          describes the dialog modality type
   * @return a dialog
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final JDialog createDialog(EventObject e, String title,
      Dialog.ModalityType modalityType) {
    return createDialog(AncestorSupport.getWindowFor(e), title, modalityType);
  }

  /**
   * Returns a modal dialog with the given title. The dialog is decorated by the
   * installed look&feel, if supported. See also
   * {@link #showDialog(Component, String)}.
   *
   * @param parentComponent
   *          the component that determines the dialog's owner window
   * @param title
   *          the dialog window title
   * @return a dialog
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final JDialog createDialog(Component parentComponent, String title) {
    return createDialog(parentComponent, title, true);
  }

  /**
   * Returns a dialog with the given title. The dialog is decorated by the installed
   * look&feel, if supported. See also
   * {@link #showDialog(Component, String, boolean)}.
   *
   * @param parentComponent
   *          the component that determines the dialog's owner window
   * @param title
   *          the dialog window title
   * @param modal
   *          true for modal dialog, false for non-modal dialog
   * @return a dialog
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final JDialog createDialog(Component parentComponent, String title,
      boolean modal) {
    // true maps to the platform default modality; false maps to modeless.
    Dialog.ModalityType modalityType = modal ? Dialog.DEFAULT_MODALITY_TYPE
        : Dialog.ModalityType.MODELESS;
    return createDialog(parentComponent, title, modalityType);
  }

  /**
   * Returns a dialog with the given title and modality type. If this pane already has a
   * dialog with the same owner window, that dialog is reused. The dialog is decorated
   * by the installed look&feel, if supported. See also
   * {@link #showDialog(Component, String, Dialog.ModalityType)}.
   *
   * @param parentComponent
   *          the component that determines the dialog's owner window
   * @param title
   *          the dialog window title
   * @param modalityType
   *          describes the dialog modality type
   * @return a dialog
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final JDialog createDialog(Component parentComponent, String title,
      Dialog.ModalityType modalityType) {
    // All dialog creation must happen on the event dispatch thread. Calls from any other thread
    // fail here before any Swing state is touched.
    Preconditions.checkState(EventQueue.isDispatchThread(),
        "You must create and show dialogs from the Event-Dispatch-Thread (EDT).");
    JSDLCoreStyleChecker.getInstance().checkWindowParentNotNull(parentComponent);
    checkWindowTitle(title);

    Window window = JSDLUtils.getWindowFor(parentComponent);
    // Reuses the existing dialog only when it has the same owner window. The title and modality
    // are refreshed, but size, location and listeners stay as first set up. Any other owner gets a
    // new dialog.
    if ((dialog != null) && (dialog.getParent() == window)) {
      dialog.setTitle(title);
      dialog.setModalityType(modalityType);
      return dialog;
    }
    // A new dialog replaces the field. From then on, close() acts on this dialog only.
    dialog = new JSDLDialog(this, window, title, modalityType);
    // Must run before positioning. The dialog's size has to be known for setLocationRelativeTo to
    // center it.
    initDialog(getMessageType().windowDecorationStyle());
    // Centers on the given component when one is present; otherwise on the resolved owner window.
    Component frame = (parentComponent != null) ? parentComponent : window;
    dialog.setLocationRelativeTo(frame);
    return dialog;
  }

  // Showing Dialogs ****************************************************************

  /**
   * Shows this Styled Pane in a modal dialog with the given title.
   *
   * @param title
   *          the dialog window title
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final void showDialog(String title) {
    createDialog(title).setVisible(true);
  }

  /**
   * Shows this Styled Pane in a dialog with the given title.
   *
   * @param title
   *          the dialog window title
   * @param modal
   *          true for modal dialog, false for non-modal dialog
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final void showDialog(String title, boolean modal) {
    createDialog(title, modal).setVisible(true);
  }

  /**
   * Shows this Styled Pane in a dialog with the given title.
   *
   * @param title
   *          the dialog window title
   * @param modalityType
   *          describes the dialog modality type
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final void showDialog(String title, Dialog.ModalityType modalityType) {
    createDialog(title, modalityType).setVisible(true);
  }

  /**
   * Shows this Styled Pane in a modal dialog with the given title.
   *
   * @param e
   *          the EventObject used to find the dialog's parent
   * @param title
   *          the dialog window title
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final void showDialog(EventObject e, String title) {
    createDialog(e, title).setVisible(true);
  }

  /**
   * Shows this Styled Pane in a dialog with the given title.
   *
   * @param e
   *          the EventObject used to find the dialog's parent
   * @param title
   *          the dialog window title
   * @param modal
   *          true for modal dialog, false for non-modal dialog
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final void showDialog(EventObject e, String title, boolean modal) {
    createDialog(e, title, modal).setVisible(true);
  }

  /**
   * Shows this Styled Pane in a dialog with the given title.
   *
   * @param e
   *          the EventObject used to find the dialog's parent
   * @param title
   *          the dialog window title
   * @param modalityType
   *          describes the dialog modality type
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final void showDialog(EventObject e, String title,
      Dialog.ModalityType modalityType) {
    createDialog(e, title, modalityType).setVisible(true);
  }

  /**
   * Shows this Styled Pane in a modal dialog with the given title.
   *
   * @param parentComponent
   *          the component that determines the dialog's owner window
   * @param title
   *          the dialog window title
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final void showDialog(Component parentComponent, String title) {
    createDialog(parentComponent, title).setVisible(true);
  }

  /**
   * Shows this Styled Pane in a dialog with the given title.
   *
   * @param parentComponent
   *          the component that determines the dialog's owner window
   * @param title
   *          the dialog window title
   * @param modal
   *          true for modal dialog, false for non-modal dialog
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final void showDialog(Component parentComponent, String title, boolean modal) {
    createDialog(parentComponent, title, modal).setVisible(true);
  }

  /**
   * Shows this Styled Pane in a dialog with the given title.
   *
   * @param parentComponent
   *          the component that determines the dialog's owner window
   * @param title
   *          the dialog window title
   * @param modalityType
   *          describes the dialog modality type
   * @throws IllegalStateException
   *           if a non-EDT thread creates a Styled Pane dialog
   */
  public final void showDialog(Component parentComponent, String title,
      Dialog.ModalityType modalityType) {
    createDialog(parentComponent, title, modalityType).setVisible(true);
  }

  // Accessing Bean Properties ******************************************************

  /**
   * Returns the message type that describes the message severe and risk potential.
   *
   * @return the message type
   */
  public final MessageType getMessageType() {
    return messageType;
  }

  /**
   * Sets the message type that describes the message severe and risk potential.
   *
   * @param newType
   *          the new message type
   */
  protected void setMessageType(MessageType newType) {
    MessageType oldType = getMessageType();
    messageType = newType;
    firePropertyChange(AbstractStyledPane.PROPERTY_MESSAGE_TYPE, oldType, newType);
  }

  /**
   * Returns the component that provides the main interaction.
   *
   * @return the component that provides the main interaction
   */
  public final JComponent getContent() {
    return content;
  }

  /**
   * Sets the component that provides the main interaction.
   *
   * @param newContent
   *          the component that provides the main interaction
   */
  protected void setContent(JComponent newContent) {
    JComponent oldContent = getContent();
    content = newContent;
    firePropertyChange(AbstractStyledPane.PROPERTY_CONTENT, oldContent, newContent);
  }

  /**
   * Returns the command bar.
   *
   * @return the command bar
   */
  public final JComponent getCommandBar() {
    return commandBar;
  }

  /**
   * Updates the command bar.
   *
   * @param newCommandBar
   *          the command bar
   */
  public final void setCommandBar(JComponent newCommandBar) {
    JComponent oldCommandBar = getCommandBar();
    commandBar = newCommandBar;
    firePropertyChange(AbstractStyledPane.PROPERTY_COMMAND_BAR, oldCommandBar,
        newCommandBar);
  }

  /**
   * Checks whether the command content of this Styled Pane is visible.
   *
   * @return {@code true} if the command content is visible; otherwise, {@code false}.
   */
  public final boolean isCommandContentVisible() {
    return getVisualConfiguration().isCommandContentVisible();
  }

  protected void setCommandContentVisible(boolean newValue) {
    getVisualConfiguration().setCommandContentVisible(newValue);
  }

  // Setting the Commit Buttons and Their Action *************************************

  /**
   * Sets the commit buttons. At least one commit object should be provided.
   * <p>
   * Each given commit object is turned into a button: buttons are used as they are,
   * actions and {@code CommandValue}s get a button for their action, and other objects
   * get a button labeled with their trimmed {@code toString()}. The first button becomes
   * the default button. {@link CommandValue#CANCEL} and {@link CommandValue#CLOSE} are
   * registered as cancel command.
   * <p>
   * Note that command objects must not be components other than {@code JButton}. For
   * specialized button layouts and styles, explicitly build the button bar via
   * {@link #setCommandBar(JComponent)}.
   *
   * @param commitObjects
   *          holds the commit objects such as {@code CommandValue} instances or actions
   * @throws IllegalArgumentException
   *           if a commit object is a component other than a JButton
   * @throws NullPointerException
   *           if a commit object is null
   * @see #setDefaultCommand(Object)
   * @see #setCancelCommand(Object)
   */
  protected void setCommitCommands(Object... commitObjects) {
    JGComponentFactory factory = JGComponentFactory.getCurrent();

    // The cancel command and button mapping are cleared before rebuilding. A cancel object from an
    // earlier call therefore does not survive unless it appears again.
    cancelObject = null;
    commitMap.clear();
    JButton[] buttons = new JButton[commitObjects.length];
    for (int i = 0; i < commitObjects.length; i++) {
      Object commitObject = commitObjects[i];
      Preconditions.checkNotNull(commitObject, "The commit objects must be non-null.");
      if (commitObject instanceof JButton) {
        buttons[i] = (JButton) commitObject;
      } else if (commitObject instanceof Component) {
        // Rejected, because only buttons can be placed directly in the command bar.
        throw new IllegalArgumentException(
            "The commit objects must not be components other than JButton.\n"
                + "Instead use #setCommitButtons(JButton...) or #setCommitBar(JComponent).");
      } else {
        Action commitAction;
        if (commitObject instanceof Action) {
          commitAction = (Action) commitObject;
        } else if (commitObject instanceof CommandValue) {
          commitAction = new CommandValueCommitAction((CommandValue) commitObject);
        } else {
          // Plain objects are labeled with their trimmed toString text, and the object itself
          // stays the commit value. For example, " Save " yields a button "Save" that commits the
          // original object.
          String buttonText = commitObject.toString().trim();
          commitAction = new CommandValueCommitAction(commitObject, buttonText);
        }
        buttons[i] = factory.createButton(commitAction);
      }
      // Must be stored before setCancelCommand0 runs, because that method looks up the button for
      // a non-button cancel object in this map.
      commitMap.put(commitObject, buttons[i]);
      // Compared by identity. Only the shared CANCEL and CLOSE constants become the cancel command
      // automatically. With both present, the later one wins.
      if ((commitObject == CommandValue.CANCEL) || (commitObject == CommandValue.CLOSE)) {
        setCancelCommand0(commitObject);
      }
    }
    // Replaces the commit buttons and makes the first one the default. Any default chosen earlier
    // via setDefaultCommand is therefore lost, so call that afterwards.
    setCommitButtons(buttons);
  }

  /**
   * Registers additional commands in the command bar.
   *
   * @param commandActions
   *          a command action for each command button to add
   * @throws NullPointerException
   *           if an additional command object is null
   */
  protected void setAdditionalCommands(Action... commandActions) {
    JGComponentFactory factory = JGComponentFactory.getCurrent();

    JButton[] buttons = new JButton[commandActions.length];
    for (int i = 0; i < commandActions.length; i++) {
      Action commandObject = commandActions[i];
      Preconditions.checkNotNull(commandObject, "The command objects must be non-null.");
      buttons[i] = factory.createButton(commandObject);
    }

    setAdditionalCommandButtons(buttons);
  }

  /**
   * Registers additional command buttons in the command bar.
   *
   * @param commandButtons
   *          the command buttons to add
   * @throws IllegalArgumentException
   *           if the array of buttons is {@code null} or empty
   */
  protected void setAdditionalCommandButtons(JButton... commandButtons) {
    Preconditions.checkArgument(commandButtons != null && commandButtons.length > 0,
        "At least one command button must be provided.");
    additionalCommandButtons = commandButtons;
    updateCommandBar();
  }

  /**
   * Sets the command that is activated when the Enter key is pressed in the enclosing
   * dialog and none of the buttons has the keyboard focus. This "default" command must
   * be one of the previously registered commands, specifically one of the registered
   * actions, commit command values or buttons. {@code null} removes the default button.
   *
   * @param buttonOrActionOrCommandValue
   *          the command to make the default
   * @throws IllegalArgumentException
   *           if this command is not amongst the registered commands
   */
  protected void setDefaultCommand(Object buttonOrActionOrCommandValue) {
    // Cleared up front, so a failed lookup leaves no stale default behind before the exception is
    // thrown.
    defaultButton = null;

    if (buttonOrActionOrCommandValue == null) {
      // Removes the root pane's default button. The field stays null, so later default bindings
      // install no default either.
      setDefaultButton(null);
      return;
    }

    // Matches in order: the button itself, then its action, then the commit value of a
    // CommandValueCommitAction compared with equals. The first matching button among commit and
    // additional buttons wins.
    for (JButton button : commandButtons()) {
      if (button == buttonOrActionOrCommandValue) {
        defaultButton = button;
        break;
      }
      Action action = button.getAction();
      if (action == buttonOrActionOrCommandValue) {
        defaultButton = button;
        break;
      }
      if (!(action instanceof CommandValueCommitAction)) {
        continue;
      }
      Object commitObject = ((CommandValueCommitAction) action).getCommitValue();
      if (commitObject.equals(buttonOrActionOrCommandValue)) {
        defaultButton = button;
        break;
      }
    }

    if (defaultButton != null) {
      // Has no effect while the pane has no root pane. The field is still applied when the pane
      // becomes displayable.
      setDefaultButton(defaultButton);
    } else {
      throw new IllegalArgumentException(
          "Couldn't find the default button or object:" + buttonOrActionOrCommandValue);
    }
  }

  /**
   * Sets the command that is activated when the Enter key is pressed in the enclosing
   * dialog and none of the buttons has the keyboard focus. The given index is used to
   * find the command and to make it default.
   * <p>
   * This method must be invoked after {@link #setCommitCommands(Object...)}, for example
   * in dialog subclasses after invoking {@link #setCommitCommands(Object...)} in the
   * constructor.
   *
   * @param index
   *          the index of the command to make the default
   * @throws IndexOutOfBoundsException
   *           if the index is negative or not less than the number of registered
   *           command buttons
   */
  protected void setDefaultCommandIndex(int index) {
    // Only records the button. Unlike setDefaultCommand, it does not touch the root pane now; the
    // button becomes the root's default when the pane becomes displayable.
    defaultButton = commandButtons().get(index);
  }

  /**
   * Sets the commit object to use when this pane gets cancelled.
   * <p>
   * This command must be one of the commit buttons, or one of the commit objects
   * specified in the constructors or via {@link #setCommitCommands(Object...)}. It will
   * be used if the user presses the window close button or the Escape key.
   *
   * @param cancelObject
   *          the command to use when cancelling this pane
   * @throws IllegalArgumentException
   *           if this command is not one of the commit buttons or commit objects
   * @throws IllegalArgumentException
   *           if the cancel object is a component other than a button
   */
  protected void setCancelCommand(Object cancelObject) {
    // The cancel object must be registered before the command bar is rebuilt, because the bar
    // builder receives the cancel button.
    setCancelCommand0(cancelObject);
    updateCommandBar();
  }

  /**
   * Checks if the user is allowed to perform a cancel operation.
   *
   * @return true if a cancel operation is allowed
   */
  public final boolean isCancelAllowed() {
    return cancelAllowed;
  }

  /**
   * Sets whether the user is allowed to perform a cancel operation.
   *
   * @param newValue
   *          true to allow a cancel operation
   */
  public final void setCancelAllowed(boolean newValue) {
    boolean oldValue = isCancelAllowed();
    cancelAllowed = newValue;
    firePropertyChange(AbstractStyledPane.PROPERTY_CANCEL_ALLOWED, oldValue, newValue);
  }

  // Setting the Commit Value *********************************************************

  /**
   * Returns the commit value set via {@link #setCommitValue(Object)} or by one of the
   * registered commands executed by the user. Returns {@link #UNINITIALIZED_VALUE} if
   * the value has not yet been set.
   *
   * @return the commit value or {@link #UNINITIALIZED_VALUE} if the value has not been
   *         set
   * @see #isCancelled()
   */
  public final Object getCommitValue() {
    return value;
  }

  /**
   * Sets the commit value. Commit values can be used independently from button
   * interaction to communicate the result of an operation.
   * <p>
   * Setting a commit value other than {@link #UNINITIALIZED_VALUE} closes this styled
   * pane.
   *
   * @param newValue
   *          the commit value
   * @see #getCommitValue()
   * @see #isCancelled()
   */
  public final void setCommitValue(Object newValue) {
    Object oldValue = getCommitValue();
    value = newValue;
    firePropertyChange(AbstractStyledPane.PROPERTY_COMMIT_VALUE, oldValue, newValue);
  }

  /**
   * Checks if this pane has been cancelled, i.e. if {@link #getCommitValue()} is the
   * cancel object or {@link CommandValue#CANCEL}.
   *
   * @return {@code true} if this pane has been cancelled
   * @see #getCommitValue()
   * @see #setCommitValue(Object)
   */
  public final boolean isCancelled() {
    // Compared by identity, against both the registered cancel object and CommandValue.CANCEL.
    return (getCommitValue() == cancelObject) || (getCommitValue() == CommandValue.CANCEL);
  }

  // Handling Frame Closing and Opening ***********************************************

  /**
   * Returns the close handler that is used to close this Styled Pane using the
   * {@link #close()} method if it has no dialog. The initial value is the default close
   * handler of {@link JSDLCoreSetup}.
   *
   * @return the close handler used when {@link #close()} is called
   * @see #setCloseHandler(CloseHandler)
   */
  public final CloseHandler getCloseHandler() {
    return closeHandler;
  }

  /**
   * Sets the close handler that is used to close this Styled Pane using the
   * {@link #close()} method if it has no dialog.
   *
   * @param closeHandler
   *          receives the close request invoked in {@link #close()}
   * @see #getCloseHandler()
   */
  public final void setCloseHandler(CloseHandler closeHandler) {
    this.closeHandler = closeHandler;
  }

  /**
   * Closes this styled pane. If the pane is shown in a dialog, the dialog is hidden and
   * disposed. Otherwise the {@link #getCloseHandler() closeHandler} is asked to close
   * this pane.
   *
   * @throws IllegalStateException
   *           if this pane has no dialog and the closeHandler is null
   * @see #getCloseHandler()
   * @see #setCloseHandler(CloseHandler)
   */
  public final void close() {
    // Hidden before being disposed, so a modal show() returns before the window's resources are
    // released.
    if (dialog != null) {
      dialog.setVisible(false);
      dialog.dispose();
    } else {
      // Without a dialog, closing is delegated. The handler starts as the JSDLCoreSetup default
      // but may have been set to null.
      Preconditions.checkState(getCloseHandler() != null,
          "A CloseHandler must be set if a styled pane is closed that has no associated dialog. "
              + "See JSDLSetup#setDefaultCloseHandler and AbstractStylePane#setCloseHandler.");
      getCloseHandler().closePane(this);
    }
  }

  /**
   * Returns the close request handler that gets notified when the pane shall be closed
   * from the outside. The default value is {@code null}.
   *
   * @return the handler that handles close requests
   * @see #setCloseRequestHandler(CloseRequestHandler)
   */
  protected CloseRequestHandler getCloseRequestHandler() {
    return closeRequestHandler;
  }

  /**
   * Sets the close request handler that gets notified when the pane shall be closed from
   * the outside. If set, {@link #onPaneClosing(EventObject, Runnable)} forwards the
   * request to this handler.
   *
   * @param closeRequestHandler
   *          the handler that handles close requests
   * @see #getCloseRequestHandler()
   */
  protected void setCloseRequestHandler(CloseRequestHandler closeRequestHandler) {
    this.closeRequestHandler = closeRequestHandler;
  }

  /**
   * Handles a close request from the outside.
   * <p>
   * This pane forwards this request to a close request handler if this handler has been
   * registered via {@link #setCloseRequestHandler(CloseRequestHandler)};
   * otherwise proceeds as follows:
   * <OL>
   * <LI>If a cancel object is set, the cancel is performed, then the post operation.</LI>
   * <LI>If cancel is allowed, {@link CommandValue#CANCEL} is committed, then the post
   * operation is performed.</LI>
   * <LI>Otherwise the closing is rejected and the user is told so.</LI>
   * </OL>
   *
   * @param evt
   *          holds the request event
   * @param postOperation
   *          shall be performed after closing, must not be null
   */
  @Override
  public void onPaneClosing(EventObject evt, Runnable postOperation) {
    Preconditions.checkNotNull(postOperation,
        "The post operation must not be null. Use CloseRequestHandler.NO_OPERATION instead.");
    // An installed close request handler takes over completely. None of the default handling below
    // runs.
    if (getCloseRequestHandler() != null) {
      getCloseRequestHandler().onPaneClosing(evt, postOperation);
      return;
    }
    // A cancel command is registered: perform it, then proceed with the closing.
    if (cancelObject != null) {
      performCancel();
      postOperation.run();
      return;
    }

    // Cancelling is allowed: commit CommandValue.CANCEL, then proceed with the closing.
    if (isCancelAllowed()) {
      setCommitValue(CommandValue.CANCEL);
      postOperation.run();
      return;
    }

    // The pane cannot be cancelled; reject the closing.
    rejectPaneClosing(evt);
  }

  /**
   * Handles the user-initiated closing of the window by pressing the window controls. If
   * the styled pane has a cancel object specified the cancel is performed, otherwise
   * the pane tells the user that it can't be cancelled.
   * <p>
   * This method defines the behavior of the window pane if the user tries to close the
   * dialog by pressing the window control buttons, such as the close button. Moreover,
   * as the pane delegates the ESCAPE key to the window close behavior, we define the
   * ESCAPE action here too.
   *
   * @param e
   *          the EventObject that has caused the call of this method
   */
  protected void windowClosing(EventObject e) {
    // Same order as onPaneClosing: the registered cancel command first, then a plain CANCEL commit
    // if allowed, otherwise a message to the user. Escape goes through this method too.
    if (cancelObject != null) {
      performCancel();
    } else if (isCancelAllowed()) {
      setCommitValue(CommandValue.CANCEL);
    } else {
      rejectWindowClosing(e);
    }
  }

  /**
   * Executes the command associated with the {@code cancelObject}. Can either be a
   * button, an {@code Action} or a commit object associated with a button.
   *
   * @see #setCancelCommand(Object)
   */
  protected void performCancel() {
    // Actions run directly with this pane as the event source. Buttons are clicked, so their own
    // action and listeners run. Any other object is committed as the value, which closes the pane.
    if (cancelObject instanceof Action) {
      Action cancelAction = (Action) cancelObject;
      cancelAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
          "cancel"));
    } else if (cancelObject instanceof JButton) {
      ((JButton) cancelObject).doClick();
    } else {
      setCommitValue(cancelObject);
    }
  }

  /**
   * Shows a message dialog that tells the user that this pane cannot be closed.
   *
   * @param evt
   *          the event used to find the message dialog's owner
   */
  protected void rejectPaneClosing(EventObject evt) {
    // The message dialog's owner window is derived from the event, so it appears over the dialog
    // that refused to close.
    new TaskPaneBuilder().owner(evt).title(CoreDialogResources.getString(
        "dialogs.rejectPaneClosing.title"))
        .mainInstructionText(CoreDialogResources.getString(
            "dialogs.rejectPaneClosing.mainInstruction"))
        .contentText(CoreDialogResources.getString(
            "dialogs.rejectPaneClosing.supplementalInstruction"))
        .commitCommands(CommandValue.CLOSE)
        .preferredWidth(PreferredWidth.MEDIUM)
        .showDialog();
  }

  /**
   * Similar to {@link #rejectPaneClosing(EventObject)} except for the text.
   *
   * @param evt
   *          the event used to find the message dialog's owner
   */
  protected void rejectWindowClosing(EventObject evt) {
    new TaskPaneBuilder().owner(evt).title(CoreDialogResources.getString(
        "dialogs.rejectWindowClosing.title"))
        .mainInstructionText(CoreDialogResources.getString(
            "dialogs.rejectWindowClosing.mainInstruction"))
        .contentText(CoreDialogResources.getString(
            "dialogs.rejectWindowClosing.supplementalInstruction"))
        .commitCommands(CommandValue.CLOSE)
        .preferredWidth(PreferredWidth.MEDIUM)
        .showDialog();
  }

  // Initial Focus **************************************************************

  public Component getInitialFocusOwner() {
    return initialFocusOwner;
  }

  /**
   * Sets the component that owns the focus when this pane becomes visible.
   * Override {@link #getInitialFocusOwner()} to dynamically specify the focus owner.
   *
   * @param c
   *          the new initial focus owner to be. If
   *          {@code null}, then the default focus owner gets the initial focus.
   *          Default value is {@code null}.
   * @see #getInitialFocusOwner()
   */
  public final void setInitialFocusOwner(Component c) {
    initialFocusOwner = c;
  }

  /**
   * Checks if the owner of the initial focus is visibly setup, i.e. whether it's focus
   * ring is visible.
   *
   * @return {@code true} if the initial focus owner appears to be focused; otherwise,
   *         {@code false}.
   * @see #setInitialFocusVisible(boolean)
   */
  public final boolean isInitialFocusVisible() {
    return initialFocusVisible;
  }

  /**
   * Sets whether the owner of the initial focus is visibly setup, i.e. whether it's
   * focus ring is visible.
   *
   * @param newValue
   *          {@code true} if the initial focus owner should be focused; otherwise,
   *          {@code false}. The default value is {@code true}.
   * @see #isInitialFocusVisible()
   */
  public final void setInitialFocusVisible(boolean newValue) {
    boolean oldValue = isInitialFocusVisible();
    initialFocusVisible = newValue;
    firePropertyChange(AbstractStyledPane.PROPERTY_INITIAL_FOCUS_VISIBLE, oldValue,
        newValue);
  }

  /**
   * Checks if this pane requests the initial focus when it's shown.
   *
   * @return {@code true} if this pane requests the initial value when it's shown;
   *         otherwise, {@code false}.
   * @see #setInitialFocusRequested(boolean)
   */
  public final boolean isInitialFocusRequested() {
    // Absent client property means true. Only an explicit Boolean.FALSE turns the initial focus
    // request off.
    return !Boolean.FALSE.equals(getClientProperty(//
        AbstractStyledPane.PROPERTY_INITIAL_FOCUS_REQUESTED));
  }

  /**
   * Sets whether this pane requests the initial focus when it becomes visible.
   *
   * @param newValue
   *          {@code true} will cause the dialog to request focus on it's initial focus
   *          owner; {@code false} ignores the initial focus owner property.
   * @see #isInitialFocusRequested()
   * @see #getInitialFocusOwner()
   */
  public final void setInitialFocusRequested(boolean newValue) {
    putClientProperty(AbstractStyledPane.PROPERTY_INITIAL_FOCUS_REQUESTED, newValue);
  }

  // Hyperlink Listener ********************************************************

  /**
   * Returns the hyperlink listener. The listener is notified if a hyperlink within one
   * of the dialog's labels is selected.
   *
   * @return the hyperlink selection listener
   * @see #setHyperlinkListener(HyperlinkListener)
   * @see javax.swing.event.HyperlinkEvent
   */
  public final HyperlinkListener getHyperlinkListener() {
    return hyperlinkListener;
  }

  /**
   * Sets the hyperlink listener. The listener is notified if a hyperlink within one of
   * the dialog's labels is pressed.
   *
   * @param newListener
   *          the hyperlink selection listener
   * @see javax.swing.event.HyperlinkEvent
   */
  public final void setHyperlinkListener(HyperlinkListener newListener) {
    hyperlinkListener = newListener;
  }

  // Size Handling **************************************************************

  /**
   * Returns the preferred width of this pane or 0 if not yet set.
   *
   * @return the preferred width of this pane or 0 if not yet set
   */
  public final int getPreferredWidth() {
    return preferredWidth;
  }

  /**
   * Sets the preferred width of this pane expressed in dialog units. If set to 0, the
   * dialog gets packed when created.
   *
   * @param customValue
   *          the preferred width in dialog units or 0 to rely on dialog packing
   * @throws IllegalArgumentException
   *           if the width is negative
   */
  public final void setPreferredWidth(int customValue) {
    // Zero is allowed and means "pack the dialog". Only negative widths are rejected.
    Preconditions.checkArgument(customValue >= 0,
        "The preferred width must be positive, or 0 to disable the feature.");
    int oldWidth = getPreferredWidth();
    preferredWidth = customValue;
    firePropertyChange(AbstractStyledPane.PROPERTY_PREFERRED_WIDTH, oldWidth,
        customValue);
  }

  /**
   * Sets the preferred width of this pane to a standardized value.
   *
   * @param standardizedValue
   *          the standardized preferred width
   * @throws NullPointerException
   *           if the value is {@code null}
   */
  public final void setPreferredWidth(PreferredWidth standardizedValue) {
    Preconditions.checkNotNull(standardizedValue,
        "The standardized width must not be null; use NONE to pack a created dialog.");
    setPreferredWidth(standardizedValue.value());
  }

  /**
   * Gets the aspect ratio of this Styled Pane.
   *
   * @return the preferred aspect ratio, or 0 if not set
   * @see #setAspectRatio(double)
   * @see #setAspectRatio(AspectRatio)
   */
  public final double getAspectRatio() {
    return aspectRatio;
  }

  /**
   * Sets the preferred aspect ratio of this pane expressed as width divided by height.
   * <p>
   * Some sample values: {@code 1.0 } for 1:1 (square), {@code 1.6} for 16:10 (widescreen
   * computer displays), {@code 1.78} for 16:9 (widescreen HDTV <i>{@code (16/9 = 1.7778
   * ...)} </i>; ultra-widescreen cinema films look like 21:9
   * <i> {@code (21/9 = 2.3333 ...)} </i>.
   * <p>
   * If a value greater than 0 is specified, the size of a dialog created for this pane
   * is adjusted to approach this ratio. If the value is 0, the aspect ratio is ignored.
   *
   * @param customValue
   *          expressed as horizontal width divided by vertical height or
   *          0.0 to disable the feature.
   * @throws IllegalArgumentException
   *           if the ratio is negative or {@code NaN}
   * @see #setAspectRatio(AspectRatio)
   * @see #getAspectRatio()
   */
  public final void setAspectRatio(double customValue) {
    // NaN fails the >= comparison and is rejected along with negative values. Zero disables the
    // adjustment.
    Preconditions.checkArgument(customValue >= 0.0,
        "The aspect ratio must positive, or 0 to disable the feature.");
    double oldValue = getAspectRatio();
    aspectRatio = customValue;
    firePropertyChange(AbstractStyledPane.PROPERTY_ASPECT_RATIO, oldValue, customValue);
  }

  /**
   * Sets the aspect ratio of this pane to a standardized value.
   *
   * @param standardizedValue
   *          the standardized aspect ratio
   * @throws NullPointerException
   *           if the value is {@code null}
   */
  public final void setAspectRatio(AspectRatio standardizedValue) {
    Preconditions.checkNotNull(standardizedValue,
        "The standardized aspect ratio must not be null; use NONE to disable this feature.");
    setAspectRatio(standardizedValue.value());
  }

  // Visual Configuration ***************************************************************

  /**
   * Returns the visual configuration object of this pane.
   *
   * @return the visual configuration object
   * @see #createVisualConfiguration()
   */
  public final VC getVisualConfiguration() {
    return visualConfiguration;
  }

  /**
   * Subclasses with a more specific configuration type must override this. Otherwise the unchecked
   * cast fails where a subclass type is expected.
   */
  @SuppressWarnings("unchecked")
  protected VC createVisualConfiguration() {
    return (VC) new AbstractStyledPaneVisualConfiguration(this);
  }

  protected abstract String layoutGroup();

  /**
   * Sets the layout type in the visual configuration.
   *
   * @param layoutType
   *          the new layout type
   */
  public final void setLayoutType(LayoutType layoutType) {
    getVisualConfiguration().setLayoutType(layoutType);
  }

  // Updating the UI *******************************************************************

  /**
   * Sets the {@code StyledPaneUI} delegate.
   *
   * @param ui
   *          the {@code StyledPaneUI} delegate to set
   */
  public final void setUI(StyledPaneUI ui) {
    // Compares by identity, so installing the same delegate again does not trigger reinstallation
    // and relayout.
    if ((StyledPaneUI) this.ui != ui) {
      super.setUI(ui);
      invalidate();
    }
  }

  /**
   * Returns the StyledPaneUI delegate.
   *
   * @return the {@code StyledPaneUI} delegate
   */
  public final StyledPaneUI getUI() {
    return (StyledPaneUI) ui;
  }

  /**
   * Resets the UI property with the value from the current look and feel.
   *
   * @see JComponent#updateUI
   */
  @Override
  public void updateUI() {
    // Assumes the look&feel maps this component's UI class ID to a StyledPaneUI. Any other
    // delegate type fails the cast.
    setUI((StyledPaneUI) UIManager.getUI(this));
  }

  // Commands And Buttons **************************************************************

  /**
   * Returns a list of buttons holding the commit commands plus the additional command
   * buttons.
   *
   * @return list of currently registered commit and additional command buttons
   * @see #setCommitButtons(JButton...)
   */
  protected List<JButton> commandButtons() {
    // Commit buttons come first, then additional buttons. Index-based lookups such as
    // setDefaultCommandIndex rely on this order. commitButtons must be non-null here.
    List<JButton> buttons = new ArrayList<>(Arrays.asList(commitButtons));
    if (additionalCommandButtons != null) {
      buttons.addAll(Arrays.asList(additionalCommandButtons));
    }
    return buttons;
  }

  /**
   * Sets the button that gets activated when the user presses the enter key. Has no
   * effect if this pane has no root pane.
   *
   * @param button
   *          describes the command that shall be the default command
   */
  protected final void setDefaultButton(JButton button) {
    JRootPane root = getRootPane();
    if (root != null) {
      root.setDefaultButton(button);
    }
  }

  /**
   * Installs the {@link WindowCancellingAction} for the Escape key.
   */
  protected final void registerCancelOnEscapeKey() {
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work from any focused descendant, not only
    // from the pane itself.
    ComponentUtils.registerKeyboardAction(this,
        new WindowCancellingAction(),
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }

  /**
   * Registers the given buttons as commit buttons. The first button becomes the default
   * button.
   *
   * @param commitButtons
   *          the commit buttons to be used
   * @see #setAdditionalCommandButtons(JButton...)
   * @see #setCommitCommands(Object...)
   * @see #commandButtons()
   */
  protected void setCommitButtons(JButton... commitButtons) {
    JSDLCoreStyleChecker.getInstance().checkCommitButtonsNotEmpty(commitButtons);

    this.commitButtons = commitButtons;
    // A null or empty array leaves no default button.
    boolean empty = (commitButtons == null) || (commitButtons.length == 0);
    defaultButton = empty ? null : commitButtons[0];
    updateCommandBar();
  }

  protected final void updateCommandBar() {
    setCommandBar(buildDefaultCommandBar());
  }

  /**
   * Builds the default command bar from the commit and additional command buttons.
   *
   * @return the command bar to be used.
   */
  protected JComponent buildDefaultCommandBar() {
    checkValidButtons();
    // The cancel button is passed separately. It is null when no cancel command is registered.
    return new CommandBarBuilder()
        .buttons(commitButtons, additionalCommandButtons, getButtonFor(cancelObject))
        .build();
  }

  /**
   * Checks for a number of uniformity problems in the command bar buttons.
   */
  protected void checkValidButtons() {
    JSDLCoreStyleChecker checker = JSDLCoreStyleChecker.getInstance();
    checker.checkButtonTextsNotBlank(additionalCommandButtons);
    checker.checkButtonTextsNotBlank(commitButtons);

    // One set shared by both arrays, so a text repeated across additional and commit buttons is
    // caught as well as one repeated within either array.
    Set<String> texts = new HashSet<>();
    checker.checkButtonTextsAreUnique(texts, additionalCommandButtons);
    checker.checkButtonTextsAreUnique(texts, commitButtons);

    checker.checkErrorsAreNeverOK(getMessageType(), commitButtons);

    checker.checkButtonTextSpelling(additionalCommandButtons);
    checker.checkButtonTextSpelling(commitButtons);

    checker.checkAdditionalButtonIsNotCommit(additionalCommandButtons);
    checker.checkCommitButtonOrder(commitButtons);
  }

  protected void checkWindowTitle(String title) {
    JSDLCoreStyleChecker.getInstance().checkWindowTitle(title);
  }

  // Initialization **************************************************************

  private void initDialog(int windowDecorationStyle) {
    dialog.setComponentOrientation(getComponentOrientation());
    dialog.setContentPane(this);
    dialog.setResizable(true);
    // Clicking the window close button does nothing by itself. The window adapter installed below
    // routes the request to windowClosing, which may cancel, commit CANCEL, or refuse to close.
    dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    // Let the look&feel decorate the window, if it supports that.
    if (JDialog.isDefaultLookAndFeelDecorated()) {
      boolean supportsWindowDecorations = UIManager.getLookAndFeel().getSupportsWindowDecorations();
      if (supportsWindowDecorations) {
        dialog.setUndecorated(true);
        getRootPane().setWindowDecorationStyle(windowDecorationStyle);
      }
    }

    // Sizing must come before the aspect ratio step, which starts from the size computed here.
    computeAndSetInitialDialogSize();
    setDialogAspectRatio();

    // Window close requests are handled by this pane.
    windowAdapter = new WindowAdapter() {

      @Override
      public void windowClosing(WindowEvent we) {
        AbstractStyledPane.this.windowClosing(we);
      }
    };
    dialog.addWindowListener(windowAdapter);

    // Resets the commit value whenever the dialog is shown.
    componentAdapter = new ComponentAdapter() {

      @Override
      public void componentShown(ComponentEvent ce) {
        AbstractStyledPane.this.setCommitValue(AbstractStyledPane.UNINITIALIZED_VALUE);
      }
    };
    dialog.addComponentListener(componentAdapter);
  }

  // Helper Code ****************************************************************

  /**
   * Computes and sets the dialog's initial size.
   * <p>
   * If no positive preferred width has been set, the dialog is packed. Otherwise, the
   * width is the preferred width converted to pixels, and the height is the dialog's
   * preferred height for that width.
   * <p>
   * Can be overridden by subclasses for type-specific sizing.
   */
  protected void computeAndSetInitialDialogSize() {
    // If no reasonable positive preferred width has been specified, simply pack.
    if (getPreferredWidth() <= 0) {
      dialog.pack();
      return;
    }
    // Make the dialog displayable so that it can be measured.
    dialog.addNotify();
    // Convert the width from DLUs to pixels
    int targetWidth = Sizes.dialogUnitXAsPixel(getPreferredWidth(), dialog);
    // Provide an almost "infinite" height, then lay out and measure.
    dialog.setSize(targetWidth, Integer.MAX_VALUE);
    dialog.validate();
    // The tree must be invalidated after validate. Otherwise getPreferredSize would return sizes
    // cached before the width was fixed.
    invalidateComponentTree(this);
    Dimension dialogPrefSize = dialog.getPreferredSize();
    int targetHeight = dialogPrefSize.height;
    // From here on, the width equals the converted preferred width and the height equals the
    // content's preferred height at that width.
    dialog.setSize(targetWidth, targetHeight);
    /*
     * The size now refers to the preferred width and the content's preferred height.
     * Hence every multiline component with unbounded size behaves according to the set
     * bound.
     */
  }

  /**
   * Adjusts the dialog size to the aspect ratio, if set: a dialog that is too low gets
   * higher; a dialog that is too high gets wider step by step.
   */
  protected void setDialogAspectRatio() {
    // A ratio of 0 (NONE) turns the adjustment off. Without this early return, the loop's division
    // by zero would give an infinite target height.
    if (getAspectRatio() == AspectRatio.NONE.value()) {
      return;
    }

    // Widens the dialog step by step until its height fits the aspect ratio. Each pass computes
    // the target height as width divided by ratio. For example, at width 400 and ratio 1.6 the
    // target is 250. If the current height is 300, the dialog gets 25 pixels wider (425) and is
    // re-measured, so wrapping content can become lower. If the height is already below the
    // target, the dialog is raised to the target height and the method returns. It does not narrow
    // the dialog again. An exact match ends the loop unchanged.
    while (true) {
      Dimension size = dialog.getSize();
      // Rounded to whole pixels. For example, 425 / 1.6 = 265.6, which gives a target height of
      // 266.
      int targetHeight = (int) Math.round(size.width / getAspectRatio());
      if (size.height == targetHeight) {
        break;
      }
      if (size.height < targetHeight) {
        dialog.setSize(size.width, targetHeight);
        return;
      }

      // The pane is higher than we wish. Let's make it wider to check
      dialog.setSize(size.width + AbstractStyledPane.ASPECT_RATIO_SIZE_INCREMENT,
          size.height);
      // The new width must be laid out before measuring. Otherwise the preferred height would
      // still reflect the old, narrower width.
      dialog.validate();
      // Cached preferred sizes in the whole tree are dropped. This lets multiline components
      // recompute their height for the wider bounds.
      invalidateComponentTree(this);
      Dimension dialogPrefSize = dialog.getPreferredSize();
      int newPrefHeight = dialogPrefSize.height;
      // Keeps the widened width and adopts the re-measured height. The next pass compares this
      // height with the new target.
      dialog.setSize(dialog.getSize().width, newPrefHeight);
    }
  }

  // Command Binding Helper Code **************************************************************

  /**
   * Stores the given cancel object and exempts its button from input verification.
   *
   * @param cancelObject
   *          the new cancel object
   */
  private void setCancelCommand0(Object cancelObject) {
    JButton cancelButton;

    // A button is accepted only if it is one of the current commit buttons.
    if (cancelObject instanceof JButton) {
      cancelButton = (JButton) cancelObject;
      Preconditions.checkArgument(Arrays.asList(commitButtons).contains(cancelButton),
          "A JButton cancel object must be one of the buttons in #setCommitButtons(Object...).");
    } else if (cancelObject instanceof Component) {
      throw new IllegalArgumentException(
          "The cancel object must be an Object, CommandValue, Action, or JButton.");
    } else {
      // Other objects must map to a registered button. A null cancel object finds no button and is
      // rejected.
      cancelButton = getButtonFor(cancelObject);
      Preconditions.checkArgument(
          cancelButton != null,
          "The cancel object must be a JButton or one of the commit objects set "
              + "during construction or in #setCommitCommands(Object...).");
    }
    // Assigned only after validation, so a rejected object leaves the previous cancel command in
    // place.
    this.cancelObject = cancelObject;
    // Exempt the cancel button from input verification.
    cancelButton.setVerifyInputWhenFocusTarget(false);
  }

  /**
   * Returns the JButton for the commit object. May return null, if there's no button for
   * the object.
   *
   * @param commitObject
   *          the object to be committed
   * @return the registered button
   */
  protected final JButton getButtonFor(Object commitObject) {
    return commitMap.get(commitObject);
  }

  /**
   * Invalidates the given container and all of its descendant containers.
   *
   * @param c
   *          the sub-component tree to be invalidated
   */
  private void invalidateComponentTree(Component c) {
    if (c instanceof Container) {
      Container container = (Container) c;
      // Children are invalidated before their container, depth first. Leaf components that are not
      // containers are skipped.
      for (Component child : container.getComponents()) {
        invalidateComponentTree(child);
      }
      container.invalidate();
    }
  }

  // Overriding firePropertyChange ***********************************************

  /**
   * Makes {@code firePropertyChange} public.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Widened to public so that collaborators such as the visual configuration can fire property
    // changes on behalf of this pane.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  // Property Support *************************************************************

  private void onCommitValueChange(PropertyChangeEvent event) {
    // Any commit value other than UNINITIALIZED_VALUE closes the pane. This includes null and
    // repeated values that actually fire a change. It covers button commits, cancel handling and
    // direct setCommitValue calls alike.
    if (event.getSource() == this) {
      // Compared by identity. A different string that merely has the same text as
      // UNINITIALIZED_VALUE counts as a real value and closes the pane.
      if (event.getNewValue() != AbstractStyledPane.UNINITIALIZED_VALUE) {
        close();
      }
    }
  }

  // Helper Classes *************************************************************

  /**
   * Handles the Escape key like a window closing request.
   */
  private final class WindowCancellingAction extends AbstractAction {

    /**
     * Delegates to {@link AbstractStyledPane#windowClosing(EventObject)}.
     *
     * @param e
     *          the {@code ActionEvent} that caused the action performed call
     */
    @Override
    public void actionPerformed(ActionEvent e) {
      AbstractStyledPane.this.windowClosing(e);
    }

  }

  private void onHierarchyChanged(HierarchyEvent evt) {
    // A hierarchy listener also receives bounds events. Only HIERARCHY_FIRST events carry the
    // displayability and showing flags checked below.
    if (evt.getID() != HierarchyEvent.HIERARCHY_FIRST) {
      return;
    }
    // Default button and Escape bindings need a root pane, which exists only once the pane is
    // displayable. They are installed once per pane.
    if (((evt.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0) && //
        evt.getChanged().isDisplayable() && !defaultBindingsSet) {
      setDefaultBindings();
    }
    // Focus is requested once, the first time the pane shows. It is deferred with invokeLater so
    // the window can finish becoming visible and focusable first.
    if (((evt.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) && //
        evt.getChanged().isShowing() && !focusTransferred && //
        isInitialFocusRequested()) {
      EventQueue.invokeLater(this::requestFocusToMe);
    }
  }

  private void setDefaultBindings() {
    // Set first, so a later displayability change does not register the Escape action a second
    // time.
    defaultBindingsSet = true;
    setDefaultButton(defaultButton);
    registerCancelOnEscapeKey();
  }

  private void requestFocusToMe() {
    // Marks focus as handled even if the request below is refused, so showing the pane again does
    // not move focus again.
    focusTransferred = true;
    AbstractStyledPane<?> me = this;
    // When the focus ring should not be visible, the pane itself takes focus, so no button or
    // field looks focused. Screen reader optimisation overrides this, because assistive tools need
    // a real focused component.
    if (isInitialFocusVisible() || JSDLCommonSetup.isOptimizedForScreenReader()) {
      if (getInitialFocusOwner() != null) {
        getInitialFocusOwner().requestFocusInWindow();
      } else {
        // Without an explicit initial focus owner, the choice of default focus owner among the
        // command buttons and the default button is left to JSDLUtils.
        JSDLUtils.transferFocusToDefaultOwner(this, commandButtons(), defaultButton);
      }
    } else {
      me.requestFocusInWindow();
    }
  }

  // Accessibility *********************************************************

  /**
   * Returns the {@code AccessibleContext} associated with this styled pane.
   */
  @Override
  public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null) {
      accessibleContext = createAccessibleContext();
    }
    return accessibleContext;
  }

  /**
   * Creates a new Accessible Context for this {@code AbstractStyledPane}. This
   * implementation contructs a new instance of {@code AccessibleStyledPane}.
   *
   * @return the new Accessible Context.
   */
  protected AccessibleContext createAccessibleContext() {
    return new AccessibleStyledPane();
  }

  /**
   * Return the role for this styled pane.
   *
   * @return {@code AccessibleRole.PANEL}
   */
  protected AccessibleRole getAccessibleRole() {
    return AccessibleRole.PANEL;
  }

  /**
   * Extends {@code JComponent.AccessibleJComponent} to report the role of this pane.
   */
  protected class AccessibleStyledPane extends JComponent.AccessibleJComponent {

    protected AccessibleStyledPane() {
      super();
    }

    @Override
    public AccessibleRole getAccessibleRole() {
      return AbstractStyledPane.this.getAccessibleRole();
    }
  }

  // Inner Classes *********************************************************

  private static class JSDLDialog extends JDialog {

    private final AbstractStyledPane<?> pane;

    JSDLDialog(AbstractStyledPane<?> pane, Window owner, String title,
        Dialog.ModalityType type) {
      super(owner, title, type);
      this.pane = pane;
    }

    @Override
    public AccessibleContext getAccessibleContext() {
      if (accessibleContext == null) {
        accessibleContext = new AccessibleJSDLDialog();
      }
      return accessibleContext;
    }

    protected final class AccessibleJSDLDialog extends JDialog.AccessibleJDialog {

      protected AccessibleJSDLDialog() {
        super();
      }

      @Override
      public String getAccessibleName() {
        // An explicitly set accessible name is returned unchanged, with no prefix.
        if (accessibleName != null) {
          return accessibleName;
        }
        String name = super.getAccessibleName();
        // For critical message types, prefix the name with the type's description.
        MessageType type = pane.getMessageType();
        // Screen readers announce the severity first for error, warning and critical question
        // dialogs. For example, a warning titled "Save" is read as the warning description, a
        // colon, then "Save".
        if ((type == MessageType.ERROR) || //
            (type == MessageType.WARNING) || //
            (type == MessageType.QUESTION_CRITICAL)) {
          name = type.getDescription() + ": " + name;
        }
        return name;
      }

    }
  }

}
