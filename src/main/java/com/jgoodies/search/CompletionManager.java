package com.jgoodies.search;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.promise.Promise;
import com.jgoodies.common.swing.Listeners;
import com.jgoodies.search.resources.Accessibility;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Manages the completion of text components: it searches for completions,
 * displays them in a popup and applies the chosen completion.
 * A CompletionManager can perform on any JTextComponent.
 * However, you must install / uninstall the manager on each text component explicitly.
 * The manager is activated when an installed, editable text component gains the focus.
 * <p>
 * The CompletionManager algorithm works as follows:
 * It monitors the <em>document</em> of the active text component.
 * If a certain event, such as a user request or a document change occurs,
 * it asks the <strong>processor</strong> to search for <strong>completions</strong>
 * in the background.
 * If completions are available, the completion manager displays a <strong>popup</strong>.
 * <p>
 * Hint: the majority of Swing components are intended to work on the Event Dispatching Thread (EDT).
 * Therefore, we recommend to call the CompletionManager methods on the EDT.
 * <p>
 * The CompletionManager is customizable:
 * <ul>
 * <li>Provide a custom {@link CompletionProcessor} to search for completions.</li>
 * <li>Set the activation delays for auto activation and secondary information (doubleClickActivationEnabled, autoActivationDelay, additionalInfoActivationDelay).</li>
 * <li>Customize the rendering using a different {@link Completion} or a custom renderer (completionPrototypeDisplayValue, completionRenderer).</li>
 * <li>Change the behavior for automatic insertion of the one and only completion (autoCompletionEnabled)</li>
 * <li>Deactivate the insertion of the common prefix (prefixCompletionEnabled)</li>
 * <li>Declare additional key strokes to trigger a search for completions (registerCompletionKeyStroke)</li>
 * <li>Diagnose the lifecycle of and the completions applied by the CompletionManager (addCompletionApplicationListener)</li>
 * </ul>
 * This class is not thread safe.
 *
 * @see CompletionProcessor
 * @see CompletionProcessListener
 * @see CompletionApplicationListener
 */
public final class CompletionManager {

    /**
     * The default delay in milliseconds after which a pop-up with completions
     * is displayed after a document change has happened. The default is 500.
     */
    public static final int DEFAULT_AUTO_ACTIVATION_DELAY = 500;

    /**
     * The recommended default delay in milliseconds after which the
     * additional information is displayed. The default is 100.
     */
    public static final int DEFAULT_ADDITIONAL_INFO_ACTIVATION_DELAY = 100;

    /**
     * Defines the maximum number of visible completions in the completions list. 10.
     */
    private static final int MAX_VISIBLE_COMPLETIONS = 10;

    /**
     * Used in conjunction with a client property of the text component
     * to store the associated completion manager.
     *
     * @see #storeManager(JTextComponent, CompletionManager)
     */
    private static final StringBuilder COMPLETION_MANAGER_KEY = new StringBuilder("JTextComponent.completionManager");

    /**
     * The completion processor that searches for completions.
     */
    private final CompletionProcessor completionProcessor;

    /**
     * Holds the boolean value that indicates whether this CompletionManager is modifiable or not.
     * This field is read from all setters.
     *
     * @see #checkModifiable()
     */
    private boolean modifiable;

    /**
     * The current text component that the completion manager monitors.
     * May be null if this completion manager has no text component.
     */
    private JTextComponent textComponent;

    /**
     * Holds the completions that are displayed in the popup list.
     * The completionListModel is updated whenever a new completion result arrives.
     */
    private final ListListModel<Completion> completionListModel;

    /**
     * The completionListSelectionModel selects individual entries in the completions list.
     * Up and down keys update the selection.
     */
    private final ListSelectionModel completionListSelectionModel;

    /**
     * Tracks the completion listeners.
     */
    private final EventListenerList listenerList;

    /**
     * This list holds the key strokes that trigger a completion search.
     * By default it holds &lt;Ctrl SPACE&gt;.
     *
     * @see #registerCompletionKeyStroke
     */
    private final List<AWTKeyStroke> completionKeyStrokes;

    /**
     * A listener that handles document changes.
     * It is constructed after this CompletionManager has been activated
     * and released when it is deactivated.
     *
     * @see #activate(JTextComponent)
     * @see #onDocumentChange(boolean)
     */
    private DocumentListener documentHandler;

    /**
     * This list holds the published completion continuously while the processor searches.
     *
     * @see #resetPublishedCompletions()
     * @see #getPublishedCompletions()
     */
    private List<Completion> publishedCompletions;

    /**
     * Holds the completions that have been displayed last in the completion popup.
     * Used to keep the selection if the same list is displayed again.
     */
    private Object displayedCompletions;

    /**
     * Holds a completion that has been shown in the text component,
     * but not yet passed to the completion listeners.
     * Set to null after the completion listener has been informed.
     * In particular, set to null when the manager is deactivated.
     */
    private Completion pendingCompletion;

    /**
     * Holds a boolean value that indicates whether a completion is automatically written into the text component,
     * if the processor returns exactly one completion. Defaults to true.
     *
     * @see #setAutoCompletionEnabled(boolean)
     * @see #isAutoCompletionEnabled()
     */
    private boolean autoCompletionEnabled = true;

    /**
     * Holds a boolean value that indicates whether the common prefix
     * of completions is written into the text pane after an explicit search.
     * Defaults to true.
     *
     * @see #setPrefixCompletionEnabled(boolean)
     * @see #isPrefixCompletionEnabled()
     */
    private boolean prefixCompletionEnabled = true;

    /**
     * Holds a boolean value that indicates whether a completion pop-up window
     * is automatically shown after the document has changed.
     * Defaults to true.
     *
     * @see #setAutoActivationEnabled(boolean)
     * @see #isAutoActivationEnabled()
     */
    private boolean autoActivationEnabled = true;

    /**
     * Specifies the delay in milliseconds after which a pop-up with completions
     * is displayed after a document change has happened.
     * Defaults to 500.
     *
     * @see #setAutoActivationDelay(int)
     * @see #getAutoActivationDelay()
     */
    private int autoActivationDelay = DEFAULT_AUTO_ACTIVATION_DELAY;

    /**
     * Specifies how long to wait after displaying the completions
     * popup to display additional information for the current completion.
     * Defaults to 100.
     *
     * @see #setAdditionalInfoActivationDelay(int)
     * @see #getAdditionalInfoActivationDelay()
     */
    private int additionalInfoActivationDelay = DEFAULT_ADDITIONAL_INFO_ACTIVATION_DELAY;

    /**
     * Indicates whether a completion search is activated when the text component
     * is double-clicked. Defaults to true.
     *
     * @see #setDoubleClickActivationEnabled(boolean)
     * @see #isDoubleClickActivationEnabled()
     */
    private boolean doubleClickActivationEnabled = true;

    /**
     * This completion renderer renders values in the completions list.
     * Defaults to the DefaultCompletionRenderer.
     *
     * @see #getCompletionRenderer()
     * @see #setCompletionRenderer(ListCellRenderer)
     */
    private ListCellRenderer<Object> completionRenderer;

    /**
     * Holds the completion that is used to prototype the rendering
     * in the completions list.
     *
     * @see #setCompletionPrototypeDisplayValue(Completion)
     * @see #setCompletionPrototypeDisplayValue(String)
     */
    private Completion completionPrototypeDisplayValue;

    /**
     * This completion info renderer renders secondary completion values in the completion info view.
     * Defaults to the DefaultCompletionInfoRenderer.
     *
     * @see #getCompletionInfoRenderer()
     * @see #setCompletionInfoRenderer(CompletionInfoRenderer)
     */
    private CompletionInfoRenderer completionInfoRenderer;

    /**
     * Holds the completion that is used to prototype the rendering
     * in the completion info view.
     *
     * @see #setCompletionInfoPrototypeDisplayValue(Completion)
     * @see #setCompletionInfoPrototypeDisplayValue(Object)
     */
    private Completion completionInfoPrototypeDisplayValue;

    /**
     * The combined view that integrates the completion list and the info panel.
     * Manages the position, size, content and visibility of
     * the completion list.
     */
    private CompletionView completionView;

