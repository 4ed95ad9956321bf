package com.jgoodies.dialogs.basics;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.internal.DateUtils;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.components.JGFormattedTextField;
import com.jgoodies.components.JGTextArea;
import com.jgoodies.components.JGTextField;
import com.jgoodies.dialogs.basics.internal.JSDLBasicsUtils;
import com.jgoodies.dialogs.core.AspectRatio;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.PreferredWidth;
import com.jgoodies.dialogs.core.Verification;
import com.jgoodies.dialogs.core.internal.AbstractPaneBuilder;
import com.jgoodies.dialogs.core.internal.JSDLCoreStyleChecker;
import com.jgoodies.dialogs.core.pane.task.TaskPane;
import com.jgoodies.dialogs.core.pane.task.TaskPaneBuilder;
import com.jgoodies.layout.builder.FormBuilder;

import java.awt.Dimension;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Builds a {@link TaskPane} for input dialogs; provides the user-input singe-line text field,
 * multi-line text area, date field and option input dialogs.
 * <p>
 * As with all {@code *PaneBuilder}s the actual dialog methods are located in the builder class.
 *
 */
public final class InputPaneBuilder extends AbstractPaneBuilder<TaskPane, InputPaneBuilder> {

    /**
     * The pane being assembled. Most setters here only forward to it, and the option dialogs
     * configure it directly without going through build().
     */
    private final TaskPaneBuilder builder;
    private String supplementalInstructionText = null;
    private JComponent inputComponent = null;
    private boolean contentGrowsHorizontally = true;
    /**
     * null means "not set". See contentGrowsVertically() for the auto-detection.
     */
    private Boolean contentGrowsVertically = null; // we auto detect as default


    // Instance Methods *******************************************************

    public InputPaneBuilder() {
        builder = new TaskPaneBuilder();
        // MEDIUM is the default. preferredWidth(...) overrides it, and so do the column-sized text
        // dialogs, which switch to NONE.
        builder.internalPreferredWidth(PreferredWidth.MEDIUM);
    }

    /**
     * Sets the <em>main instruction</em> of the dialog.
     *
     * @param text the {@code text} or format
     * @param args the optional format arguments
     *
     * @return this builder
     */
    public InputPaneBuilder mainInstructionText(String text, Object... args) {
        builder.mainInstructionText(text, args);
        return this;
    }

    /**
     * Configure the <em>supplemental instruction</em>; must not be null, empty, or whitespace.
     *
     * @param text the {@code text} or format
     * @param args the optional format arguments
     */
    public InputPaneBuilder supplementalInstructionText(String text, Object... args) {
        // The blank check applies to the formatted result, not to the raw format.
        this.supplementalInstructionText = Strings.get(text, args);
        Preconditions.checkNotBlank(this.supplementalInstructionText,
                      "The %s must not be null, empty, or whitespace.",
                      "supplemental instruction");
        return this;
    }

    /**
     * Configure the main input component of the dialog.
     *
     * @param component the input component of the input dialog
     */
    protected InputPaneBuilder inputComponent(JComponent component) {
        // Not checked here; build() rejects a null component.
        this.inputComponent = component;
        return this;
    }

    /**
     * Sets the <em>verification text</em> of an optional <em>verification check box</em>
     * that can be used to record further information from the user, e.g. whether Tips on
     * Startup shall be shown.
     *
     * @param text the {@code text} or format
     * @param args the optional format arguments
     *
     * @see #verification(Verification)
     * @see #verificationSelected(boolean)
     */
    public InputPaneBuilder verificationText(String text, Object... args) {
        builder.verificationText(text, args);
        return this;
    }

    /**
     * Sets the <em>verification selection</em> of an optional <em>verification check box</em>.
     *
     * @param selected the checked state of the verification; {@code true}  selects the check box
     *
     * @see #verification(Verification)
     */
    public InputPaneBuilder verificationSelected(boolean selected) {
        builder.verificationSelected(selected);
        return this;
    }

    /**
     * Sets the <em>verification</em> that backs the verification check box.
     *
     * @param verification the verification object
     *
     * @see #verificationText(String, Object...)
     */
    public InputPaneBuilder verification(Verification verification) {
        builder.verification(verification);
        return this;
    }

