package com.jgoodies.dialogs.core.pane.task;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.swing.MnemonicUtils;
import com.jgoodies.common.swing.focus.FocusTraversalUtils;
import com.jgoodies.components.JGCommandLink;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.core.CloseRequestHandler;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.IconType;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.Verification;
import com.jgoodies.dialogs.core.internal.CommandValueCommitAction;
import com.jgoodies.dialogs.core.internal.JSDLAccessibleRole;
import com.jgoodies.dialogs.core.internal.JSDLCoreStyleChecker;
import com.jgoodies.dialogs.core.pane.AbstractStyledPane;
import com.jgoodies.layout.factories.CC;
import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;
import com.jgoodies.layout.layout.FormSpecs;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.accessibility.AccessibleRole;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 * A pane that provides a main instruction, a content text or custom content,
 * optional radio buttons and command links, an expandable text,
 * a verification checkbox, progress, and a command bar.
 * Useful as core part of a custom dialog or wizard page.
 */
public final class TaskPane extends AbstractStyledPane<TaskPaneVisualConfiguration> {

    // Property names *****************************************************************************

    public static final String PROPERTY_MAIN_INSTRUCTION_ICON            = "mainInstructionIcon";
    public static final String PROPERTY_MAIN_INSTRUCTION_TEXT            = "mainInstructionText";
    public static final String PROPERTY_MAIN_INSTRUCTION_LABELS_CONTENT  = "mainInstructionLabelsContent";
    public static final String PROPERTY_CONTENT_TEXT                     = "contentText";
    
    /**
     * Listeners must use this string, which differs from the getter's property name.
     */
    public static final String PROPERTY_COMMANDLINK_ICONS_VISIBLE        = "commandLinkIcons";
    public static final String PROPERTY_PROGRESS_VISIBLE                 = "progressVisible";
    public static final String PROPERTY_PROGRESS_VALUE                   = "progressValue";
    public static final String PROPERTY_PROGRESS_INDETERMINATE           = "progressIndeterminate";
    public static final String PROPERTY_RADIO_VALUE                      = "radioValue";

    public static final String PROPERTY_EXPANDED                         = "expanded";
    public static final String PROPERTY_EXPANDED_TEXT                    = "expandedText";
    public static final String PROPERTY_EXPANDED_CONTROL_TEXT            = "expandedControlText";
    public static final String PROPERTY_COLLAPSED_CONTROL_TEXT           = "collapsedControlText";
    public static final String PROPERTY_EXPAND_FOOTER                    = "expandFooter";

    public static final String PROPERTY_VERIFICATION_SELECTED            = "verificationSelected";
    public static final String PROPERTY_VERIFICATION_TEXT                = "verificationText";

    /**
     * The key under which the look and feel maps this component to its UI delegate.
     */
    private static final String UI_CLASS_ID = "JSDL.TaskPaneUI";

    
    // Instance Fields ***************************************************************************

    private Icon    mainInstructionIcon;
    private String  mainInstructionText;
    private boolean mainInstructionLabelsContent;
    
    private String  contentText;

    private boolean progressVisible       = false;
    private boolean progressIndeterminate = false;
    /**
     * Kept within 0 to 100 by setProgressValue. The float overload maps 0.0 to 1.0 onto this
     * range.
     */
    private int     progressValue         = 0;

    private boolean expanded            = false;
    private String  expandedText;
    private String  expandedControlText;
    private String  collapsedControlText;

    /**
     * The verification checkbox defaults to selected until a verification model or setter says
     * otherwise.
     */
    private boolean verificationSelected = true;
    private String  verificationText;

    private Object radioValue;

    private JPanel radioButtonPanel;
    /**
     * Kept in step with radioButtonPanel; it is the set handed to focus grouping.
     */
    private final List<JRadioButton> radioButtons = new ArrayList<>();

    private JPanel                  commandLinkPanel;
    private boolean                 commandLinkIconsVisible = true;
    /**
     * Parallel to the components of commandLinkPanel. Cleared together with the panel and appended
     * to by commandButtons.
     */
    private final List<JButton> commandLinks            = new ArrayList<>();

    private Verification verification;


    
    // Instance Creation **************************************************************************

    /**
     * Constructs a plain task pane with placeholder texts and a Close command. 
     */
    public TaskPane() {
        // Starts with no content and a single Close commit command.
        super(MessageType.PLAIN, null, CommandValue.CLOSE);
        setMainInstructionText("<Main Instruction>"); //untranslated
        setContentText("<Content Text>"); //untranslated
        // Installs the UI delegate last, so it starts from the placeholder texts already set.
        updateUI();
    }
    
