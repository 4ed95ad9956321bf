package com.jgoodies.dialogs.basics.validation;

import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.components.JGHyperlink;
import com.jgoodies.dialogs.basics.AbstractPane;
import com.jgoodies.dialogs.basics.BasicDialogResources;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.PreferredWidth;
import com.jgoodies.dialogs.core.pane.task.TaskPane;
import com.jgoodies.dialogs.core.pane.task.TaskPaneBuilder;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

/**
 * A task pane to present a {@link ValidationResult} as a dialog when a valid
 * domain object is required but a validation result is not empty. Those
 * occurrences include: a user tried to save or transfer/upload, process, or
 * finish data that include invalid input, the domain object is unsuitable for
 * further processing, and so on.
 *
 * <p>
 * The suggested resource keys for the validation messages involve <em>keyType</em>
 * and, if available, <em>context</em> and <em>objectName</em>, see below.
 * The layout below has these literal values: <em>edit</em> specifies the dialog's
 * {@code context}, and <em>Client</em> specifies the data object's {@code objectName}.
 * All keys are prefixed with <em>ValidationPane.</em>
 *
 * <ul>
 *   <li><em>edit.defaultTitle</em> -
 *       the default title used if no title is specified when the dialog is shown.
 *       Example: <em>Please Correct Invalid Data</em>
 *       <p></p>
 *   <li><em>edit.errors.mainInstruction</em> -
 *       a single error main instruction when no object name is given for an error.
 *       Example: <em>The edited data is invalid.</em>
 *       <p></p>
 *   <li><em>edit.errors.mainInstruction.objectName</em> -
 *       a single error main instruction that refers to an object's name.
 *       Example: <em>The edited Client is invalid.</em>
 *       <p></p>
 *   <li><em>edit.errors.supplementalInstruction</em> -
 *       a single error supplemental instruction.
 *       Example: <em>The following error has been found:</em>
 *       <p></p>
 *   <li><em>edit.messages.mainInstruction</em> -
 *       a caption for the error and warning messages.
 *       Example: <em>The edited data has the following problems:</em>
 *       <p></p>
 *   <li><em>edit.warnings.mainInstruction</em> -
 *       a caption for the warning messages.
 *       Example: <em>Please inspect the edited data.</em>
 * </ul>
 *
 * @see ValidationResult
 */
public class ValidationPane extends AbstractPane {

    /**
     * Knows how to render validation messages in a GUI component.
     *
     * @see #createMessageComponent(ValidationMessage, ResourceMap)
     */
    public interface ValidationMessageRenderer {

        /**
         * Creates and returns a component that renders the given validation message.
         *
         * @param message the message to render
         * @param resources provides resource strings and icons
         * @return the component that renders the message
         */
        JComponent createMessageComponent(ValidationMessage message, ResourceMap resources);

    }


    /**
     * Renders a validation message icon and a text label.
     */
    public static class IconAndTextRenderer extends AbstractValidationMessageRenderer {

        private static IconAndTextRenderer instance;


        protected IconAndTextRenderer() {
            // Use getInstance() to retrieve the internal shared instance.
        }


        // Accessing ************************************************************

        public static IconAndTextRenderer getInstance() {
            // Lazy initialization without synchronization; meant for use on the Event Dispatch
            // Thread, where renderers are created.
            if (instance == null) {
                instance = new IconAndTextRenderer();
            }
            return instance;
        }


        // Overriding Abstract Behavior *****************************************

        @Override
        protected String getLayoutColumnSpecification() {
            // The zero-width gap column keeps the text in column 3, where createMessageComponent
            // places it.
            return "pref, 0px, fill:pref:grow";
        }


        /**
         * Creates and returns a component to display a validation message.
         * Uses a non-editable text pane to display the formatted message.
         *
         * @param message  the message to format and display
         * @return a component for display
         */
        @Override
        protected JComponent createTextComponent(ValidationMessage message) {
            String text       = message.formattedText();
            JTextComponent area = JGComponentFactory.getCurrent().createStaticText(text);
            // Zero margin and zero minimum size let the text align with the icon top and wrap
            // within the available width.
            area.setMargin(new Insets(0, 0, 0, 0));
            area.setMinimumSize(new Dimension(0, 0));
            return area;
        }
    }


    /**
     * Renders a validation message icon, and a click-able link to open
     * the root object associated with that validation message.
     */
    public abstract static class AbstractLinkRenderer extends AbstractValidationMessageRenderer {

        // Overriding Abstract Behavior *****************************************