    /**
     * Sets the {@code preferredWidth} of the dialog. If not specified we
     * default to {@link PreferredWidth#MEDIUM MEDIUM}, see {@link PreferredWidth}.
     *
     * @param preferredWidth the preferred width of the dialog
     */
    public InputPaneBuilder preferredWidth(int preferredWidth) {
        builder.preferredWidth(preferredWidth);
        return this;
    }

    /**
     * Sets the <em>preferred width</em> of the dialog. If not specified we default to
     * {@link PreferredWidth#MEDIUM MEDIUM}.
     *
     * @param preferredWidth the standardized preferred width of the dialog
     *
     * @see PreferredWidth
     */
    public InputPaneBuilder preferredWidth(PreferredWidth preferredWidth) {
        builder.preferredWidth(preferredWidth);
        return this;
    }

    /**
     * Sets the aspect ratio of the dialog. Measured as the dialog width divided by the dialog
     * height, e.g. {@code 4/3.0}.
     *
     * @param aspectRatio the dialog's aspect ratio; measured as width / height
     *
     * @see AspectRatio
     */
    public InputPaneBuilder aspectRatio(double aspectRatio) {
        builder.aspectRatio(aspectRatio);
        return this;
    }

    /**
     * Sets the aspect ratio of the dialog. Measured as the dialog width divided by the dialog
     * height.
     *
     * @param aspectRatio the standardized dialog's aspect ratio; measured as width / height
     *
     * @see AspectRatio
     */
    public InputPaneBuilder aspectRatio(AspectRatio aspectRatio) {
        builder.aspectRatio(aspectRatio);
        return this;
    }

    /**
     * These overrides only narrow the return type so that calls chain on InputPaneBuilder.
     */
    @Override
    public InputPaneBuilder resizable(boolean resizable) {
        return super.resizable(resizable);
    }

    @Override
    public InputPaneBuilder minimumSize(Dimension minimumSize) {
        return super.minimumSize(minimumSize);
    }

    @Override
    public InputPaneBuilder minimumSize(int minimumWidth, int minimumHeight) {
        return super.minimumSize(minimumWidth, minimumHeight);
    }

    @Override
    public InputPaneBuilder maximumSize(Dimension minimumSize) {
        return super.maximumSize(minimumSize);
    }

    @Override
    public InputPaneBuilder maximumSize(int maximumWidth, int maximumHeight) {
        return super.maximumSize(maximumWidth, maximumHeight);
    }


    /**
     * Sets whether the input component fills the available width of the content area.
     * The default is {@code true}; otherwise the component uses its preferred width.
     *
     * @param contentGrowsHorizontally the flag whether or not the content grows horizontally
     *
     * @see #contentGrowsVertically(boolean)
     */
    public InputPaneBuilder contentGrowsHorizontally(boolean contentGrowsHorizontally) {
        this.contentGrowsHorizontally = contentGrowsHorizontally;
        return this;
    }

    /**
     * Sets whether the input component fills the available height of the content area;
     * otherwise the component uses its preferred height and the extra space goes below it.
     * <p>
     * If not set, the content grows vertically if the input component is a
     * {@link JScrollPane}, e.g. in the
     * {@link #showMultiLineTextInputDialog(String, int, int) multi-line text input dialogs}.
     *
     * @param contentGrowsVertically the flag whether or not the content grows vertically
     *
     * @see #contentGrowsHorizontally(boolean)
     */
    public InputPaneBuilder contentGrowsVertically(boolean contentGrowsVertically) {
        this.contentGrowsVertically = contentGrowsVertically;
        return this;
    }

    /**
     * Builds and returns the input pane.
     *
     * @return the raw dialog content or panel
     */
    public TaskPane build() {
        // Fails on a blank main instruction before the content or commands are configured.
        checkMainInstructionNotBlank(builder.build().getMainInstructionText());
        Preconditions.checkNotNull(this.inputComponent, "The %s must not be null.", "input component");
        builder.mainInstructionLabelsContent(true);
        // Without a supplemental instruction the input component sits directly below the main
        // instruction, so the top content margin is dropped.
        if (this.supplementalInstructionText == null) {
            builder.marginContentTop(0);
        }
        // The content is laid out from the current flags, so contentGrows* and the supplemental
        // instruction must be set before build().
        builder.content(buildContent());
        // Always OK and Cancel. The option dialogs set their own commit commands instead and never
        // call build().
        builder.commitCommands(CommandValue.OK, CommandValue.CANCEL);
        checkStyle();
        return builder.build();
    }