    /**
     * Constructs a plain task pane without content text and content,
     * with the given main instruction and commit objects.
     * <pre>
     *   _____________________________
     * |  _____   Main Instruction   |
     * | |     |                     |
     * | |icon |                     |
     * | |_____|                     |
     * |_____________________________|
     * | [Command 1 Link]            |
     * | [Command 2 Link]            |
     * | ...                         |
     * |             ________________|
     * |            |Apply Changes <<|
     * | [Help]     |  Finish        |
     * |____________| Cancel         |
     * </pre>
     * 
     * @param mainInstructionIconType   the type of the icon to be displayed next to the
     *     main instruction
     * @param mainInstructionText   a main instruction for the task pane
     * @param commitObjects         objects defining the commands
     *     committed when the user hints to the commit side
     */ 
    public TaskPane(
        IconType mainInstructionIconType,
        String      mainInstructionText, 
        Object...   commitObjects) {       
        // The cast picks the JComponent constructor, because a bare null would be ambiguous
        // between the String and JComponent overloads.
        this(mainInstructionIconType, mainInstructionText, (JComponent) null, commitObjects);
    }

    /**
     * Constructs a plain task pane where the content is a
     * short description, and additional commit or cancel objects.
     * <pre>
     *   _____________________________
     * |  _____   Main Instruction   |
     * | |     |                     |
     * | |icon | Short description   |
     * | |     |                     |
     * | |_____| ...                 |
     * |_____________________________|
     * | [Command 1 Link]            |
     * | [Command 2 Link]            |
     * | ...                         |
     * |             ________________|
     * |            |Apply Changes <<|
     * | [Help]     |  Finish        |
     * |____________| Cancel         |
     * </pre>
     * 
     * @param mainInstructionIconType   the type of the icon to be displayed next to the
     *     main instruction
     * @param mainInstructionText   a main instruction for the task pane
     * @param contentText           a description of the reason to
     *     interact with the dialog
     * @param commitObjects         objects defining the commands
     *     committed when the user hints to the commit side
     */ 
    public TaskPane(
        IconType mainInstructionIconType,
        String      mainInstructionText, 
        String      contentText,
        Object...   commitObjects) {       
        super(MessageType.PLAIN, null, commitObjects);
        // Runs after the superclass constructor, so this icon type replaces any icon derived from
        // the PLAIN message type.
        setMainInstructionIconType(mainInstructionIconType);
        setMainInstructionText(mainInstructionText);
        setContentText(contentText);
        // Called after all properties are set, so the delegate sees the final initial state.
        updateUI();
    }
    
    /**
     * Constructs a task pane with a main instruction, content, and 
     * commands created for the given commit objects. 
     * <pre>
     *   ___________________________
     * |  ____   Main Instruction   |
     * | |    |                     |
     * | |icon|                     |
     * | |____|                     |
     * |___________________________|
     * |                           |
     * |                           |
     * | Custom Content            |
     * |                           |
     * |___________________________|
     * |               ____________|
     * |              |Next >>     |
     * |              |Finish      |
     * | [Help]       |Cancel      |
     * |______________|____________|
     * </pre>
     * 
     * @param mainInstructionIconType   the type of the icon to be displayed next to the
     *     main instruction
     * @param mainInstructionText   a main instruction for the task pane
     * @param content               the visual core where the user 
     *     may interact or control progress
     * @param commitObjects         objects defining the commands
     *     committed when the user hints to the commit side
     */ 
    public TaskPane(
        IconType mainInstructionIconType,
        String      mainInstructionText, 
        JComponent  content,
        Object...   commitObjects) {       
        // Content text stays null in this form; the custom content takes its place.
        super(MessageType.PLAIN, content, commitObjects);
        setMainInstructionIconType(mainInstructionIconType);
        setMainInstructionText(mainInstructionText);
        updateUI();
    }
    

    // Accessing Properties ************************************************************************

    /**
     * Sets the message type. Adjusts the main instruction icon
     * to match the given message type.
     * 
     * @param newType  the new message type
     */
    @Override
    public void setMessageType(MessageType newType) {
        // Calls iconType() on the argument, so the type must not be null here. Any icon set
        // earlier through setMainInstructionIcon is replaced by the type's icon.
        super.setMessageType(newType);
        setMainInstructionIconType(newType.iconType());
    }


    /**
     * Returns the icon to be displayed next to the main instruction.
     * 
     * @return the icon to be displayed next to the main instruction
     * @see #setMainInstructionIcon(Icon)
     */
    public Icon getMainInstructionIcon() {
        return mainInstructionIcon;
    }

    /**
     * Sets the icon to be displayed next to the main instruction.
     * Use <code>setMainInstructionIcon(null)</code> to specify the
     * lack of an icon. 
     * 
     * @param newIcon   the icon to be displayed next to the instruction
     * @see #setMainInstructionIconType(IconType)
     */
    public void setMainInstructionIcon(Icon newIcon) {
        Icon oldIcon = getMainInstructionIcon();
        mainInstructionIcon = newIcon;
        firePropertyChange(PROPERTY_MAIN_INSTRUCTION_ICON, oldIcon, newIcon);
    }

    
    /**
     * Sets the icon type used to look up the associated LAF icon
     * under the key "OptionPane." + the type's key.
     * If the type or its key is {@code null}, the icon is removed.
     * 
     * @param iconType   the icon type used to look up the associated LAF icon
     * @see #getMainInstructionIcon()
     * @see #setMainInstructionIcon(Icon)
     */
    public void setMainInstructionIconType(IconType iconType) {
        if (iconType != null && iconType.getKey() != null) {
            // UIManager returns null for a key the look and feel lacks. In that case the icon is
            // removed, just as for a null type.
            setMainInstructionIcon(UIManager.getIcon("OptionPane." + iconType.getKey()));
        } else {
            setMainInstructionIcon(null);
        }
    }
    