    /**
     * This Timer is restarted whenever a user has changed the document.
     * If the timer expires, then we consider asking the processor
     * for completions.
     *
     * @see #onDocumentChange(boolean)
     * @see #onAutoActivation(ActionEvent)
     */
    private Timer autoActivationTimer;

    /**
     * Holds whether automatic insertion of a completion
     * is allowed after a delay. The flag is set true
     * whenever the content document is changed by an insertion.
     *
     * @see #onDocumentChange(boolean)
     */
    private boolean autoInsertAllowed;

    /**
     * This listener is notified about focus lost events.
     * It applies the pending completion and deactivates this manager.
     */
    private FocusListener focusHandler;

    /**
     * Listens to double click events and triggers explicit completions.
     */
    private MouseListener doubleClickHandler;

    /**
     * Handles key pressed events.
     */
    private KeyListener keyHandler;

    /**
     * This SwingWorker works in the background and asks the processor
     * for completions after an auto activation.
     * Afterwards it shows the completions or inserts the only auto-insertable one.
     * Can be cancelled, e.g. if the document changes.
     *
     * @see #onAutoActivation(java.awt.event.ActionEvent)
     * @see #cancelBackgroundExecution()
     */
    private CompletionProcessorWorker updateCompletionsAfterAutoActivationWorker;

    /**
     * This SwingWorker works in the background and asks the processor
     * for completions after a user request.
     * Afterwards it shows the completions or inserts the only auto-insertable one.
     * Can be cancelled, e.g. if the document changes.
     *
     * @see #onUserRequest(boolean)
     * @see #cancelBackgroundExecution()
     */
    private CompletionProcessorWorker updateCompletionsAfterUserRequestWorker;

    /**
     * Constructs a CompletionManager for a completion processor,
     * the completion model and main view.
     *
     * @param completionProcessor the completion processor that searches for completions
     */
    public CompletionManager(CompletionProcessor completionProcessor) {
        Preconditions.checkNotNull(
                completionProcessor,
                "The %s must not be null.",
                "completion processor");

        this.publishedCompletions = new ArrayList<>();
        this.completionProcessor = completionProcessor;
        this.modifiable = true;
        this.completionListModel = new ListListModel<>();
        this.completionListSelectionModel = new DefaultListSelectionModel();
        // Single selection, so the minimum selected index is the selected completion.
        this.completionListSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.listenerList = new EventListenerList();
        this.completionKeyStrokes = new ArrayList<>();

        // Initialize the default explicit completion key stroke.
        completionKeyStrokes.add(CTRL_SPACE);

        // On the first instantiation register the global focus owner listener.
        ensureTextCompletionSupportInstalled();
    }

    /**
     * Creates and returns an unmodifiable CompletionManager that is configured with
     * the settings of the given manager. The given manager must not be {@code null}!
     * <p>
     * Note that this method is not deep, it doesn't copy the CompletionProcessor,
     * i.e. subsequent changes of the processor will be visible in the returned CompletionManager.
     * Completion listeners are not copied.
     *
     * @param manager the completion manager to copy the settings from
     * @return the given manager if it is unmodifiable, otherwise an unmodifiable copy of it
     */
    public static CompletionManager unmodifiableManager(CompletionManager manager) {
        // An unmodifiable manager is returned as is. A null manager throws NullPointerException.
        if (!manager.modifiable) {
            return manager;
        }
        // Built as modifiable so the setters below pass checkModifiable. Key strokes and listeners
        // are not copied, so the copy reacts only to Ctrl Space.
        CompletionManager unmodifiable = new CompletionManager(manager.getProcessor());
        unmodifiable.setAutoCompletionEnabled(manager.isAutoCompletionEnabled());
        unmodifiable.setPrefixCompletionEnabled(manager.isPrefixCompletionEnabled());
        unmodifiable.setAutoActivationEnabled(manager.isAutoActivationEnabled());
        unmodifiable.setAutoActivationDelay(manager.getAutoActivationDelay());
        unmodifiable.setAdditionalInfoActivationDelay(manager.getAdditionalInfoActivationDelay());
        unmodifiable.setDoubleClickActivationEnabled(manager.isDoubleClickActivationEnabled());
        unmodifiable.setCompletionPrototypeDisplayValue(manager.getCompletionPrototypeDisplayValue());
        unmodifiable.setCompletionInfoPrototypeDisplayValue(manager.getCompletionInfoPrototypeDisplayValue());
        // The field is copied rather than the getter's result, so an unset renderer stays unset
        // instead of becoming a fixed default instance.
        unmodifiable.setCompletionRenderer(manager.completionRenderer);
        unmodifiable.setCompletionInfoRenderer(manager.getCompletionInfoRenderer());
        // Flipped last because every setter checks it.
        unmodifiable.modifiable = false;
        return unmodifiable;
    }

    // Text Completion Support **************************************************

    /**
     * Checks for the completion activation handler
     * and installs the text completion support if needed.
     * Serves as lazy initialization.
     */
    private static void ensureTextCompletionSupportInstalled() {
        // Static and shared by all managers: the first construction registers one listener, and
        // after uninstallTextCompletionSupport the next constructor registers it again.
        if (completionActivationHandler == null) {
            installTextCompletionSupport();
        }
    }

    /**
     * Registers a focus owner listener that activates the CompletionManager
     * installed on a newly focused <em>editable</em> text component.
     */
    private static void installTextCompletionSupport() {
        completionActivationHandler = CompletionManager::onFocusOwnerChanged;
        // Listens only to the "focusOwner" property of the current KeyboardFocusManager.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("focusOwner", completionActivationHandler);
    }