    private JComponent buildContent() {
        boolean hasInstruction = supplementalInstructionText != null;
        // Worked layout: with an instruction and a JScrollPane the rows are "p, $pg,
        // fill:default:grow". With no instruction and a plain field they are "p, 0, pref, 0:grow".
        // The first row then stays empty, and the trailing 0:grow row takes the extra height below
        // the field. In both cases the input component sits in row 3.
        String instructionGap = hasInstruction ? "$pg" : "0";

        // Created even when there is no instruction; add(hasInstruction, ...) leaves it out in
        // that case.
        final JComponent instruction = JGComponentFactory.getCurrent().createStaticText(supplementalInstructionText);
        final String contentColumn = contentGrowsHorizontally ? "fill:default:grow" : "pref";
        final String contentRow = contentGrowsVertically() ? "fill:default:grow" : "pref, 0:grow";

        //@formatter:off
        return new FormBuilder().columns(contentColumn)
            .rows("p, %1$s, %2$s", instructionGap, contentRow)
            .add(hasInstruction, instruction).xy(1, 1)
            .add(inputComponent).xy(1, 3)
            .build();
        //@formatter:on
    }

    /**
     * An explicit setting wins. Otherwise only a JScrollPane grows, as in the multi-line dialog; a
     * bare text area would keep its preferred height.
     */
    private boolean contentGrowsVertically() {
        if (contentGrowsVertically != null) {
            return contentGrowsVertically;
        } else { // we auto detect as default
            return inputComponent instanceof JScrollPane;
        }
    }

    // Public Instance Methods *************************************************

    /**
     * Sets the main input component and shows this dialog. Returns {@code false} if the user
     * commits OK, {@code true} if the user cancelled.
     * <p>
     * This is the same as {@link #showInputDialogReturnProceed(JComponent)} - except that the
     * result polarity is inverted.
     *
     * @param inputComponent the main input component of this dialog
     *
     * @return {@code false} if OK, {@code true} if cancelled
     *
     * @see #showInputDialogReturnProceed(JComponent)
     */
    public boolean showInputDialogReturnCancelled(JComponent inputComponent) {
        // The component stays stored in this builder after the dialog closes.
        inputComponent(inputComponent);
        return showDialogReturnCancelled(build());
    }

    /**
     * Sets the main input component and shows this dialog. Returns {@code true} if the user
     * commits OK, {@code false} if the user cancelled.
     * <p>
     * This is the same as {@link #showInputDialogReturnCancelled(JComponent)} - except that the
     * result polarity is inverted.
     *
     * @param inputComponent the main input component of this dialog
     *
     * @return {@code true} if OK, {@code false} if cancelled
     *
     * @see #showInputDialogReturnCancelled(JComponent)
     */
    public boolean showInputDialogReturnProceed(JComponent inputComponent) {
        inputComponent(inputComponent);
        return showDialogReturnProceed(build());
    }

    /**
     * Shows a <em>date input dialog</em> to prompt the user for a date. Returns whether the
     * dialog was cancelled together with the date in the field.
     *
     * @param initialValue the initial date value
     *
     * @return the cancelled state and the date in the date field
     *
     * @see JGFormattedTextField
     * @see JGComponentFactory#createDateField()
     */
    public ReturnValue<Date> showDateInputDialog(Date initialValue) {
        final JGFormattedTextField component = JGComponentFactory.getCurrent().createDateField();
        component.setValue(initialValue);

        // The field's value is returned even when cancelled, so callers must check the cancelled
        // flag before using the date.
        boolean cancelled = showInputDialogReturnCancelled(component);
        // The cast relies on the date field holding a Date (or null).
        return new ReturnValue<>(cancelled, (Date) component.getValue());
    }