    /**
     * Returns the main instruction text.
     * 
     * @return the main instruction text
     * @see #setMainInstructionText(String)
     */
    public String getMainInstructionText() {
        return mainInstructionText;
    }

    /**
     * Sets the main instruction describing the message, the kind of user interaction, etc.
     * The text is checked by the style checker.
     * 
     * @param mayBeMarkedText the new main instruction
     * @see #getMainInstructionText()
     */
    public void setMainInstructionText(String mayBeMarkedText) {
        // Checks against the current message type before storing. Changing the type afterwards
        // does not re-check this text.
        JSDLCoreStyleChecker.getInstance().checkMainInstruction(mayBeMarkedText, getMessageType());
        String oldText = getMainInstructionText();
        mainInstructionText = mayBeMarkedText;
        firePropertyChange(PROPERTY_MAIN_INSTRUCTION_TEXT, oldText, mayBeMarkedText);
    }
    
    
    /**
     * Answers whether the main instruction labels (names) the content pane. 
     * 
     * @return true if the main instruction labels the content pane, otherwise false
     */
    public boolean getMainInstructionLabelsContent() {
        return mainInstructionLabelsContent;
    }
    
    /**
     * Sets whether the main instruction labels (names) the content pane. 
     * If enabled, the style checker checks that the main instruction has a mnemonic.
     * 
     * @param newValue   setting this to {@code true} enables the main instruction to label the content pane
     */
    public void setMainInstructionLabelsContent(boolean newValue) {
        if (newValue) {
            // Checks the instruction text current at this call. Setting a new text later does not
            // re-run this mnemonic check.
            JSDLCoreStyleChecker.getInstance().checkLabelingMainInstructionHasMnemonic(getMainInstructionText());
        }
        boolean oldValue = getMainInstructionLabelsContent();
        mainInstructionLabelsContent = newValue;
        firePropertyChange(PROPERTY_MAIN_INSTRUCTION_LABELS_CONTENT, oldValue, newValue);
    }
    
    /**
     * Sets the visual core that should be displayed.
     * 
     * @param content   the new visual core
     */
    @Override
    public void setContent(JComponent content) {
    	super.setContent(content);
    }

    
    /**
     * Returns the short description, usually a simple text.
     * 
     * @return the short description
     * @see #setContentText(String)
     */
    public String getContentText() {
        return contentText;
    }
    
    /**
     * Sets the short description, usually a simple text.
     * 
     * @param newText   descriptive text, more detailed than the main instruction
     */
    public void setContentText(String newText) {
        String oldText = getContentText();
        this.contentText = newText;
        firePropertyChange(PROPERTY_CONTENT_TEXT, oldText, newText);
    }
    
    // Progress Handling *****************************************************************
    
    /**
     * Answers whether progress is currently shown.
     * 
     * @return true if the progress bar is visible
     */
    public boolean isProgressVisible() {
        return progressVisible;
    }

    /**
     * Sets whether progress is currently shown.
     * 
     * @param newValue   setting this to {@code true} shows the progress bar
     */
    public void setProgressVisible(boolean newValue) {
        boolean oldValue = isProgressVisible();
        this.progressVisible = newValue;
        firePropertyChange(PROPERTY_PROGRESS_VISIBLE, oldValue, newValue);
    }
    
    
    /**
     * Returns an int value in [0, 100] that describes the current progress.<p>
     * A value of 0 indicates an empty progress, a value of 100 indicates
     * that the task completed. See {@link #setProgressValue(float)}.
     * 
     * @return the current progress value in [0, 100] 
     * @see #setProgressValue(int)
     * @see #setProgressValue(float)
     * @see #setProgressIndeterminate(boolean)
     */
    public int getProgressValue() {
        return progressValue;
    }
    