        @Override
        protected String getLayoutColumnSpecification() {
            // Column 3 is left-aligned so the hyperlink is only as wide as its text, with a 200
            // pixel starting width that can grow.
            return "pref, 2epx, left:200:grow";
        }


        @Override
        protected JComponent createTextComponent(ValidationMessage message) {
            // The link text comes from the action name, which LinkActivationAction sets to the
            // message's formatted text.
            return new JGHyperlink(new LinkActivationAction(this, message), true);
        }


        // To be implemented by Subclasses **************************************

        /**
         * Opens the component or editor for the given validation message.
         *
         * @param source  the action source
         * @param message the validation message to open the component or editor for
         */
        protected abstract void activate(ActionEvent source, ValidationMessage message);

    }


    /**
     * Shared functionality for validation message renderers:
     * creates component layout, renders icons, prefixes.
     * Subclasses need to create a custom text component for the message.
     */
    public abstract static class AbstractValidationMessageRenderer
            implements ValidationMessageRenderer {

        // Creating GUI Panels ********************************************************

        /**
         * Creates and returns a component to display the given validation message.
         * Fundamentally, constructs a layout that consists of two columns,
         * a narrow one for the message kind icon label and a wider one
         * for the text component.
         *
         * @param message the message to format and display
         * @param resources provides the icons and the accessible name prefixes
         * @return a component for display
         */
        @Override
        public JComponent createMessageComponent(ValidationMessage message, ResourceMap resources) {
            Preconditions.checkNotNull(message, "The %s must not be null.", "message");

            JComponent labelComponent = createLabelComponent(message, resources);
            JComponent textComponent  = createTextComponent(message);

            // The severity prefix is added so screen readers announce whether the message is an
            // error or a warning, not just its text.
            String accessibleName = getAccessibleNamePrefix(message, resources)
                    + " " + message.formattedText();
            textComponent.getAccessibleContext().setAccessibleName(accessibleName);

            return new FormBuilder()
                .columns(getLayoutColumnSpecification())
                .rows("p")
                .add(labelComponent).xy(1, 1, "fill, top")
                .add(textComponent).xy(3, 1)
                .build();
        }


        /**
         * Returns the layout column token parameter to layout label component,
         * optional spacer, and text component;
         * see also the {@code ColumnSpec.ColumnSpec(String)} constructor.
         */
        protected abstract String getLayoutColumnSpecification();


        /**
         * Creates and returns a component to display the message text.
         *
         * @param message the message to format and display
         * @return a configured text container
         */
        protected abstract JComponent createTextComponent(ValidationMessage message);


        // Creating Label Components ********************************************

        /**
         * Creates and returns a label to display the kind of the given validation
         * message. Renders an icon in a label component.
         *
         * @param message the message to display
         * @param resources the {@code ResourceMap} to use for fetching the icons
         * @return a configured label for display
         */
        protected JComponent createLabelComponent(ValidationMessage message, ResourceMap resources) {
            Icon icon = getIcon(message, resources);
            return new JLabel(icon);
        }


        /**
         * Returns the validation message icon.
         *
         * @param message the message to inspect
         * @param resources the {@code ResourceMap} to use for fetching the icons
         * @return the icon for the given message
         */
        protected Icon getIcon(ValidationMessage message, ResourceMap resources) {
            // Any severity other than ERROR, not just WARNING, gets the warning icon.
            return resources.getIcon(message.severity() == Severity.ERROR
                ? "ValidationPane.error.icon"                //NON-NLS
                : "ValidationPane.warning.icon"              //NON-NLS
            );
        }


        /**
         * Returns a message-kind specific prefix for a validation message's
         * accessible name.
         *
         * @param message the validation message for which to obtain the prefix
         * @param resources the {@code ResourceMap} to use for fetching the prefixes
         * @return a message-specific prefix for the accessible name
         */
        protected String getAccessibleNamePrefix(ValidationMessage message, ResourceMap resources) {
            // As with the icon, every non-error severity uses the warning prefix.
            return resources.getString(message.severity() == Severity.ERROR
                ? "ValidationPane.error.accessibleNamePrefix"      //NON-NLS
                : "ValidationPane.warning.accessibleNamePrefix"    //NON-NLS
            );
        }
    }


    /**
     * The action invoked when a validation message hyperlink
     * is followed. Delegates to the wrapped {@code AbstractLinkRenderer}.
     */
    private static final class LinkActivationAction extends AbstractAction {

        private final AbstractLinkRenderer renderer;
        private final ValidationMessage    message;

        LinkActivationAction(AbstractLinkRenderer renderer, ValidationMessage message) {
            // The action's name is the message text, which the hyperlink shows as its label.
            super(message.formattedText());
            this.renderer = renderer;
            this.message  = message;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            renderer.activate(e, message);
        }
    }