    /**
     * Shows a <em>date input dialog</em> to prompt the user for a {@link LocalDate}. Returns
     * whether the dialog was cancelled together with the date in the field.
     *
     * @param initialValue the initial date value
     *
     * @return the cancelled state and the date in the date field
     *
     * @see JGFormattedTextField
     * @see JGComponentFactory#createDateField()
     */
    public ReturnValue<LocalDate> showLocalDateInputDialog(LocalDate initialValue) {
        final JGFormattedTextField component = JGComponentFactory.getCurrent().createDateField();
        component.setValue(DateUtils.toDate(initialValue));

        boolean cancelled = showInputDialogReturnCancelled(component);
        return new ReturnValue<>(cancelled, DateUtils.toLocalDate((Date) component.getValue()));
    }

    /**
     * Shows a <em>single-line text input dialog</em> to prompt the user for a text line. If
     * the user commits OK, the method returns the entered text; otherwise it returns
     * {@code null}.
     *
     * @param initialText the initial (default) text
     *
     * @return the text line entered by the user or null if cancelled
     *
     * @see #showSingleLineTextInputDialog(String, int)
     * @see #contentGrowsHorizontally(boolean)
     * @see JGTextField
     * @see JGComponentFactory#createTextField(String)
     * @see javax.swing.JOptionPane#showInputDialog(Object)
     */
    public String showSingleLineTextInputDialog(String initialText) {
        // -1 leaves the column count, the horizontal growth and the preferred width unchanged.
        return showSingleLineTextInputDialog(initialText, -1);
    }

    /**
     * Shows a <em>single-line text input dialog</em> to prompt the user for a text line. If
     * the user commits OK, the method returns the entered text; otherwise it returns
     * {@code null}.
     * <p>
     * If you provide a columns value other than {@code -1}, the content doesn't grow
     * horizontally and the preferred width is set to {@link PreferredWidth#NONE}, so the
     * dialog width is driven by the columns.
     * <p>
     * If the resizable flag has not been set before, this method makes the dialog
     * non-resizable.
     *
     * @param initialText the initial (default) text
     * @param columns     the columns displayed, {@code -1} keeps the current behavior
     *
     * @return the text line entered by the user or null if cancelled
     *
     * @see #contentGrowsHorizontally(boolean)
     * @see #showSingleLineTextInputDialog(String)
     * @see #preferredWidth(PreferredWidth)
     * @see #resizable(boolean)
     */
    public String showSingleLineTextInputDialog(String initialText, int columns) {
        final JGTextField component = JGComponentFactory.getCurrent().createTextField(initialText);
        // A fixed column count sets the width, so the content must not stretch and the dialog gets
        // no preferred width. These settings remain on the builder for later dialogs built from
        // it.
        if (columns != -1) {
            component.setColumns(columns);
            contentGrowsHorizontally(false);
            preferredWidth(PreferredWidth.NONE);
        }
        // Only defaults to non-resizable when the caller has not chosen yet.
        if (!resizableSet()) {
            resizable(false);
        }

        boolean proceed = showInputDialogReturnProceed(component);
        // null means cancelled. OK on an empty field returns "", not null.
        return proceed ? component.getText() : null;
    }

    /**
     * Shows a <em>single-line text input dialog</em> to prompt the user for a text line. If
     * the user commits OK, the method returns the entered text; otherwise it returns
     * {@code null}.
     *
     * @param initialText the initial (default) text
     * @param prompt      the prompt
     *
     * @return the text line entered by the user or null if cancelled
     *
     * @see #showSingleLineTextInputDialog(String, int)
     * @see JGTextField
     * @see JGComponentFactory#createTextField(String)
     */
    public String showSingleLineTextInputDialog(String initialText, String prompt) {
        final JGTextField component = JGComponentFactory.getCurrent().createTextField(initialText);
        component.setPrompt(prompt);
        component.setPromptVisibleWhenFocused(true);
        // Unlike the column-based variant, this always overrides an earlier resizable(...) choice.
        resizable(false);
        boolean proceed = showInputDialogReturnProceed(component);
        return proceed ? component.getText() : null;
    }

    /**
     * Shows a <em>multi-line text input dialog</em> to prompt the user for multiple text lines.
     * If the user commits OK, the method returns the entered text; otherwise it returns
     * {@code null}.
     * <p>
     * The input text area is configured with 5 rows.<br> It's
     * embedded in a {@link JScrollPane scroll pane}.
     *
     * @param initialText the initial (default) text
     *
     * @return the multi-line text entered by the user or null if cancelled
     */
    public String showMultiLineTextInputDialog(String initialText) {
        // 5 rows, with the columns left to the layout.
        return showMultiLineTextInputDialog(initialText, -1, 5);
    }