    /**
     * Sets the value that describes the progress. 
     * A value of 0 is an empty progress, a value of 100 indicates
     * that the task completed. See {@link #setProgressValue(float)}.
     * 
     * @param newValue   the progress on a scale from 0 to 100
     * @throws IllegalArgumentException   if the value is not in [0, 100]
     * @see #getProgressValue()
     * @see #setProgressValue(float)
     */
    public void setProgressValue(int newValue) {
        // The check runs before any state change, so an out-of-range value leaves the old value in
        // place and fires no event.
        Preconditions.checkArgument(
            newValue >= 0 && newValue <= 100, 
            "The progress int value must be in [0, 100].");
        int oldValue = getProgressValue();
        this.progressValue = newValue;
        firePropertyChange(PROPERTY_PROGRESS_VALUE, oldValue, newValue);
    }
    
    
    /**
     * Sets the value that describes the progress. A value of 0.0f indicates an empty progress,
     * a value of 1.0f indicates that the task completed. The value is converted
     * to the int scale from 0 to 100.
     * 
     * @param newValue   the progress on a scale from 0.0 to 1.0
     * @throws IllegalArgumentException   if the value is not in [0f, 1f]
     * @see #getProgressValue()
     * @see #setProgressValue(int)
     */
    public void setProgressValue(float newValue) {
        Preconditions.checkArgument(
            newValue >= 0 && newValue <= 1, 
            "The progress float value must be in [0.0f, 1.0f]");
        // The conversion truncates rather than rounds: 0.5f becomes 50, 0.999f becomes 99, and
        // only 1.0f reaches 100. NaN fails both comparisons above and is rejected.
        setProgressValue((int) (newValue * 100));
    }
    

    /**
     * Answers whether the progress is shown as indeterminate.
     * 
     * @return true if the progress is indeterminate, otherwise false
     */
    public boolean isProgressIndeterminate() {
        return progressIndeterminate;
    }
    
    /**
     * Sets whether the progress is shown as indeterminate.
     * 
     * @param newValue   setting this to {@code true} shows indeterminate progress
     */
    public void setProgressIndeterminate(boolean newValue) {
        boolean oldValue = isProgressIndeterminate();
        this.progressIndeterminate = newValue;
        firePropertyChange(PROPERTY_PROGRESS_INDETERMINATE, oldValue, newValue);
    }
    
    
    /**
     * Answers which value is selected by the user via the radio buttons.
     * 
     * @return the current radio value or null
     * @see #addRadioButton(Object, String)
     */
    public Object getRadioValue() {
        return radioValue;
    }
    
    /**
     * Sets which value is selected via the radio buttons.
     * If no button is selected, the value may be {@code null}.
     * 
     * @param newValue   the radio value to be selected or null
     */
    public void setRadioValue(Object newValue) {
        Object oldValue = getRadioValue();
        this.radioValue = newValue;
        firePropertyChange(PROPERTY_RADIO_VALUE, oldValue, newValue);
    }
    
    /**
     * Adds a radio button to the radio button panel.
     * <pre>
     *   _____________________________
     * |  _____   Main Instruction   |
     * | |     |                     |
     * | |icon | Short description or|
     * | |     | custom content      |
     * | |_____| ...                 |
     * |_____________________________|
     * | (*) Value 1                 |
     * | ( ) Value 2                 | 
     * | ...                         |
     * |             ________________|
     * |            |Apply Changes <<|
     * | [Help]     |  Finish        |
     * |____________| Cancel         |
     * </pre>
     * 
     * The radio button panel is a JPanel with a FormLayout
     * that has one filling column; a preferred-height row is appended
     * for each added button.<p>
     * 
     * The added radio button is built with <code>JGComponentFactory</code>
     * and configured with <code>MnemonicUtils</code>.
     *
     * @param value    the value of the added button
     * @param markedText   a possibly marked-up text with optional mnemonic
     * @return the added radio button
     * @see #getRadioButtonPanel()
     * @see #setRadioValue(Object) 
     * @see MnemonicUtils#configure(javax.swing.AbstractButton, String)
     */
    public JRadioButton addRadioButton(Object value, String markedText) {
        JGComponentFactory factory = JGComponentFactory.getCurrent();
        JRadioButton button = factory.createRadioButton(markedText);
        // Replaces the factory's default model, so selection follows the task pane's radio value
        // instead of a ButtonGroup.
        button.setModel(new RadioButtonAdapter(this, value));
        // Runs after the model is replaced because Swing keeps the mnemonic in the button model. A
        // mnemonic configured before setModel would stay with the discarded model.
        MnemonicUtils.configure(button, markedText);
        
        if (radioButtonPanel == null) {
            // Created on first use with a single 7dlu gap row above the buttons. Until then
            // getRadioButtonPanel returns null.
            FormLayout layout = new FormLayout("fill:default:grow", "7dlu");
            radioButtonPanel = new JPanel(layout);
            radioButtonPanel.setOpaque(false);
        }
        FormLayout layout = (FormLayout) radioButtonPanel.getLayout();
        layout.appendRow(FormSpecs.PREF_ROWSPEC);
        // Row 1 is the 7dlu gap row and each call first appends one row, so the new button goes
        // into the row just appended. For example, the first button (0 components) goes to row 2,
        // and the fourth button (3 components) goes to row 5. The count only stays in step because
        // nothing but this method adds to the panel.
        int row = radioButtonPanel.getComponentCount() + 2;
        radioButtonPanel.add(button, CC.xy(1, row));
        
        radioButtons.add(button);
        // Regroups every button added so far. The whole list must be passed each time, because a
        // group built from only the new button would leave it outside the others' focus group.
        FocusTraversalUtils.group(radioButtons);
        return button;
    }
    