    // Instance Fields **********************************************************

    private final ValidationResult result;

    private final ValidationMessageRenderer renderer;


    // Instance Creation ********************************************************

    /**
     * Builds a task pane to display the given non-empty validation result.
     * Errors and warnings indicate that certain parts of the
     * edited data are invalid or suspicious. This task pane should
     * be shown as a dialog when the user attempts to save / transfer /
     * process the invalid data.
     *
     * @param result contains potentially errors and warnings
     * @see IconAndTextRenderer
     */
    public ValidationPane(ValidationResult result) {
        this(result, null, null);
    }


    /**
     * Builds a task pane to display the given non-empty validation result.
     * Errors and warnings indicate that certain parts of the
     * edited data are invalid or suspicious. This task pane should
     * be shown as a dialog when the user attempts to save / transfer /
     * process the invalid data.
     *
     * @param result contains potentially errors and warnings
     * @param renderer a message renderer optionally with link that open
     *     the view of the affected object
     * @see IconAndTextRenderer
     */
    public ValidationPane(ValidationResult result, ValidationMessageRenderer renderer) {
        this(result, renderer, null);
    }


    /**
     * Builds a panel that displays all errors and warnings of the given result.
     * Uses the given renderer to layout the message components.
     * Errors and warnings indicate that certain parts of the
     * edited data are invalid or suspicious. This task pane should
     * be shown as a dialog when the user attempts to save / transfer /
     * process the invalid data.
     *
     * @param result contains potentially errors and warnings
     * @param renderer a message renderer optionally with link that open
     *     the view of the affected object
     * @param resources a resource map to be used for typical strings
     * @see IconAndTextRenderer
     */
    public ValidationPane(ValidationResult result, ValidationMessageRenderer renderer,
            ResourceMap resources) {
        super(resources);
        this.result   = Preconditions.checkNotNull(result,
                                                   "The %s must not be null.", "validation result");
        // A null renderer falls back to the shared icon-and-text renderer.
        this.renderer = renderer != null
                ? renderer
                : IconAndTextRenderer.getInstance();
    }


    // Building the Error Dialog ************************************************

    /**
     * Shows an error dialog if the validation result has errors; a confirmation
     * dialog if the result contains warnings. Does nothing if the result is empty.
     *
     * @param event causes - directly or indirectly - this dialog to display
     * @param optionalTitle the dialog's title; uses a default title if null
     * @return true to indicate a valid result or that the user intends to
     *     continue though invalid; false to indicate that cancel was hit
     */
    public boolean showSaveErrorOrConfirmation(EventObject event, String optionalTitle,
            String optionalObjectName) {
        return showErrorOrConfirmation(event, optionalTitle, optionalObjectName, "save",
                CommandValue.SAVE_ANYWAY);
    }


    /**
     * The general dialog activation method that can handle various contexts.
     * In addition to the parameters of {@link #showSaveErrorOrConfirmation},
     * developers need to specify a context string, like {@code "save"},
     * and a value attached to the proceed command button, like
     * {@link CommandValue#SAVE_ANYWAY}.
     *
     * @param event causes - directly or indirectly - this dialog to display
     * @param optionalTitle the dialog's title; uses a default title if null
     * @param context a string (like {@code "save"}) that defines the current
     *     dialog's use
     * @param proceedCommitValue the value attached to the proceed button,
     *     for example {@link CommandValue#SAVE_ANYWAY}
     * @return true to indicate a valid result or that the user intends to
     *     continue though invalid; false to indicate that cancel was hit
     */
    public boolean showErrorOrConfirmation(EventObject event, String optionalTitle,
            String optionalObjectName, String context, Object proceedCommitValue) {
        // An empty result shows no dialog and counts as proceeding, so callers can call this
        // unconditionally before saving.
        if (result.isEmpty()) {
            return true;
        }

        TaskPane pane = buildErrorOrConfirmation(context, optionalObjectName, proceedCommitValue);
        // The default title key depends on the context, for example
        // "ValidationPane.save.defaultTitle" for the save context.
        pane.showDialog(event, getTitle(optionalTitle, "ValidationPane." + context + ".defaultTitle")); //NON-NLS
        // Only an explicit cancel returns false; for an errors-only result the sole button is
        // CLOSE, so the return value then depends on how the task pane treats that command.
        return !pane.isCancelled();
    }


    // Builder Helper *************************************************************