    /**
     * Shows a <em>multi-line text input dialog</em> to prompt the user for multiple text lines.
     * If the user commits OK, the method returns the entered text; otherwise it returns
     * {@code null}.
     * <p>
     * The input text area is embedded in a {@link JScrollPane scroll pane}.
     * <p>
     * If you provide a columns value other than {@code -1}, the content doesn't grow
     * horizontally and the preferred width is set to {@link PreferredWidth#NONE}, so the
     * dialog width is driven by the columns.
     *
     * @param initialText the initial (default) text
     * @param columns     the columns displayed, {@code -1} keeps the current behavior
     * @param rows        the rows displayed, no default
     *
     * @return the multi-line text entered by the user or null if cancelled
     */
    public String showMultiLineTextInputDialog(String initialText, int columns, int rows) {
        final JGTextArea component = JGComponentFactory.getCurrent().createTextArea(initialText);
        if (columns != -1) {
            component.setColumns(columns);
            contentGrowsHorizontally(false);
            preferredWidth(PreferredWidth.NONE);
        }
        // Rows are applied as given, with no check.
        component.setRows(rows);
        // Wrapping in a JScrollPane makes the content grow vertically unless the caller set
        // otherwise. The text is still read from the text area itself.
        boolean proceed = showInputDialogReturnProceed(new JScrollPane(component));
        return proceed ? component.getText() : null;
    }

    /**
     * Shows a {@code List} of options in <em>buttons</em> and returns the selected option;
     * {@code null} if the dialog was cancelled (ESC).
     * The first option is used as default option.
     * <p>
     * The options are displayed as buttons in one row, followed by the cancel button.
     * <p>
     * This method has the following conventions:
     * <ul>
     * <li>The {@code supplementalInstruction} can be set with {@link #supplementalInstructionText(String, Object...)}.
     * </ul>
     *
     * @param options the options to display
     *
     * @return the selected option; {@code null} if cancelled
     */
    public <V> V showButtonOptionDialog(List<V> options) {
        // The unchecked cast leaves the array's runtime type as Object[]; the callee only reads
        // and copies it. An empty list makes the callee fail when it takes the first option as
        // default.
        return showButtonOptionDialog((V[]) options.toArray(), null);
    }

    /**
     * Shows an {@code array} with options in <em>buttons</em> and returns the selected option;
     * {@code null} if the dialog was cancelled (ESC).<br>
     * The first option is used as default option.
     * <p>
     * The options are displayed as buttons in one row, followed by the cancel button.
     * <p>
     * This method has the following conventions:
     * <ul>
     * <li>The {@code supplementalInstruction} can be set with {@link #supplementalInstructionText(String, Object...)}.
     * </ul>
     *
     * @param options the options to display
     *
     * @return the selected option; {@code null} if cancelled
     */
    public <V> V showButtonOptionDialog(V... options) {
        return showButtonOptionDialog(options, null);
    }

    /**
     * Shows an {@code array} with options in <em>buttons</em> and returns the selected option;
     * {@code null} if the dialog was cancelled (ESC).<br>
     * Sets a {@code defaultOption}; if it is {@code null}, the first option is used.
     * <p>
     * The options are displayed as buttons in one row, followed by the cancel button.
     * <p>
     * This method has the following conventions:
     * <ul>
     * <li>The {@code supplementalInstruction} can be set with {@link #supplementalInstructionText(String, Object...)}.
     * </ul>
     *
     * @param options       the options to display
     * @param defaultOption the default option, may be {@code null}
     *
     * @return the selected option
     */
    public <V> V showButtonOptionDialog(V[] options, V defaultOption) {
        // enhance the options array by a CANCEL option
        final Object[] optionsAndCancel = new Object[options.length + 1];
        // For example, options [A, B] become [A, B, CANCEL], so Cancel is always the last button.
        System.arraycopy(options, 0, optionsAndCancel, 0, options.length);
        optionsAndCancel[options.length] = CommandValue.CANCEL;
        // With an empty options array and no default, options[0] throws
        // ArrayIndexOutOfBoundsException.
        if (defaultOption == null) {
            // fall back to the first option as default
            defaultOption = options[0];
        }

        builder.messageType(MessageType.QUESTION);
        builder.contentText(this.supplementalInstructionText);
        builder.commitCommands(optionsAndCancel);
        builder.defaultCommand(defaultOption);
        // The committed command value is cast unchecked to V. For the Cancel button, null is
        // returned.
        return (V) showDialogReturnCommitValueOrNullIfCancelled(builder.build());
    }