    /**
     * Returns the panel that holds the radio buttons.
     * 
     * @return the panel that holds the radio buttons
     * @see #addRadioButton(Object, String)
     */
    public JPanel getRadioButtonPanel() {
        return radioButtonPanel;
    }
    

    // Command Links **********************************************************************************

    /**
     * Replaces the command links with links for the given values.
     * <pre>
     * |_____________________________|
     * |  _____   Main Instruction   |
     * | |     |                     |
     * | |icon | Short description or|
     * | |     | custom content      |
     * | |_____| ...                 |
     * |_____________________________|
     * | [Command 1 Link]            |
     * | [Command 2 Link]            |
     * | ...                         |
     * |_____________________________|
     * </pre>
     * To retrieve the panel that shows the links, use
     * {@link #getCommandLinkPanel()}.
     *
     * @param commandLinkValues   describe the command links to be added
     * @see #getCommandLinkPanel()
     * @see #getCommandLinkIconsVisible() 
     * @see #setCommandLinkIconsVisible(boolean) 
     */
    public void setCommandLinks(CommandLinkValue... commandLinkValues) {
        // Drops the old panel, links and list entries together. The next addCommandLink builds a
        // fresh panel, so a reference to the old panel obtained earlier stays empty. With no
        // values given, getCommandLinkPanel returns null afterwards.
        if (commandLinkPanel != null) {
            commandLinkPanel.removeAll();
            commandLinkPanel = null;
            commandLinks.clear();
        }
        // A null array throws NullPointerException, but only after the old links have already been
        // removed.
        for (CommandLinkValue commandLinkValue : commandLinkValues) {
            this.addCommandLink(commandLinkValue.getValue(), commandLinkValue.getIcon(),
                    commandLinkValue.getText(), commandLinkValue.getDescription());
        }
    }
    
    /**
     * Adds a command link without icon to the command link panel.
     * See also {@link #addCommandLink(Action, boolean)}.
     *
     * @param value       the value of the added command link
     * @param text        the text of the link
     * @param description a longer explanatory description
     * @see #getCommandLinkPanel()
     * @see #getCommandLinkIconsVisible() 
     * @see #setCommandLinkIconsVisible(boolean) 
     */
    public void addCommandLink(Object value, String text, String description) {
        // No icon; the link falls back to whatever the command link shows without one.
        addCommandLink(value, null, text, description);
    }
    
    /**
     * Adds a command link to the command link panel. The link's action
     * commits the given value.
     * See also {@link #addCommandLink(Action, boolean)}.
     *
     * @param value       the value of the added command link
     * @param icon        the small icon of the added link
     * @param text        the text of the link
     * @param description a longer explanatory description
     * @see #getCommandLinkPanel()
     * @see #getCommandLinkIconsVisible() 
     * @see #setCommandLinkIconsVisible(boolean) 
     */
    public void addCommandLink(Object value, Icon icon, String text, String description) {
        // Selecting the link commits the given value through this action.
        Action action = new CommandValueCommitAction(value, text);
        action.putValue(Action.SMALL_ICON, icon);
        action.putValue(Action.LONG_DESCRIPTION, description);
        addCommandLink(action, false);
    }
    
    
    /**
     * Adds a command link for the given command value, using its marked text.
     * See also {@link #addCommandLink(Action, boolean)}.
     *
     * @param value       the command value of the added command link
     * @param description a longer explanatory description
     * @see #getCommandLinkPanel()
     * @see #getCommandLinkIconsVisible() 
     * @see #setCommandLinkIconsVisible(boolean) 
     */
    public void addCommandLink(CommandValue value, String description) {
        // The command value must not be null; its marked text becomes the link text.
        addCommandLink(value, null, value.getMarkedText(), description);
    }

    
    /**
     * Adds a command link for the given action to the command link panel.
     *
     * @param action              the action of the added command link
     * @param forceStandardIcon   passed on to the created JGCommandLink
     * @see #getCommandLinkPanel()
     * @see #getCommandLinkIconsVisible() 
     * @see #setCommandLinkIconsVisible(boolean) 
     */
    public void addCommandLink(Action action, boolean forceStandardIcon) {
        // Takes a snapshot of the current icon visibility. Later changes reach this link through
        // setCommandLinkIconsVisible.
        JGCommandLink commandLink = new JGCommandLink(action, getCommandLinkIconsVisible(), forceStandardIcon);

        if (commandLinkPanel == null) {
            // Created on first use with a 7dlu gap row, like the radio button panel. Until then
            // getCommandLinkPanel returns null.
            FormLayout layout = new FormLayout("fill:default:grow", "7dlu");
            commandLinkPanel = new JPanel(layout);
            commandLinkPanel.setOpaque(false);
        }
        FormLayout layout = (FormLayout) commandLinkPanel.getLayout();
        layout.appendRow(FormSpecs.PREF_ROWSPEC);
        // Same row arithmetic as for the radio buttons. Row 1 is the gap row, so with n links
        // already present the new link lands in row n + 2, which is the row appended just above.
        CellConstraints cc = CC.xy(1, commandLinkPanel.getComponentCount() + 2);
        commandLinkPanel.add(commandLink, cc);
        
        commandLinks.add(commandLink);
        // Regroups all links, as for the radio buttons, so they stay one focus traversal group.
        FocusTraversalUtils.group(commandLinks);
    }
    
    
    /**
     * Returns the panel that holds the command links.
     * 
     * @return the panel that holds the command links
     * @see #addCommandLink(Action, boolean)
     */
    public JPanel getCommandLinkPanel() {
        return commandLinkPanel;
    }