    /**
     * Builds a task pane to display an error or confirmation. Chooses
     * commit commands and resource keys depending on the contained messages.
     * Suitable for dialogs that allow the upload / transfer of potentially
     * invalid data.
     *
     * @param context the dialog's background, for example, "save"
     * @return the built task pane
     */
    protected TaskPane buildErrorOrConfirmation(String context, String optionalObjectName,
            Object proceedCommitValue) {
        return buildPane(messageType(result),
                mainInstruction(result, context, optionalObjectName),
                supplementalInstruction(result, context),
                commitValues(result, proceedCommitValue));
    }


    /**
     * Builds a task pane to display the given non-empty validation result.
     *
     * @param messageType the pane's message type
     * @param mainInstruction the main instruction text
     * @param supplementalInstruction the optional text shown above the messages
     * @param commitButtons typically either {@code {CommandValue.CLOSE}} for an error
     *     or {@code {ANYWAY, CANCEL}} for a warning
     * @return the built task pane
     */
    protected TaskPane buildPane(MessageType messageType, String mainInstruction,
            String supplementalInstruction, Object... commitButtons) {
        return new TaskPaneBuilder()
            .messageType(messageType)
            .mainInstructionText(mainInstruction)
            .content(buildContent(supplementalInstruction))
            .commitCommands(commitButtons)
            .preferredWidth(PreferredWidth.MEDIUM)
            .marginContentBottom(7)
            .build();
    }


    /**
     * Returns the main heading text in the task pane.
     *
     * @param result the validation result to inspect
     * @param context the dialog's background, for example, "save"
     * @param optionalObjectName a name of the affected object(s), that users know
     *     from working with the application, for example "File" or "Client"
     * @return the main heading text in the task pane
     */
    protected String mainInstruction(ValidationResult result, String context,
            String optionalObjectName) {
        // A null context drops the segment entirely, so the key becomes for example
        // "ValidationPane.errors.mainInstruction" instead of
        // "ValidationPane.save.errors.mainInstruction".
        String contextPart = context == null ? "" : context + '.';
        String key         = "ValidationPane." + contextPart + keyType(result) + ".mainInstruction"; //NON-NLS
        // With an object name the ".objectName" variant is looked up and the name is passed as its
        // format argument, for example "The edited Client is invalid."
        return optionalObjectName == null
                ? getResources().getString(key)
                : getResources().getString(key + ".objectName", optionalObjectName); //NON-NLS
    }


    /**
     * Returns the text of the dialog's supplemental instruction,
     * or {@code null} if the result has no errors.
     *
     * @param result the validation result to inspect
     * @param context the dialog's background, for example, "save"
     * @return the supplemental instruction text
     */
    protected String supplementalInstruction(ValidationResult result, String context) {
        // Warnings-only results get no supplemental instruction; buildContent0 then shows the
        // message list without a heading row.
        if (!result.hasErrors()) {
            return null;
        }
        String contextPart = context == null ? "" : context + '.';
        String key         = "ValidationPane." + contextPart + keyType(result) + ".supplementalInstruction"; //NON-NLS
        return getResources().getString(key);
    }


    /**
     * Builds and returns the content component of this task pane.
     * Builds a panel with the given supplemental instruction and the
     * message panel that lists all error and warning message details.
     *
     * @param supplementalInstruction elaborates on the main instruction, may be null
     * @return the panel that contains the (optional) instruction
     *     text as well as the validation messages
     */
    protected JComponent buildContent(String supplementalInstruction) {
        // The outer 100dlu minimum row height keeps the content area from collapsing when there
        // are few messages.
        return new FormBuilder()
            .columns("fill:default:grow")                                        //NON-NLS
            .rows("f:100dlu:g")                                                  //NON-NLS
            .add(buildContent0(supplementalInstruction)).xy(1, 1)
            .build();
    }


    /**
     * Creates and returns a panel that shows the specified supplemental
     * instruction and the messages. Manages a vertical layout with the
     * optional instruction text in the top row and the
     * messages list in the bottom row. Returns only the messages
     * if the instruction is null.
     *
     * @param supplementalInstruction elaborates on the main instruction, may be null
     * @return the panel that contains the (optional) instruction
     *     text as well as the validation messages
     */
    protected JComponent buildContent0(String supplementalInstruction) {
        if (supplementalInstruction == null) {
            return buildMessagePanel(result);
        }
        JComponent supplementalInstructionComponent = createSupplementalInstructionTextComponent(
                supplementalInstruction);

        return new FormBuilder()
            .columns("fill:default:grow")                                            //NON-NLS
            .rows("p, 3dlu, f:d:g")                                                  //NON-NLS
            .add(supplementalInstructionComponent).xy(1, 1)
            .add(buildMessagePanel(result)).xy(1, 3)
            .build();
    }