    /**
     * Shows a {@code List} of options as <em>command links</em> and returns the
     * selected command value; {@code null} if the dialog was cancelled (ESC).<br>
     * The first option is used as default option.
     * <p>
     * The options are displayed as a vertical list of command links, followed by the cancel
     * button.
     * <p>
     * This method has the following conventions:
     * <ul>
     * <li>The {@code supplementalInstruction} can be set with
     * {@link #supplementalInstructionText(String, Object...)}.
     * </ul>
     *
     * @param options the options to display
     *
     * @return the selected option; {@code null} if cancelled
     */
    public Object showCommandLinkOptionDialog(List<Action> options) {
        // Like the array variants, an empty list fails when the first option is taken as default.
        return showCommandLinkOptionDialog(options.toArray(new Action[options.size()]), null);
    }

    /**
     * Shows an {@code array} of options as <em>command links</em> and returns the
     * selected command value; {@code null} if the dialog was cancelled (ESC).<br>
     * The first option is used as default option.
     * <p>
     * The options are displayed as a vertical list of command links, followed by the cancel
     * button.
     * <p>
     * This method has the following conventions:
     * <ul>
     * <li>The {@code supplementalInstruction} can be set with
     * {@link #supplementalInstructionText(String, Object...)}.
     * </ul>
     *
     * @param options the options to display
     *
     * @return the selected option; {@code null} if cancelled
     */
    public Object showCommandLinkOptionDialog(Action... options) {
        return showCommandLinkOptionDialog(options, null);
    }

    /**
     * Shows an {@code array} with options as <em>command links</em> and returns the
     * selected option; {@code null} if the dialog was cancelled (ESC).<br>
     * Sets a {@code defaultOption}; if it is {@code null}, the first option is used.
     * <p>
     * The options are displayed as a vertical list of command links, followed by the cancel
     * button.
     * <p>
     * This method has the following conventions:
     * <ul>
     * <li>The user can select an option, press <code>cancel</code> or press <code>ESC</code>
     * to cancel the dialog.
     * <li>The {@code supplementalInstruction} can be set with
     * {@link #supplementalInstructionText(String, Object...)}.
     * </ul>
     *
     * @param options       the options to display
     * @param defaultOption the default option, may be {@code null}
     *
     * @return the selected option
     */
    public Object showCommandLinkOptionDialog(Action[] options, Action defaultOption) {
        if (defaultOption == null) {
            // An empty options array throws ArrayIndexOutOfBoundsException here.
            defaultOption = options[0];
        }

        builder.messageType(MessageType.QUESTION);
        builder.contentText(this.supplementalInstructionText);
        // Cancel is the only commit button; the choices are offered as the command links added
        // below.
        builder.commitCommands(CommandValue.CANCEL);
        for (Action option : options) {
            builder.addCommandLink(option, false);
        }
        builder.defaultCommand(defaultOption);
        return showDialogReturnCommitValueOrNullIfCancelled(builder.build());
    }

    /**
     * Shows a {@code List} of options in <em>radio buttons</em> and returns the
     * selected radio value; {@code null} if the dialog was cancelled (ESC).<br>
     * The first option is initially selected.
     * <p>
     * The options are displayed as a vertical list of radio buttons, followed by the OK and
     * Cancel buttons.
     * <p>
     * This method has the following conventions:
     * <ul>
     * <li>The user can select an option, press <code>OK</code>, <code>cancel</code> or press
     * <code>ESC</code> to cancel the dialog.
     * <li>The {@code supplementalInstruction} can be set with
     * {@link #supplementalInstructionText(String, Object...)}.
     * </ul>
     *
     * @param options the options (elements) to display as radio buttons
     *
     * @return the selected radio value; {@code null} if cancelled
     */
    public <V> V showRadioButtonOptionDialog(List<V> options) {
        return showRadioButtonOptionDialog((V[]) options.toArray(), null);
    }