    /**
     * Returns true if the command link buttons shall show an icon. 
     * The default is <code>true</code>.
     * 
     * @return whether the command link buttons show their icon
     */
    public boolean getCommandLinkIconsVisible() {
        return commandLinkIconsVisible;
    }
    
    /**
     * Specifies whether the command link buttons shall show their icon. 
     * The default is <code>true</code>.
     * 
     * @param newValue   whether the command link buttons show their icon
     */
    public void setCommandLinkIconsVisible(boolean newValue) {
        // Existing links are updated in place before listeners are told.
        boolean oldValue = getCommandLinkIconsVisible();
        this.commandLinkIconsVisible = newValue;
        if (commandLinkPanel != null) {
            for (int i = 0; i < commandLinkPanel.getComponentCount(); i++) {
                // The cast holds because addCommandLink is the only place that adds components to
                // this panel. Links added later pick up the current flag through the constructor
                // call in addCommandLink.
                JGCommandLink commandLink = (JGCommandLink) commandLinkPanel.getComponent(i);
                commandLink.setIconVisible(newValue);
            }
        }
        firePropertyChange(PROPERTY_COMMANDLINK_ICONS_VISIBLE, oldValue, newValue);
    }

    
    // Overwriting inherited API
    
    @Override
    public void setCommandContentVisible(boolean b) {
        super.setCommandContentVisible(b);
    }
    
    /**
     * See {@code AbstractStyledPane#setCommitCommands}.
     * 
     * @param  commitObjects   actions or command values
     */
    @Override
    public void setCommitCommands(Object... commitObjects) {
        super.setCommitCommands(commitObjects); 
    }

    
    /**
     * See {@code AbstractStyledPane#setAdditionalCommands}.
     * 
     * @param commandActions   actions that 
     *     define the additional command buttons
     */
    @Override
    public void setAdditionalCommands(Action... commandActions) {
        super.setAdditionalCommands(commandActions);
    }

    
    /**
     * See {@code AbstractStyledPane#setAdditionalCommandButtons}.
     * 
     * @param commandButtons   the additional command buttons
     */
    @Override
    public void setAdditionalCommandButtons(JButton... commandButtons) {
        super.setAdditionalCommandButtons(commandButtons);
    }
    
    
    @Override
    public void setDefaultCommand(Object buttonOrActionOrCommandValue) {
        super.setDefaultCommand(buttonOrActionOrCommandValue);
    }
    
    
    @Override
    public void setDefaultCommandIndex(int index) {
       super.setDefaultCommandIndex(index);
    }

    
    /**
     * See {@code AbstractStyledPane#setCancelCommand}.
     * 
     * @param cancelObject  the cancel command or <code>null</code> if canceling is disabled
     */
    @Override
    public void setCancelCommand(Object cancelObject) {
       super.setCancelCommand(cancelObject);
    }
    
    /**
     * Returns the inherited command buttons followed by all command links.
     * 
     * @return the list of all command button references 
     */
    @Override
    protected List<JButton> commandButtons() {
        // Copies the inherited list, so appending the links never alters the list owned by the
        // superclass.
        List<JButton> buttons = new ArrayList<>(super.commandButtons());
        buttons.addAll(commandLinks);
        return buttons;
    }
    

    // Expansion and Verification ******************************************************************
    
    /**
     * Answers whether the expand pane is expanded.
     * 
     * @return true if expanded, otherwise false
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Sets whether the expand pane is expanded. 
     * 
     * @param newValue   setting this to {@code true} expands the pane
     */
    public void setExpanded(boolean newValue) {
        boolean oldValue = isExpanded();
        this.expanded = newValue;
        firePropertyChange(PROPERTY_EXPANDED, oldValue, newValue);
    }
    
    /**
     * Returns the text to be displayed in the expand pane
     * if the pane is expanded.
     * 
     * @return the expanded text
     * @see #setExpandedText(String)
     */
    public String getExpandedText() {
        return expandedText;
    }

    /**
     * Sets the text to be displayed in the expand pane
     * if the pane is expanded.
     * 
     * @param newText   the expanded text
     */
    public void setExpandedText(String newText) {
        String oldText = getExpandedText();
        this.expandedText = newText;
        firePropertyChange(PROPERTY_EXPANDED_TEXT, oldText, newText);
    }