    /**
     * Returns the task pane type as a function of the validation result.
     *
     * @param result the result to inspect
     * @return ERROR if the result has errors, QUESTION otherwise
     */
    protected MessageType messageType(ValidationResult result) {
        // Without errors the pane is a QUESTION, because warnings only ask the user to confirm.
        return result.hasErrors()
            ? MessageType.ERROR
            : MessageType.QUESTION;
    }


    /**
     * Returns an array with the dialog's commands. Returns either
     * {@code {CommandValue.CLOSE}} for an error or an array of the form
     * {@code {value, CommandValue.CANCEL}}, for example with
     * {@link CommandValue#SAVE_ANYWAY} as {@code value}.
     *
     * @param result the result to inspect
     * @return the task pane's commit button command values
     */
    protected Object[] commitValues(ValidationResult result, Object proceedCommitValue) {
        // Errors allow only CLOSE, so the user cannot proceed; warnings offer the proceed value
        // and CANCEL.
        return result.hasErrors()
                ? new Object[] { CommandValue.CLOSE }
                : new Object[] { proceedCommitValue, CommandValue.CANCEL };
    }


    /**
     * Creates and returns the supplemental instruction component based on the text.
     *
     * @param text the basic text to show
     * @return the created component
     */
    protected JComponent createSupplementalInstructionTextComponent(String text) {
        JGComponentFactory factory = JGComponentFactory.getCurrent();

        JComponent c = factory.createStaticText(text);
        // A zero minimum size lets the layout shrink the static text so it can wrap instead of
        // forcing the dialog wider.
        c.setMinimumSize(new Dimension(0, 0));
        return c;
    }


    /**
     * Builds and returns the panel that displays the validation messages.
     * Wraps the list in a scroll pane if there are more than five messages.
     *
     * @param result the validation result that contains the messages
     * @return the panel that shows the messages
     * @see #buildMessageList(ValidationResult)
     */
    protected JComponent buildMessagePanel(ValidationResult result) {
        JComponent listView = buildMessageList(result);

        // Up to five messages are laid out directly; a sixth or later message wraps the list in a
        // borderless, transparent scroll pane so the dialog does not grow without bound.
        if (result.size() <= 5) {
            return listView;
        }

        JScrollPane scrollPane = new JScrollPane(listView);
        scrollPane.setBorder(null);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        return scrollPane;
    }


    /**
     * Builds and returns the view used to display the validation messages.
     *
     * @param result the result that contains the messages to render
     * @return the component used to display the result's messages
     */
    protected JComponent buildMessageList(ValidationResult result) {
        // Messages are re-ordered so all errors come before all warnings, regardless of their
        // order in the given result.
        ValidationResult sortedResult = sort(result);

        int resultCount = sortedResult.size();

        // The row spec has one leading "d" row plus one per message, so for 3 messages it is "d,
        // 3*(d)" with four rows; the loop fills rows 1 to 3 and the last row stays empty.
        FormBuilder builder = new FormBuilder()
            .columns("fill:200dlu:grow")              //NON-NLS
            .rows("d, %s*(d)", resultCount);             //NON-NLS

        int row = 1;
        for (ValidationMessage message : sortedResult.getMessages()) {
            JComponent messageComponent = renderer.createMessageComponent(message, getResources());
            builder.add(messageComponent).xy(1, row++);
        }

        return builder.build();
    }


    /**
     * Returns a new validation result that contains all errors
     * of the given result first, followed by all warnings.
     *
     * @param unsorted the unsorted result
     * @return the resulting message list with errors first and warnings last
     */
    protected ValidationResult sort(ValidationResult unsorted) {
        // A new result is filled, so the caller's result is left unchanged; messages that are
        // neither errors nor warnings are not carried over.
        ValidationResult sorted = new ValidationResult();
        sorted.addAll(unsorted.getErrors());
        sorted.addAll(unsorted.getWarnings());
        return sorted;
    }


    // Private Helpers **********************************************************

    private static String keyType(ValidationResult result) {
        boolean errors   = result.hasErrors();
        boolean warnings = result.hasWarnings();

        // Picks the resource key segment: errors only gives "errors", errors plus warnings gives
        // "messages", and anything else, including warnings only, gives "warnings".
        return errors && !warnings
                ? "errors"        // Select the error keys
                : (errors && warnings
                        ? "messages"  // Select the combined error/warning keys
                        : "warnings");// Select the warning keys
    }


    /**
     * Uses the BasicDialogResources as resource provider.
     */
    @Override
    protected Class<?> getResourceProviderClass() {
        return BasicDialogResources.class;
    }
}