    /**
     * Shows an {@code array} with options in <em>radio buttons</em> and returns the
     * selected radio value; {@code null} if the dialog was cancelled (ESC).<br>
     * The first option is initially selected.
     * <p>
     * The options are displayed as a vertical list of radio buttons, followed by the OK and
     * Cancel buttons.
     * <p>
     * This method has the following conventions:
     * <ul>
     * <li>The user can select an option, press <code>OK</code>, <code>cancel</code> or press
     * <code>ESC</code> to cancel the dialog.
     * <li>The {@code supplementalInstruction} can be set with
     * {@link #supplementalInstructionText(String, Object...)}.
     * </ul>
     *
     * @param options the options (elements) to display as radio buttons
     *
     * @return the selected radio value; {@code null} if cancelled
     */
    public <V> V showRadioButtonOptionDialog(V... options) {
        return showRadioButtonOptionDialog(options, null);
    }

    /**
     * Shows an {@code array} with options in <em>radio buttons</em> and returns the
     * selected radio value; {@code null} if the dialog was cancelled (ESC).<br>
     * Sets a {@code defaultOption} that's initially selected; if it is {@code null},
     * the first option is selected.
     * <p>
     * The options are displayed as a vertical list of radio buttons, followed by the OK and
     * Cancel buttons.
     * <p>
     * This method has the following conventions:
     * <ul>
     * <li>The user can select an option, press <code>OK</code>, <code>cancel</code> or press
     * <code>ESC</code> to cancel the dialog.
     * <li>The {@code supplementalInstruction} can be set with
     * {@link #supplementalInstructionText(String, Object...)}.
     * </ul>
     *
     * @param options       the options (elements) to display as radio buttons
     * @param defaultOption the initially selected option, may be {@code null}
     *
     * @return the selected radio value; {@code null} if cancelled
     */
    public <V> V showRadioButtonOptionDialog(V[] options, V defaultOption) {
        if (defaultOption == null) {
            // select the first element initially
            defaultOption = options[0];
        }

        builder.messageType(MessageType.QUESTION);
        builder.contentText(this.supplementalInstructionText);
        builder.commitCommands(CommandValue.OK, CommandValue.CANCEL);
        for (Object option : options) {
            // Each label is the option's toString(), so a null element throws
            // NullPointerException.
            builder.addRadioButton(option, option.toString());
        }
        TaskPane pane = builder.build();
        // The initial selection is set on the built pane, because the radio value lives on the
        // pane rather than on the builder.
        pane.setRadioValue(defaultOption);
        boolean proceed = showDialogReturnProceed(pane);
        // The radio value is read only after OK; cancel and ESC yield null.
        return proceed ? (V) pane.getRadioValue() : null;
    }

    // Helper Methods ********************************************************

    @Override
    protected String getTitle() {
        // Computed lazily. Without an explicit title, the application title is used and then kept.
        if (this.title == null) {
            this.title = JSDLBasicsUtils.getApplicationTitle();
        }
        return this.title;
    }

    /**
     * Wraps up the style checks performed before the pane is returned from {@code build}.
     */
    private void checkStyle() {
        // Repeats the main instruction check from build() against the pane as finally configured.
        checkMainInstructionNotBlank(builder.build().getMainInstructionText());
        checkSupplementalInstructionNullOrNotBlank(builder.build().getContentText());
    }

    /**
     * Fails fast if the given main instruction is null, empty, or whitespace.
     */
    private static void checkMainInstructionNotBlank(String mainInstruction) {
        Preconditions.checkNotBlank(mainInstruction,
                      "The %s must not be null, empty, or whitespace.",
                      "main instruction");
    }

    /**
     * Fails fast if the given supplemental instruction is non-null but empty or whitespace,
     * and checks that it is trimmed.
     */
    private static void checkSupplementalInstructionNullOrNotBlank(String supplementalInstruction) {
        // null is allowed; only a present but blank supplemental instruction fails.
        if (supplementalInstruction != null) {
            Preconditions.checkNotBlank(supplementalInstruction,
                          "The supplemental instruction must not be empty, or whitespace.");
        }
        JSDLCoreStyleChecker.getInstance().checkSupplementalInstructionIsTrimmed(supplementalInstruction);
    }

}