    /**
     * Returns the text to be displayed in the expand control, if the pane is expanded.
     * 
     * @return the expand control text used if the expand pane is expanded
     * @see #setExpandedControlText(String)
     */
    public String getExpandedControlText() {
        return expandedControlText;
    }

    /**
     * Sets the text to be displayed in the expand control, if the pane is expanded.
     * 
     * @param markedText   the expand control text used if the expand pane is expanded
     */
    public void setExpandedControlText(String markedText) {
        String oldText = getExpandedControlText();
        this.expandedControlText = markedText;
        firePropertyChange(PROPERTY_EXPANDED_CONTROL_TEXT, oldText, markedText);
    }

    
    /**
     * Returns the text to be displayed in the expand control, if the pane is collapsed.
     * 
     * @return the expand control text used if the expand pane is collapsed
     * @see #setCollapsedControlText(String)
     */
    public String getCollapsedControlText() {
        return collapsedControlText;
    }

    /**
     * Sets the text to be displayed in the expand control, 
     * if the pane is collapsed.
     * 
     * @param markedText   the expand control text used if the expand pane is collapsed
     */
    public void setCollapsedControlText(String markedText) {
        String oldText = getCollapsedControlText();
        this.collapsedControlText = markedText;
        firePropertyChange(PROPERTY_COLLAPSED_CONTROL_TEXT, oldText, markedText);
    }

    
    /**
     * Answers whether the verification checkbox is or would be selected.
     * 
     * @return true if the verification checkbox is selected, otherwise false
     */
    public boolean isVerificationSelected() {
        return verificationSelected;
    }

    /**
     * Sets whether the verification checkbox is selected.
     * Also updates the selection of the current verification, if any.
     * 
     * @param newValue   setting this to {@code true} checks the verification checkbox
     */
    public void setVerificationSelected(boolean newValue) {
        boolean oldValue = isVerificationSelected();
        // The event fires before the verification model is updated. Listeners reacting to it still
        // see the model's previous selection.
        this.verificationSelected = newValue;
        firePropertyChange(PROPERTY_VERIFICATION_SELECTED, oldValue, newValue);
        if (verification != null) {
            verification.setSelected(newValue);
        }
    }

    /**
     * Returns the phrase that describes the action for which the user
     * is asked to verify. It is shown next to the verification checkbox.
     * 
     * @return the phrase describing a verification checkbox
     * @see #setVerificationText(String)
     */
    public String getVerificationText() {
        return verificationText;
    }

    /**
     * Sets the phrase that describes the action for which 
     * the user is asked to verify. See {@link #getVerificationText()}.
     * 
     * @param markedText   the phrase describing a verification checkbox
     */
    public void setVerificationText(String markedText) {
        String oldText = getVerificationText();
        this.verificationText = markedText;
        firePropertyChange(PROPERTY_VERIFICATION_TEXT, oldText, markedText);
    }

    /**
     * Sets the verification model that describes the verification checkbox.
     * Copies its text and selection; a {@code null} verification clears the text.
     * 
     * @param newVerification   the new verification or null
     */
    public void setVerification(Verification newVerification) {
        // Assigned before the setters below, so setVerificationSelected pushes the copied value
        // back into this same model. A null verification clears only the text; the selected flag
        // keeps its last value.
        this.verification = newVerification;
        if (verification != null) {
            setVerificationText(newVerification.getMarkedText());
            setVerificationSelected(newVerification.isSelected());
        } else {
            setVerificationText(null);
        }
    }
    
    @Override
    public CloseRequestHandler getCloseRequestHandler() {
           return super.getCloseRequestHandler();
        }

    @Override
    public void setCloseRequestHandler(CloseRequestHandler closeRequestHandler) {
           super.setCloseRequestHandler(closeRequestHandler);
        }


    // UI Delegation *************************************************************

    @Override
    protected String layoutGroup() {
        // Names the layout group shared by task panes.
        return "TaskPane"; //untranslated
    }

    @Override
    protected TaskPaneVisualConfiguration createVisualConfiguration() {
        return new TaskPaneVisualConfiguration(this);
    }

    @Override
    public String getUIClassID() {
        return UI_CLASS_ID;
    }
    
    
 	// Style Checking *************************************************************************************

    @Override
    protected void checkWindowTitle(String title) {
        super.checkWindowTitle(title);
        // Compares the stored instruction text with the new window title. A later change to the
        // instruction is not compared against the title.
        JSDLCoreStyleChecker.getInstance().checkMainInstructionDoesNotRepeatWindowTitle(mainInstructionText, title);
    }
    
    
    // Inner Classes and Records **********************************************************************

    
    /**
     * Encapsulates the properties of a command link: An object that is committed
     * when the user selects this link; an optional small icon, a text, and an optional
     * longer description.
     */
    public static final class CommandLinkValue {