    /**
     * Uninstalls the global support for completing JTextComponent instances.
     */
    public static void uninstallTextCompletionSupport() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener(
                "focusOwner",
                completionActivationHandler);
        // Reset so that the next constructor reinstalls the support.
        completionActivationHandler = null;
    }

    // Configuration ************************************************************

    /**
     * The focus owner change listener that activates completion managers.
     */
    private static PropertyChangeListener completionActivationHandler;

    /**
     * Returns the the completion processor. This is the search plug-in
     * that searches for completions.
     *
     * @return the completion processor
     */
    public CompletionProcessor getProcessor() {
        return completionProcessor;
    }

    /**
     * Answers if a completion is automatically written into the text component,
     * if the processor returns exactly one completion.
     * Defaults to true.
     *
     * @return true if automatic completion is allowed, false otherwise
     */
    public boolean isAutoCompletionEnabled() {
        return autoCompletionEnabled;
    }

    /**
     * Specifies whether an automatic completion should be applied
     * without user interaction if the search yields exactly one completion.
     *
     * @param b true to enable auto completion, false otherwise
     */
    public void setAutoCompletionEnabled(boolean b) {
        checkModifiable();
        this.autoCompletionEnabled = b;
    }

    /**
     * Answers whether the common prefix of completions is written
     * into the text pane after an explicit search.
     * Defaults to true.
     *
     * @return true if prefix completion is allowed, false otherwise
     */
    public boolean isPrefixCompletionEnabled() {
        return prefixCompletionEnabled;
    }

    /**
     * Specifies whether the common prefix of completions
     * should be auto completed after an explicit search.
     * If true and more than one chunks are returned
     * from the processor, the common prefix of all completions
     * is automatically written into the text component.
     *
     * @param b true to enable prefix completion, false otherwise
     */
    public void setPrefixCompletionEnabled(boolean b) {
        checkModifiable();
        this.prefixCompletionEnabled = b;
    }

    /**
     * Answers whether a completion pop-up window is automatically shown
     * after some delay following a document change.
     * Defaults to true.
     * To configure the delay use {@link #setAutoActivationDelay(int)}.
     *
     * @return true if auto activation is enabled, false otherwise
     * @see #setAutoActivationDelay(int)
     */
    public boolean isAutoActivationEnabled() {
        return autoActivationEnabled;
    }

    /**
     * Specifies whether a completion pop-up window
     * should be automatically displayed.
     *
     * @param b true to enable autoActivation, false otherwise
     */
    public void setAutoActivationEnabled(boolean b) {
        checkModifiable();
        this.autoActivationEnabled = b;
    }

    /**
     * Returns the delay in milliseconds after which a pop-up with completions
     * is displayed after a document change has happened if auto-activation is enabled.
     *
     * @return the configured delay in milliseconds
     * @see #setAutoActivationDelay(int)
     */
    public int getAutoActivationDelay() {
        return autoActivationDelay;
    }

    /**
     * Specifies the delay in milliseconds after which a pop-up with completions
     * is displayed after a document change has happened.
     *
     * @param delay the delay in milliseconds
     * @see #getAutoActivationDelay()
     */
    public void setAutoActivationDelay(int delay) {
        checkModifiable();
        this.autoActivationDelay = delay;
    }

    /**
     * Returns the delay after which the info view for the current completion is displayed.
     *
     * @return the configured delay
     * @see #setAdditionalInfoActivationDelay(int)
     */
    public int getAdditionalInfoActivationDelay() {
        return additionalInfoActivationDelay;
    }

    /**
     * Specifies how long to wait after displaying the completions
     * popup to display additional information for the current completion.
     *
     * @param delay the delay time in milliseconds
     * @see #getAdditionalInfoActivationDelay()
     */
    public void setAdditionalInfoActivationDelay(int delay) {
        checkModifiable();
        this.additionalInfoActivationDelay = delay;
    }

    /**
     * Returns whether a completion search is automatically triggered
     * when the text component is double-clicked.
     *
     * @return true if auto-activation is enabled when double clicked
     */
    public boolean isDoubleClickActivationEnabled() {
        return doubleClickActivationEnabled;
    }

    /**
     * Specifies whether a completion search should be automatically activated
     * when the text comonent is double clicked. The default is true.
     *
     * @param b if true auto activation after double click is allowed
     */
    public void setDoubleClickActivationEnabled(boolean b) {
        checkModifiable();
        this.doubleClickActivationEnabled = b;
    }

    /**
     * Returns the completion that is used to prototype the rendering.
     *
     * @return the completion that is used to prototype the rendering
     * @see #setCompletionPrototypeDisplayValue(Completion)
     * @see #setCompletionPrototypeDisplayValue(String)
     */
    public Completion getCompletionPrototypeDisplayValue() {
        return completionPrototypeDisplayValue;
    }

    /**
     * Specifies the prototype completion value used for rendering purposes.
     *
     * @param prototypeDisplayString a prototypical string for rendering purposes
     * @see #getCompletionPrototypeDisplayValue()
     * @see #setCompletionPrototypeDisplayValue(Completion)
     */
    public void setCompletionPrototypeDisplayValue(String prototypeDisplayString) {
        checkModifiable();
        setCompletionPrototypeDisplayValue(new Completion.Builder().replacementText(prototypeDisplayString).build());
    }

    /**
     * Specifies the prototype completion value used for rendering purposes.
     *
     * @param prototypeDisplayValue the completion value that has the intended rendering
     * @see #getCompletionPrototypeDisplayValue()
     * @see #setCompletionPrototypeDisplayValue(String)
     */
    public void setCompletionPrototypeDisplayValue(Completion prototypeDisplayValue) {
        checkModifiable();
        this.completionPrototypeDisplayValue = prototypeDisplayValue;
    }

    /**
     * Returns the completion that is used to prototype the rendering
     * in the completion info view.
     *
     * @return the completion that is used to prototype the rendering
     * @see #setCompletionInfoPrototypeDisplayValue(Completion)
     * @see #setCompletionInfoPrototypeDisplayValue(Object)
     */
    public Completion getCompletionInfoPrototypeDisplayValue() {
        return completionInfoPrototypeDisplayValue;
    }

    /**
     * Specifies a prototypical completion to be used to prototype the rendering.
     *
     * @param prototypeDisplayValue any object used to prototype the rendering of a secondary completion value
     * @see #getCompletionInfoPrototypeDisplayValue()
     * @see #setCompletionInfoPrototypeDisplayValue(Completion)
     */
    public void setCompletionInfoPrototypeDisplayValue(Object prototypeDisplayValue) {
        checkModifiable();
        setCompletionInfoPrototypeDisplayValue(new Completion.Builder().additionalInfo(prototypeDisplayValue).build());
    }

    /**
     * Specifies a prototypical completion to be used to prototype the rendering.
     *
     * @param prototypeDisplayValue the completion with a secondary completion value
     * @see #getCompletionInfoPrototypeDisplayValue()
     * @see #setCompletionInfoPrototypeDisplayValue(Object)
     */
    public void setCompletionInfoPrototypeDisplayValue(Completion prototypeDisplayValue) {
        checkModifiable();
        this.completionInfoPrototypeDisplayValue = prototypeDisplayValue;
    }

    /**
     * Returns the completion renderer, which renders completion values
     * in the completion list.
     *
     * @return the completion renderer
     * @see #setCompletionRenderer(ListCellRenderer)
     */
    public ListCellRenderer<Object> getCompletionRenderer() {
        // A new default renderer is returned on every call while none is set.
        return completionRenderer == null
                ? new DefaultCompletionRenderer()
                : completionRenderer;
    }

    /**
     * Specifies the completion renderer, which to render completion values.
     *
     * @param completionRenderer the completion renderer
     * @see #getCompletionRenderer()
     * @see #setCompletionPrototypeDisplayValue(Completion)
     */
    public void setCompletionRenderer(ListCellRenderer<Object> completionRenderer) {
        checkModifiable();
        this.completionRenderer = completionRenderer;
    }

    /**
     * Returns the completion info renderer, which renders secondary completion
     * values in the completion info view.
     *
     * @return the completion info renderer
     * @see #setCompletionInfoRenderer(CompletionInfoRenderer)
     */
    public CompletionInfoRenderer getCompletionInfoRenderer() {
        return completionInfoRenderer == null
                ? new DefaultCompletionInfoRenderer()
                : completionInfoRenderer;
    }

    /**
     * Specifies the completion info renderer, which to render secondary completion values.
     *
     * @param completionInfoRenderer the completion info renderer
     * @see #getCompletionInfoRenderer()
     * @see #setCompletionInfoPrototypeDisplayValue(Object)
     */
    public void setCompletionInfoRenderer(CompletionInfoRenderer completionInfoRenderer) {
        checkModifiable();
        this.completionInfoRenderer = completionInfoRenderer;
    }

    /**
     * Registers the specified keyStroke as a completion activation.
     * By default Ctrl Space is the only completion keyStroke defined.
     * The completion keyStroke must not be Ctrl Space,
     * because that keyStroke is permanently registered as completion keyStroke.
     *
     * @param completionKeyStroke the non-null key stroke used to trigger a completion
     * @throws NullPointerException     if {@code completionKeyStroke} is {@code null}
     * @throws IllegalArgumentException if {@code completionKeyStroke} is Ctrl Space
     */
    public void registerCompletionKeyStroke(AWTKeyStroke completionKeyStroke) {
        Preconditions.checkNotNull(completionKeyStroke, "The %s must not be null.", "completion key stroke");
        // Ctrl Space is in the list from construction on. Other strokes may be added twice, which
        // the contains check tolerates.
        Preconditions.checkArgument(
                !CTRL_SPACE.equals(completionKeyStroke),
                "The completion key stroke must not be Ctrl Space, because that key stroke is permanently registered as completion key.");
        completionKeyStrokes.add(completionKeyStroke);
    }

    /**
     * Answers whether the completion popup window is visible.
     *
     * @return true if the completion popup window is visible
     */
    public boolean isCompletionPopupVisible() {
        // No view exists while the manager is inactive.
        return completionView != null && completionView.isVisible();
    }

    /**
     * Adds the specified completion listener to get informed if a completion
     * has been applied. {@code null} listeners are ignored.
     *
     * @param listener a completion listener
     * @see #removeCompletionApplicationListener
     * @see #applyCompletion(Completion)
     */
    public void addCompletionApplicationListener(CompletionApplicationListener listener) {
        if (listener == null) {
            return;
        }
        listenerList.add(CompletionApplicationListener.class, listener);
    }

    /**
     * Removes the specified completion listener.
     *
     * @param listener a completion listener
     * @see #addCompletionApplicationListener
     * @see #applyCompletion(Completion)
     */
    public void removeCompletionApplicationListener(CompletionApplicationListener listener) {
        if (listener == null) {
            return;
        }
        listenerList.remove(CompletionApplicationListener.class, listener);
    }

    /**
     * Adds the specified completion process listener to get informed if
     * a completion search has been started or is finished.
     * The listener can also veto a search.
     * {@code null} listeners are ignored.
     *
     * @param listener a completion listener
     * @see #removeCompletionProcessListener
     */
    public void addCompletionProcessListener(CompletionProcessListener listener) {
        if (listener == null) {
            return;
        }
        listenerList.add(CompletionProcessListener.class, listener);
    }

    /**
     * Removes the specified completion listener.
     *
     * @param listener a completion listener
     * @see #addCompletionProcessListener
     */
    public void removeCompletionProcessListener(CompletionProcessListener listener) {
        if (listener == null) {
            return;
        }
        listenerList.remove(CompletionProcessListener.class, listener);
    }

    private void applyCompletion(Completion completion) {
        // null when no preview is pending, e.g. on a focus loss right after typing.
        if (completion == null) {
            return;
        }
        JTextComponent component = getComponent();

        // Call the completion listeners to inform about the applied completion.
        fireCompletionApplied(component, completion);
        // Cleared after notification, so the same completion is not reported twice.
        pendingCompletion = null;
    }

    /**
     * A low-level hook to be called if a completion has been applied.
     * Informs the registered completion listeners.
     *
     * @see #addCompletionApplicationListener
     * @see #removeCompletionApplicationListener
     */
    private void fireCompletionApplied(JTextComponent component, Completion completion) {
        // Guaranteed to return a non-null array.
        CompletionApplicationListener[] listeners =
                listenerList.getListeners(CompletionApplicationListener.class);
        // Created lazily, only if at least one listener exists, and shared by all listeners.
        CompletionApplicationEvent completionEvent = null;
        for (CompletionApplicationListener listener : listeners) {
            if (completionEvent == null) {
                completionEvent = new CompletionApplicationEvent(component, this, completion);
            }
            listener.completionApplied(completionEvent);
        }
    }

    private boolean searchAllowed() {
        if (!isActive()) {
            return false;
        }
        CompletionProcessListener[] listeners =
                listenerList.getListeners(CompletionProcessListener.class);
        JTextComponent component = getComponent();
        // Listeners are asked in registration order. The first veto stops the loop, and later
        // listeners are not asked.
        for (CompletionProcessListener listener : listeners) {
            if (!listener.searchAllowed(component)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A low-level hook to be called if a completion process has been started.
     * This means that <strong>the background processor</strong> is working
     * to compute completions.
     * Informs the registered completion process listeners.
     *
     * @param component the text component on which the processor works
     * @see #addCompletionProcessListener
     * @see #removeCompletionProcessListener
     */
    void fireCompletionProcessStarted(JTextComponent component) {
        fireCompletionProcessed(
                component,
                CompletionProcessEvent.State.STARTED,
                null
        );
    }

    /**
     * A low-level hook to be called if a completion process has been cancelled.
     * This means that <strong>the background processor</strong> did not compute completions.
     * Informs the registered completion process listeners.
     *
     * @param component the text component on which the processor worked
     * @see #addCompletionProcessListener
     * @see #removeCompletionProcessListener
     */
    void fireCompletionProcessCancelled(JTextComponent component) {
        fireCompletionProcessed(
                component,
                CompletionProcessEvent.State.CANCELLED,
                null
        );
    }

    /**
     * A low-level hook to be called if a completion process has been terminated successfully.
     * This means that <strong>the background processor</strong>
     * finished the calculation of completions.
     * Informs the registered completion process listeners.
     *
     * @param component   the text component on which the processor works
     * @param completions the list of completions published by the processor
     * @see #addCompletionProcessListener
     * @see #removeCompletionProcessListener
     */
    void fireCompletionProcessSucceeded(JTextComponent component, List<? extends Completion> completions) {
        fireCompletionProcessed(
                component,
                CompletionProcessEvent.State.SUCCEEDED,
                completions
        );
    }

    /**
     * A low-level hook to be called if a completion process has changed its state.
     * This means that <strong>the background processor</strong>
     * has changed its state and may have computed completions.
     * Informs the registered completion process listeners.
     *
     * @param component   the text component on which the processor works
     * @param state       the new state of the processor
     * @param completions the list of completions published by the processor
     * @see #addCompletionProcessListener
     * @see #removeCompletionProcessListener
     */
    private void fireCompletionProcessed(JTextComponent component, CompletionProcessEvent.State state, List<? extends Completion> completions) {
        CompletionProcessListener[] listeners =
                listenerList.getListeners(CompletionProcessListener.class);
        // Created lazily, only if at least one listener exists, and shared by all listeners.
        CompletionProcessEvent completionProcessEvent = null;
        for (CompletionProcessListener listener : listeners) {
            if (completionProcessEvent == null) {
                completionProcessEvent = new CompletionProcessEvent(component, this, state, completions);
            }
            listener.completionProcessed(completionProcessEvent);
        }
    }

    // Activation / Deactivation ************************************************

    /**
     * Activates this completion manager for the specified text component and
     * subscribes to events on that text component.
     * After this method has been invoked the completion manager can listen and react
     * on events issued by the given text component and can update the component text.
     * <p>
     * To deactivate this completion manager from a text component
     * invoke the <code>{@link #deactivate()}</code> method.
     *
     * @param aTextComponent the non-null text component to activate and integrate with
     * @throws IllegalArgumentException if no completion manager is installed on the text component
     * @throws IllegalStateException    if another completion manager is installed on the text component
     * @see #deactivate()
     * @see #reactivate()
     * @see #isActive()
     */
    public void activate(JTextComponent aTextComponent) {
        Preconditions.checkNotNull(aTextComponent, "The %s must not be null.", "text component");
        CompletionManager installedManager = getManager(aTextComponent);
        // Activation requires that this very manager was installed on the component before;
        // activation alone never installs it.
        Preconditions.checkArgument(installedManager != null, "No completion support installed for %s", aTextComponent);
        Preconditions.checkState(
                installedManager == this,
                "Activated CompletionManager is not the installed CompletionManager for text component %s.",
                aTextComponent);

        // Fresh handlers, view and timer on every activation. activate does not detach from a
        // previous component, so callers deactivate first, as onFocusOwnerChanged and reactivate
        // do.
        this.documentHandler = new DocumentHandler();
        this.doubleClickHandler = Listeners.mouseDoubleClicked(this::onMouseDoubleClicked);
        this.focusHandler = Listeners.focusLost(this::onFocusLost);
        this.keyHandler = new KeyHandler();
        this.textComponent = aTextComponent;
        this.completionView = new CompletionView(this);
        // The delay is read only here. A changed delay takes effect with the next activate or
        // reactivate.
        this.autoActivationTimer = new Timer(getAutoActivationDelay(), this::onAutoActivation);
        // One-shot timer: each restart schedules exactly one search.
        this.autoActivationTimer.setRepeats(false);
        this.autoActivationTimer.setCoalesce(true);
        textComponent.getDocument().addDocumentListener(documentHandler);
        textComponent.addMouseListener(doubleClickHandler);
        textComponent.addFocusListener(focusHandler);
        textComponent.addKeyListener(keyHandler);
    }

    /**
     * Turns off this completion manager. Stops the auto activation timer,
     * cancels the background workers and hides the completion popup.
     * The completion manager unregisters from the text component events
     * and clears the reference to it. A pending completion is discarded.
     * <p>
     * Note that a completion manager can be reused after deactivation.
     * To do that you just call the <code>{@link #activate(JTextComponent)}</code> method.
     *
     * @see #isActive()
     * @see #activate(JTextComponent)
     */
    public void deactivate() {
        if (!isActive()) {
            return;
        }
        // The timer and the workers are stopped first, so no callback runs against a component
        // that is being detached.
        autoActivationTimer.stop();
        cancelBackgroundExecution();

        // hidePopups is a no-op once textComponent is null, so it has to run before the component
        // is cleared.
        hidePopups();
        textComponent.getDocument().removeDocumentListener(documentHandler);
        textComponent.removeMouseListener(doubleClickHandler);
        textComponent.removeFocusListener(focusHandler);
        textComponent.removeKeyListener(keyHandler);
        textComponent = null;
        completionView = null;
        documentHandler = null;
        doubleClickHandler = null;
        focusHandler = null;
        keyHandler = null;

        // A preview that was never applied is dropped without notifying listeners. onFocusLost
        // applies it before calling this method.
        pendingCompletion = null;
    }

    /**
     * Answers if this completion manager is already activated
     * for a text component.
     * true if a text component is associated with this completion manager
     *
     * @see #activate(JTextComponent)
     * @see #deactivate()
     */
    private boolean isActive() {
        // textComponent is non-null exactly between activate and deactivate.
        return getComponent() != null;
    }

    /**
     * Reactivates this completion manager for its current text component.
     * The completion manager resubscribes to events on that text component.
     * After this method has been invoked successfully, the completion manager
     * again listen and react on events issued by the given text component
     * and can update the component text.
     * <p>
     * This method has no effect if this completion manager is
     * not already activated.
     *
     * @see #activate(JTextComponent)
     * @see #deactivate()
     * @see #isActive()
     */
    public void reactivate() {
        if (!isActive()) {
            return;
        }
        // deactivate clears textComponent, so the component is saved first. Reactivation also
        // rebuilds the timer with the current delay and creates a new view.
        JTextComponent c = textComponent;
        deactivate();
        activate(c);
    }

    /**
     * Is called to inform the completion manager that the
     * completion popup window has become visible. Does nothing.
     *
     * @see #isCompletionPopupVisible()
     * @see #completionPopupClosed()
     */
    void completionPopupVisible() {
    }

    /**
     * Is called to inform the completion manager that the
     * completion popup window has closed. Does nothing.
     *
     * @see #isCompletionPopupVisible()
     * @see #completionPopupVisible()
     * @see #onCancel()
     */
    void completionPopupClosed() {
    }

    // Completion Operations ****************************************************

    /**
     * Shows the given completions in the completion popup.
     * Does nothing if this completion manager is deactivated.
     *
     * @param completions the completions to be shown in the popup
     */
    private void showCompletions(String content, List<? extends Completion> completions) {
        if (!isActive()) {
            return;
        }
        // An empty result closes the popup instead of showing an empty list.
        if (completions.size() == 0) {
            hidePopups();
            return;
        }

        // A new display of the completion popup cancels pending auto-activations.
        autoActivationTimer.stop();

        // Saves the text the search started from. Escape restores it through restoreRequestContent
        // after previews or prefix insertion have changed the text.
        getComponent().putClientProperty("REQUEST_CONTENT", content);

        // Identity, not equality. While one search streams chunks, processCompletions passes the
        // same published list object every time, and done() passes it once more as the final
        // result, so the user's selection survives each update. A new search replaces that list,
        // so its result counts as new and the selection is cleared.
        boolean keepSelectionIndex = displayedCompletions == completions;
        displayedCompletions = completions;
        setCompletions(completions);
        if (!keepSelectionIndex) {
            // -1 clears the selection. With no selection the preview step writes nothing, so the
            // typed text stays as it is.
            setCompletionSelectionIndex(-1);
        }
        completionView.setVisible(true);
    }

    /**
     * Computes the common prefix of the given completions and inserts the prefix into the
     * text component. Does nothing if this completion manager is deactivated.
     *
     * @param completions the completions to determine the common prefix for
     * @see CompletionUtils#commonPrefix(List)
     */
    private void insertCommonPrefix(List<? extends Completion> completions) {
        if (!isActive()) {
            return;
        }
        String commonPrefix = CompletionUtils.commonPrefix(completions);
        String content = getCurrentContent();
        // The prefix is written only if it extends the current text. With content "ab" and
        // completions "abcx" and "abcy" the prefix is "abc" (length 3 > 2) and is written. A
        // prefix of "ab" or shorter changes nothing.
        if (commonPrefix.length() > content.length()) {
            setText(getComponent(), getDocument(), commonPrefix, -1);
        }
    }

    // Inserting Completions ****************************************************

    void insertSelectedCompletion() {
        // Cancelling first keeps a still-running search from reopening the popup after the
        // insertion.
        cancelBackgroundExecution();
        insert(getSelection());
    }

    /**
     * Hides the popup and inserts the given completion into the text component.
     * Does nothing if this completion manager is deactivated.
     * The replacement text must not be {@code null}.
     *
     * @param completion the completion to insert
     */
    private void insert(Completion completion) {
        if (!isActive()) {
            return;
        }
        hidePopups();
        // checkNotNull returns its argument, so the text is validated before any replacement is
        // scheduled.
        String replacementText = Preconditions.checkNotNull(
                completion.getReplacementText(),
                "The completion replacement text must not be null.\ncompletion display string=%s\ncompletion=%s",
                completion.getDisplayString(),
                completion);
        // Listeners are informed only after the deferred replacement has run.
        setText(
                getComponent(),
                getDocument(),
                replacementText,
                completion.getCaretPosition()
        ).thenRun(() -> applyCompletion(completion));
    }

    // CompletionView Operations ************************************************

    private void hidePopups() {
        // Without an active component there is no view to hide.
        if (!isActive()) {
            return;
        }
        completionView.setVisible(false);
    }

    // Completion Selection *****************************************************

    /**
     * Answers whether a completion has been selected.
     *
     * @return true if a completion has selected
     */
    boolean hasSelection() {
        return getCompletionSelectionIndex() != -1;
    }

    /**
     * Returns the selected completion of the completion list
     * or {@code null} for a <em>no selection</em>.
     *
     * @return the selected completion or {@code null} if no item is selected
     */
    Completion getSelection() {
        int index = getCompletionSelectionIndex();
        return index == -1 ? null : completionListModel.getElementAt(index);
    }

    int getCompletionSelectionIndex() {
        // Returns -1 when nothing is selected. In single selection mode the minimum index is the
        // only selected index.
        return completionListSelectionModel.getMinSelectionIndex();
    }

    /**
     * Selects the completion at position specified by index.
     *
     * @param index specifies the position of the completion to select
     */
    private void setCompletionSelectionIndex(int index) {
        if (index == -1) {
            completionListSelectionModel.clearSelection();
        } else {
            // Selecting an index immediately writes that completion into the text as a preview.
            completionListSelectionModel.setSelectionInterval(index, index);
        }
        // Every selection change, including by arrow keys, previews the selected completion in the
        // text and makes it pending.
        updateComponentPreview();
    }

    // Completion Model *********************************************************

    ListModel<? extends Completion> getCompletionListModel() {
        return completionListModel;
    }

    /**
     * Sets the sequence of completions that shall be displayed in the completion popup.
     *
     * @param completions the completions to be displayed
     */
    private void setCompletions(List<? extends Completion> completions) {
        completionListModel.setList(completions);
    }

    ListSelectionModel getCompletionListSelectionModel() {
        return completionListSelectionModel;
    }

    /**
     * Answers the maximum number of visible completions. Consequently, this
     * is also the maximum number of rows of the completion list.
     *
     * @return the maximum number of visible completions
     */
    static int getMaxVisibleCompletions() {
        return MAX_VISIBLE_COMPLETIONS;
    }

    // Operations on the Text Component *****************************************

    /**
     * Returns the text component of this completion manager
     * or {@code null} if this completion manager is deactivated.
     *
     * @return the text component whose text we help to edit or {@code null}
     */
    JTextComponent getComponent() {
        return textComponent;
    }

    private void onDocumentChange(boolean isInsertChange) {
        // Any user edit, including one typed while a preview is shown, discards the pending
        // completion, so a later focus loss does not report it. Text written through setText never
        // arrives here because the handler is detached meanwhile.
        pendingCompletion = null;
        if (!isActive()) {
            return;
        }
        // A running search is based on outdated text.
        cancelBackgroundExecution();
        // Only insertions permit auto insertion. Removals and attribute changes forbid it until
        // the next insertion.
        autoInsertAllowed = isInsertChange;
        if (!isAutoActivationEnabled()) {
            autoActivationTimer.stop();
            return;
        }
        // With the popup open, every edit restarts the timer without asking the processor, so the
        // list keeps following the typing.
        if (isCompletionPopupVisible()) {
            autoActivationTimer.restart();
            return;
        }
        // With the popup closed, the processor decides from text and caret whether this edit
        // schedules a search.
        boolean autoActivatable = getProcessor()
                .isAutoActivatable(getCurrentContent(), getCurrentCaretPosition());
        if (autoActivatable) {
            // restart resets the full delay, so the search runs only once typing pauses for
            // autoActivationDelay milliseconds.
            autoActivationTimer.restart();
        } else {
            autoActivationTimer.stop();
        }
    }

    /**
     * The action that is performed when a user requested to complete
     * the current text.
     *
     * @param allowsAutoInsert determines whether a single auto-insertable completion may be inserted directly
     */
    private void onUserRequest(boolean allowsAutoInsert) {
        // No search while inactive or if any process listener vetoes.
        if (!searchAllowed()) {
            return;
        }
        // A scheduled auto activation would otherwise start a second search.
        autoActivationTimer.stop();
        cancelBackgroundExecution();

        String content = getCurrentContent();
        int caretPosition = getCurrentCaretPosition();
        updateCompletionsAfterUserRequestWorker = new UpdateCompletionsAfterUserRequestWorker(
                this,
                content,
                caretPosition,
                allowsAutoInsert);
        updateCompletionsAfterUserRequestWorker.execute();
    }

    /**
     * The action that is performed when the auto activation timer expires.
     *
     * @param evt the triggering action event
     */
    private void onAutoActivation(ActionEvent evt) {
        // The timer fires only once, and the same veto rules apply as for user requests.
        if (!searchAllowed()) {
            return;
        }
        cancelBackgroundExecution();
        String content = getCurrentContent();
        int caretPosition = getCurrentCaretPosition();
        updateCompletionsAfterAutoActivationWorker = new UpdateCompletionsAfterAutoActivationWorker(
                this,
                content,
                caretPosition);
        updateCompletionsAfterAutoActivationWorker.execute();
    }

    /**
     * The action that is performed when the text component has lost the focus.
     */
    public void onFocusLost() {
        // Public entry point without an event, for callers that handle focus changes themselves.
        onFocusLost(null);
    }

    /**
     * The action that is performed when the text component has lost the focus.
     */
    private void onFocusLost(FocusEvent evt) {
        // A previewed completion counts as applied when focus leaves. The manager then stays
        // detached until the component gains focus again.
        applyCompletion(pendingCompletion);
        deactivate();
    }

    private void onCancel() {
        cancelBackgroundExecution();
        hidePopups();
        // Restoring the request text undoes previews and prefix insertion, and it also clears the
        // pending completion.
        restoreRequestContent();
    }

    void processCompletions(JComponent component, String content, List<Completion> chunks) {
        // Chunks accumulate across calls. The list is only replaced by resetPublishedCompletions.
        publishedCompletions.addAll(chunks);
        int size = getPublishedCompletions().size();
        // A single streamed completion does not open the popup, so a lone auto-insertable result
        // can still be inserted when the search finishes. From two completions on, the popup shows
        // and the accessible name gets the count plus an ellipsis, e.g. "3…", which marks the
        // search as still running.
        if (size > 1) {
            showCompletions(content, getPublishedCompletions());
            String suffix = Integer.toString(size) + "\u2026";
            setAccessibleNameSuffix(component, suffix);
        }
    }

    private void updateCompletionsAfterUserRequest(String content, boolean allowsAutoInsert, List<? extends Completion> completions) {
        // null means the processor declined to search. Because the user asked explicitly, the look
        // and feel gives error feedback.
        if (completions == null) {
            UIManager.getLookAndFeel().provideErrorFeedback(getComponent());
            hidePopups();
        } else if (completions.isEmpty()) {
            hidePopups();
        } else if (allowsAutoInsert && isFirstAutoInsertable(completions)) {
            insert(completions.get(0));
        } else {
            // The prefix is written only when there are several completions. showCompletions still
            // records the content from before the prefix, so Escape restores the text the user had
            // typed.
            if (isPrefixCompletionEnabled() && completions.size() > 1) {
                insertCommonPrefix(completions);
            }
            showCompletions(content, completions);
        }
    }

    private void updateCompletionsAfterAutoActivation(String content, List<? extends Completion> completions) {
        if (completions == null) {
            hidePopups();
        } else if (isCompletionPopupVisible() && autoInsertAllowed && isFirstAutoInsertable(completions)) {
            insert(completions.get(0));
        } else {
            showCompletions(content, completions);
        }
    }

    private void cancelBackgroundExecution() {
        // Cancel running workers, no matter what their concrete subclass is.
        if (updateCompletionsAfterAutoActivationWorker != null) {
            // Resetting replaces the list object, so the next search's results count as new in
            // showCompletions and the selection is cleared.
            resetPublishedCompletions();
            // cancel(true) interrupts the background thread. done() then reports the worker as
            // cancelled.
            updateCompletionsAfterAutoActivationWorker.cancel(true);
            updateCompletionsAfterAutoActivationWorker = null;
        }
        if (updateCompletionsAfterUserRequestWorker != null) {
            resetPublishedCompletions();
            updateCompletionsAfterUserRequestWorker.cancel(true);
            updateCompletionsAfterUserRequestWorker = null;
        }
    }

    // Helper Code **************************************************************

    /**
     * Checks and answers if this completion manager is modifiable.
     *
     * @throws UnsupportedOperationException if this completion manager is unmodifiable
     */
    private void checkModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException("This CompletionManager is unmodifiable.");
        }
    }

    private Document getDocument() {
        return textComponent.getDocument();
    }

    private String getCurrentContent() {
        return textComponent.getText();
    }

    private int getCurrentCaretPosition() {
        return textComponent.getCaretPosition();
    }

    private boolean isFirstAutoInsertable(List<? extends Completion> completions) {
        return isAutoCompletionEnabled()
                && completions.size() == 1
                && completions.get(0).isAutoInsertable();
    }

    /**
     * Selects the next completion, with or without looping to the start.
     *
     * @param indexDiff the difference between the index of the newly selected completion and the current
     * @param loop      indicates whether a selection from the last to the first completion is allowed
     */
    private void selectCompletion(int indexDiff, boolean loop) {
        int oldIndex = getCompletionSelectionIndex();
        int newIndex = oldIndex + indexDiff;
        int firstIndex = 0;
        int lastIndex = getCompletionListModel().getSize() - 1;
        // No selection is -1, so DOWN selects 0, and UP gives -2, which is clamped to 0. With 25
        // completions, PAGE_DOWN from 20 gives 30, clamped to 24. All callers pass loop false, so
        // the selection never wraps around.
        if (newIndex < firstIndex) {
            newIndex = loop ? lastIndex : firstIndex;
        } else if (newIndex > lastIndex) {
            newIndex = loop ? firstIndex : lastIndex;
        }
        setCompletionSelectionIndex(newIndex);
    }

    private void updateComponentPreview() {
        if (!isActive()) {
            return;
        }
        if (hasSelection()) {
            Completion selection = getSelection();

            // Preview the selected completion in the text component;
            // it stays pending until it is applied.
            setText(
                    getComponent(),
                    getDocument(),
                    selection.getReplacementText(),
                    selection.getCaretPosition());
            // Set right away although the text is written on a later event. That replacement
            // bypasses onDocumentChange, so this pending value survives it.
            pendingCompletion = selection;
        }
    }

    private void restoreRequestContent() {
        if (!isActive()) {
            return;
        }
        String requestContent = (String) getComponent().getClientProperty("REQUEST_CONTENT");
        if (requestContent == null) {
            return;
        }
        setText(getComponent(), getDocument(), requestContent, -1);
        pendingCompletion = null;
        // An empty suffix restores the cached base name.
        setAccessibleNameSuffix(getComponent(), CompletionManager.EMPTY_STRING);
    }

    void resetPublishedCompletions() {
        publishedCompletions = new ArrayList<>();
    }

    List<Completion> getPublishedCompletions() {
        return publishedCompletions;
    }

    private Promise<Void> setText(JTextComponent component, Document document, String text, int caretPosition) {
        // Any text written by the manager cancels a scheduled auto activation.
        autoActivationTimer.stop();
        Promise<Void> promise = Promise.pending();
        // The replacement runs on a later event, so it never mutates the document from inside a
        // document notification. The document handler is detached during the replacement, so this
        // programmatic change neither discards the pending completion nor cancels a search nor
        // restarts the timer. documentHandler is read when this task runs: if the manager was
        // deactivated in between, it is null and no listener is removed or added.
        EventQueue.invokeLater(() -> {
            if (documentHandler != null) {
                document.removeDocumentListener(documentHandler);
            }
            CompletionUtils.replaceText(document, text);
            // The promise resolves before the caret is placed. Follow-up work such as
            // applyCompletion is chained on it, so it runs only after the text has been written.
            promise.resolve(null);
            // -1 leaves the caret wherever the replacement put it.
            if (caretPosition != -1) {
                component.setCaretPosition(caretPosition);
            }
            if (documentHandler != null) {
                document.addDocumentListener(documentHandler);
            }
        });
        return promise;
    }

    // Accessibility ************************************************************

    void completionProcessStarted(JTextComponent component) {
        fireCompletionProcessStarted(component);
        // An ellipsis alone marks a search that is running and has not yet shown results.
        setAccessibleNameSuffix(component, "\u2026");
    }

    void completionProcessSucceeded(JTextComponent component, List<? extends Completion> completions) {
        fireCompletionProcessSucceeded(component, completions);
        String suffix;
        // null means the processor declined to search, an empty list means it found nothing, and
        // otherwise the plain count, e.g. "3", marks a finished search.
        if (completions == null) {
            suffix = getLocalizedString("Completion.accessibleNameSuffix.notSearched");
        } else if (completions.isEmpty()) {
            suffix = getLocalizedString("Completion.accessibleNameSuffix.noResult");
        } else {
            suffix = Integer.toString(completions.size());
        }
        setAccessibleNameSuffix(component, suffix);
    }

    void completionProcessCancelled(JTextComponent component) {
        fireCompletionProcessCancelled(component);
        // A cancelled search removes any suffix.
        setAccessibleNameSuffix(component, CompletionManager.EMPTY_STRING);
    }

    /**
     * Sets the specified suffix to the accessible name of the provided component.
     * Caches the original, non-modified name as a client property.
     *
     * @param component the component whose name will be modified
     * @param suffix    added to the component's name
     */
    private static void setAccessibleNameSuffix(JComponent component, String suffix) {
        String key = "OldAccessibleName";
        // The first call caches the unmodified name, and every later call builds on that cached
        // value, so suffixes never pile up. With base "Search", suffix "3" gives "Search: 3", and
        // a blank suffix gives "Search" again.
        String oldAccessibleName = (String) component.getClientProperty(key);
        if (oldAccessibleName == null) {
            oldAccessibleName = component.getAccessibleContext().getAccessibleName();
            component.putClientProperty(key, oldAccessibleName);
        }
        String accessibleName = oldAccessibleName;
        if (Strings.isNotBlank(suffix)) {
            accessibleName += ": " + suffix;
        }
        component.getAccessibleContext().setAccessibleName(accessibleName);
    }

    /**
     * Answers the localized string for the given key.
     *
     * @param key the resource bundle key
     * @return the key's localized string
     */
    private static String getLocalizedString(String key) {
        // The bundle is named after the Accessibility class and looked up for the default locale.
        // A missing key throws MissingResourceException.
        return ResourceBundle.getBundle(Accessibility.class.getName()).getString(key);
    }

    /**
     * Returns the completion manager associated with the specified text component
     * or {@code null} if no completion manager is associated.
     *
     * @param aTextComponent the text component dealing with the completion manager
     * @return the completion manager associated with the given component
     * @see #install(JTextComponent)
     * @see #uninstall(JTextComponent)
     */
    public static CompletionManager getManager(JTextComponent aTextComponent) {
        // The key is a StringBuilder instance, which does not override equals, so only this exact
        // object finds the entry. A null component throws NullPointerException.
        return (CompletionManager) aTextComponent.getClientProperty(COMPLETION_MANAGER_KEY);
    }

    /**
     * Stores (or removed in case a null argument is provided) a reference
     * to the specified completion manager instance in the client properties of the
     * provided text component under the key {@code COMPLETION_MANAGER_KEY}.
     * This allows us to deal with different completion managers and mutiple text
     * components in one application.
     *
     * @param aTextComponent     the text component to store the manager with
     * @param completionManager the completion manager instance to be stored
     * @see #getManager(JTextComponent)
     */
    private static void storeManager(JTextComponent aTextComponent, CompletionManager completionManager) {
        // Storing null removes the client property.
        aTextComponent.putClientProperty(COMPLETION_MANAGER_KEY, completionManager);
    }

    /**
     * Deactivates and uninstalls the completion manager associated with the given text component.
     *
     * @param aTextComponent the text component to uninstall the completion
     *                       manager from
     * @see #install(JTextComponent)
     * @see #getManager(JTextComponent)
     */
    public static void uninstall(JTextComponent aTextComponent) {
        CompletionManager manager = getManager(aTextComponent);
        if (manager == null) {
            return;
        }
        // Deactivated before removal so that no handler stays attached to the component.
        manager.deactivate();
        storeManager(aTextComponent, null);
    }

    /**
     * Installs this completion manager on the text component.
     * The manager is activated when the text component gains the focus.
     *
     * @param aTextComponent the text component to install this completion manager with
     * @throws NullPointerException if {@code aTextComponent} is {@code null}
     * @see #uninstall(JTextComponent)
     */
    public void install(JTextComponent aTextComponent) {
        Preconditions.checkNotNull(aTextComponent, "The %s must not be null.", "text component");
        // Installing does not activate; activation happens on the next focus gain of an editable
        // component. A manager stored earlier is replaced here without being deactivated.
        storeManager(aTextComponent, this);
    }

    /**
     * Handles focus owner changes: reactivates the completion manager
     * installed on a newly focused, editable text component.
     */
    private static void onFocusOwnerChanged(PropertyChangeEvent evt) {
        // Check if the new focus owner is a JTextComponent.
        Component focusOwner = (Component) evt.getNewValue();
        // The new value is null when there is no focus owner. instanceof is then false and nothing
        // happens.
        if (!(focusOwner instanceof JTextComponent)) {
            return;
        }
        JTextComponent focusedTextComponent = (JTextComponent) focusOwner;

        // Check if the JTextComponent is editable.
        if (!focusedTextComponent.isEditable()) {
            return;
        }

        // Check if the JTextComponent is installed with a CompletionManager.
        CompletionManager manager = getManager(focusedTextComponent);
        if (manager != null) {
            // One manager may be installed on several components and activate does not detach from
            // an earlier one. The manager is therefore deactivated first, which is a no-op if it
            // is inactive, and then attached to the newly focused component.
            manager.deactivate();
            manager.activate(focusedTextComponent);
        }
    }

    private void onMouseDoubleClicked(MouseEvent evt) {
        if (isDoubleClickActivationEnabled()) {
            // false: a double click lists completions but never auto-inserts a single one.
            onUserRequest(false);
        }
    }

    // Key Strokes **************************************************************

    /**
     * Holds an empty string. Used to erase processor related suffixes of an accessible name.
     */
    private static final String EMPTY_STRING = "";

    /**
     * Defines the key stroke to request explicit completions.
     * It is permanently registered as completion key stroke.
     *
     * @see #registerCompletionKeyStroke
     */
    private static final KeyStroke CTRL_SPACE = KeyStroke.getKeyStroke("ctrl SPACE");

    /**
     * Defines a key stroke to trigger the insertion of the selected completion.
     */
    private static final KeyStroke ENTER = KeyStroke.getKeyStroke("ENTER");

    /**
     * Defines a key stroke to trigger a cancellation.
     */
    private static final KeyStroke ESCAPE = KeyStroke.getKeyStroke("ESCAPE");

    /**
     * These navigation keys are handled only while the popup is visible.
     */
    private static final KeyStroke UP = KeyStroke.getKeyStroke("UP");
    private static final KeyStroke DOWN = KeyStroke.getKeyStroke("DOWN");
    private static final KeyStroke PAGE_UP = KeyStroke.getKeyStroke("PAGE_UP");
    private static final KeyStroke PAGE_DOWN = KeyStroke.getKeyStroke("PAGE_DOWN");

    /**
     * Listens to document changes of the text component
     * and handles them later on the event dispatch thread.
     *
     * @see #onDocumentChange(boolean)
     */
    private final class DocumentHandler implements DocumentListener {

        @Override
        public void changedUpdate(DocumentEvent evt) {
            // Attribute changes are treated like removals: they disallow auto insertion.
            handleDocumentChangeDelayed(false);
        }

        @Override
        public void insertUpdate(DocumentEvent evt) {
            handleDocumentChangeDelayed(true);
        }

        @Override
        public void removeUpdate(DocumentEvent evt) {
            handleDocumentChangeDelayed(false);
        }

        /**
         * Defers the handling of a document change to a later event dispatch.
         *
         * @param isInsertChange true if the change is an insertion
         * @see #onDocumentChange(boolean)
         */
        private void handleDocumentChangeDelayed(boolean isInsertChange) {
            // Deferred, so the handling runs after the document has finished notifying its
            // listeners, and text and caret are read after the edit completed.
            EventQueue.invokeLater(() -> onDocumentChange(isInsertChange));
        }
    }

    /**
     * Listens to text component key pressed events, triggers completion processes
     * and navigates in the visible completion popup.
     */
    private final class KeyHandler extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent evt) {
            // Events already consumed by earlier listeners are left alone.
            if (evt.isConsumed()) {
                return;
            }
            KeyStroke keyStroke = KeyStroke.getKeyStrokeForEvent(evt);
            // Registered completion strokes are checked only while the popup is hidden. With the
            // popup open they fall through to the text component.
            if (!isCompletionPopupVisible()) {
                // Check if the user wants to activate completions as defined
                // in the registered completion key strokes.
                if (completionKeyStrokes.contains(keyStroke)) {
                    // true: an explicit request may insert a single auto-insertable completion
                    // directly.
                    onUserRequest(true);
                    evt.consume();
                }
                return;
            }
            // Here we have a visible completion popup and the user presses some key.
            if (ENTER.equals(keyStroke)) {
                // Without a selection Enter is not consumed and reaches the text component.
                if (hasSelection()) {
                    insertSelectedCompletion();
                    evt.consume();
                }
            } else if (ESCAPE.equals(keyStroke)) {
                // Cancel the search and restore the request content.
                onCancel();
                // Escape is consumed while the popup is visible, even if nothing was changed.
                evt.consume();
            } else if (UP.equals(keyStroke)) {
                selectCompletion(-1, false);
                evt.consume();
            } else if (DOWN.equals(keyStroke)) {
                selectCompletion(1, false);
                evt.consume();
            } else if (PAGE_UP.equals(keyStroke)) {
                // Page keys move by the number of visible rows. Keys not handled here pass through
                // and edit the document, which restarts the timer.
                selectCompletion(-MAX_VISIBLE_COMPLETIONS, false);
                evt.consume();
            } else if (PAGE_DOWN.equals(keyStroke)) {
                selectCompletion(MAX_VISIBLE_COMPLETIONS, false);
                evt.consume();
            }
        }

    }

    // Helper Classes ***********************************************************

    /**
     * A ListModel that holds its values in a list.
     */
    private static final class ListListModel<E> extends AbstractListModel<E> {

        private List<E> elements;

        ListListModel() {
            // Starts empty, so getSize is 0 before the first result arrives.
            this.elements = Collections.emptyList();
        }

        void setList(List<? extends E> elements) {
            // unmodifiableList is a view, not a copy. The published list is passed again for every
            // streamed chunk, so each update fires a change event.
            this.elements = Collections.unmodifiableList(elements);
            // For an empty list the range is 0 to -1.
            fireContentsChanged(this, 0, getSize() - 1);
        }

        @Override
        public E getElementAt(int index) {
            return elements.get(index);
        }

        @Override
        public int getSize() {
            return elements.size();
        }

    }

    // Background Workers *******************************************************

    abstract static class CompletionProcessorWorker extends SwingWorker<Boolean, Completion> implements CompletionState {

        protected final CompletionManager manager;
        private final JTextComponent component;
        protected final String content;
        private final int caretPosition;
        private final CompletionPublisher publisher;

        CompletionProcessorWorker(CompletionManager manager, String content, int caretPosition) {
            this.manager = manager;
            // Captured at construction so done() can tell whether the manager has since moved to
            // another component or been deactivated.
            this.component = manager.getComponent();
            this.content = content;
            this.caretPosition = caretPosition;
            this.publisher = new Publisher(this);
            // Every new worker starts from a fresh, empty published list. The constructor runs on
            // the caller's thread, so listeners hear STARTED before execute() is called.
            manager.resetPublishedCompletions();
            manager.completionProcessStarted(this.component);
        }

        // Background Thread of the Swing Worker ********************************
        // Can publish completions one by one.

        @Override
        protected Boolean doInBackground() throws Exception {
            // Runs off the EDT. The worker also serves as the CompletionState handed to the
            // processor.
            return manager.getProcessor().search(content, caretPosition, publisher, this);
        }

        void publishCompletions(Completion... chunks) {
            // Chunks published after cancellation are dropped here.
            if (!isCancelled()) {
                publish(chunks);
            }
        }

        // Event Dispatching Thread ********************************************

        @Override
        protected void process(List<Completion> chunks) {
            // Runs on the EDT with chunks batched by SwingWorker, so one call may carry several
            // publish calls. Chunks of a cancelled search are dropped.
            if (!isCancelled()) {
                manager.processCompletions(component, content, chunks);
            }
        }

        @Override
        protected final void done() {
            if (!isCancelled()) {
                List<Completion> result;
                try {
                    // A true result from the processor means it searched, and the result is
                    // everything published so far, which may be empty. A false result yields null,
                    // which the callers treat as "not searched".
                    result = get() ? manager.getPublishedCompletions() : null;
                    manager.completionProcessSucceeded(component, result);
                    // A result is applied only if the manager is still attached to the component
                    // the search started on. After deactivation, or after moving to another
                    // component, it is dropped, although listeners and the accessible name still
                    // receive the outcome.
                    if (manager.getComponent() == component) {
                        succeeded(result);
                    }
                    return;
                } catch (InterruptedException ex) {
                } catch (ExecutionException ex) {
                    failed(ex.getCause());
                }
            }
            // Reached when the worker was cancelled or interrupted, or failed with an Exception.
            // An Error from the processor is rethrown by failed and skips this notification.
            manager.completionProcessCancelled(component);
        }

        protected abstract void succeeded(List<? extends Completion> completions);

        private void failed(Throwable throwable) {
            // Errors propagate out of done() on the EDT. All other failures are only logged and
            // then reported as a cancellation.
            if (throwable instanceof Error) {
                throw (Error) throwable;
            }
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, "Failed to compute completions in the background", throwable);
        }
    }

    static final class UpdateCompletionsAfterUserRequestWorker extends CompletionProcessorWorker {
        private final boolean allowsAutoInsert;

        UpdateCompletionsAfterUserRequestWorker(CompletionManager manager, String content, int caretPosition, boolean allowsAutoInsert) {
            super(manager, content, caretPosition);
            this.allowsAutoInsert = allowsAutoInsert;
        }

        @Override
        protected void succeeded(List<? extends Completion> completions) {
            manager.updateCompletionsAfterUserRequest(content, allowsAutoInsert, completions);
        }
    }

    static final class UpdateCompletionsAfterAutoActivationWorker extends CompletionProcessorWorker {

        UpdateCompletionsAfterAutoActivationWorker(CompletionManager manager, String content, int caretPosition) {
            super(manager, content, caretPosition);
        }

        @Override
        protected void succeeded(List<? extends Completion> completions) {
            manager.updateCompletionsAfterAutoActivation(content, completions);
        }
    }

    /**
     * SwingWorker.publish is protected, so the processor publishes through this object, which
     * forwards to the owning worker and inherits its cancellation check.
     */
    static final class Publisher implements CompletionPublisher {

        private final CompletionProcessorWorker worker;

        Publisher(CompletionProcessorWorker worker) {
            this.worker = worker;
        }

        @Override
        public void publish(Completion... chunks) {
            worker.publishCompletions(chunks);
        }
    }


}