        private final Object commitValue;
        private final Icon   icon;
        private final String text;
        private final String description;

        /**
         * Creates a command link value that is described by a text.
         *
         * @param commitValue the value committed when the link is selected
         * @param text        the text of the link
         * @see JGCommandLink
         */
        public CommandLinkValue(Object commitValue, String text) {
            this(commitValue, null, text, null);
        }
        
        /**
         * Creates a command link value that is described by a text and an icon.
         *
         * @param commitValue the value committed when the link is selected
         * @param icon        the small icon of the link
         * @param text        the text of the link
         * @see JGCommandLink
         */
        public CommandLinkValue(Object commitValue, Icon icon, String text) {
            this(commitValue, icon, text, null);
        }
        
        /**
         * Creates a command link value that is described by a text and a description.
         *
         * @param commitValue the value committed when the link is selected
         * @param text        the text of the link
         * @param description a longer explanatory description
         * @see JGCommandLink
         */
        public CommandLinkValue(Object commitValue, String text, String description) {
            this(commitValue, null, text, description);
        }

        /**
         * Creates a command link value that is described by a text, an icon,
         * and a description.
         *
         * @param commitValue the value committed when the link is selected
         * @param icon        the small icon of the link
         * @param text        the text of the link
         * @param description a longer explanatory description
         * @see JGCommandLink
         */
        public CommandLinkValue(Object commitValue, Icon icon, String text, String description) {
            this.commitValue = commitValue;
            this.icon = icon;
            this.text = text;
            this.description = description;
        }

        /**
         * Returns the value that is committed when the link is selected.
         *
         * @return the value of this command link value
         */
        public Object getValue() {
            return commitValue;
        }

        /**
         * Returns the icon of this command link value.
         *
         * @return the icon of this command link value
         */
        public Icon getIcon() {
            return icon;
        }

        /**
         * Returns the text of this command link value.
         *
         * @return the text of this command link value
         */
        public String getText() {
            return text;
        }

        /**
         * Returns the description of this command link value.
         *
         * @return the description of this command link value
         */
        public String getDescription() {
            return description;
        }
    }


    
    /**
     * Adapts the task pane's radio value to a radio button model.
     * The model is selected if the radio value equals its choice;
     * selecting it sets the radio value to its choice.
     * Models that share the same task pane form a group.
     */
    private static final class RadioButtonAdapter extends JToggleButton.ToggleButtonModel {

        private final TaskPane taskPane;
        private final Object          choice;

        RadioButtonAdapter(TaskPane taskPane, Object choice) {
            // Rejects a null task pane, because every selection is read from and written to it.
            this.taskPane = Preconditions.checkNotNull(taskPane, "The %s must not be null.", "task pane");
            this.choice   = choice;

            // Make sure to adjust the selection state on changes of the 
            // task pane's radio value.
            taskPane.addPropertyChangeListener(PROPERTY_RADIO_VALUE,  (PropertyChangeEvent evt) -> updateSelectedState());

            // Initialize the selection state from the task pane's radio value.
            updateSelectedState();
        }

        @Override
        public void setSelected(boolean b) {
            // Deselecting is ignored, so a button can only be deselected by another choice
            // becoming the radio value. Selecting goes through the task pane, so every adapter
            // sharing it re-syncs through its property listener.
            if (b && !isSelected()) {
                taskPane.setRadioValue(choice);
                // Re-syncs directly in case no change event reaches this model. This happens when
                // the old radio value equals the new one, which the property change support
                // suppresses for equal non-null values.
                updateSelectedState();
            } else {
                // do not allow to un-select the button
            }
        }

        /**
         * Grouping is done via the task pane's radio value; therefore ButtonGroups are unsupported.
         * @param group   must be null
         */
        @Override
        public void setGroup(ButtonGroup group) {
            if (group != null) {
                // ButtonGroup.add calls setGroup with the group, and removal calls it with null.
                // Adding such a button to a group therefore fails here, while removal is
                // tolerated.
                throw new UnsupportedOperationException("You need not and must not use a ButtonGroup with " +
                        "a set of RadioButtonAdapters. These form a group by sharing the same subject ValueModel.");
            }
        }

        /**
         * Updates this model's selection state. A button is selected
         * if the task pane's radio value equals this button's choice value.
         */
        private void updateSelectedState() {
            // Objects.equals also matches null. A button whose choice is null is selected while
            // the radio value is null, which includes the initial state.
            boolean subjectHoldsChoiceValue = Objects.equals(choice, taskPane.getRadioValue());
            super.setSelected(subjectHoldsChoiceValue);
        }
    }

    @Override
    protected AccessibleRole getAccessibleRole() {
        // Error and warning panes are announced as alerts; all other message types use the task
        // pane role. A null message type throws in the switch.
        switch (getMessageType()) {
            case ERROR:
            case WARNING:
                return AccessibleRole.ALERT;
            default:
                return JSDLAccessibleRole.TASK_PANE;
        }
    }

}
