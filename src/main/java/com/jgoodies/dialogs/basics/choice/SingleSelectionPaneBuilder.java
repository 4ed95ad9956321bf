/*
 * Builds and shows a task pane in which the user picks exactly one value from a JList, optionally
 * preceded by a null entry that stands for no choice. Instruction, verification and size settings
 * are forwarded to an internal TaskPaneBuilder, while options, default, null option and renderer
 * are kept here until build. build creates the list from buildChoices and wraps the renderer so
 * the null entry shows the null option text. It also selects the initial entry and installs a
 * double-click handler that closes the pane. showDialog opens the dialog, scrolls the selection
 * into view once the window opens, and returns the cancel flag with the list's selected value.
 */
package com.jgoodies.dialogs.basics.choice;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.swing.Listeners;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.components.renderer.JGDefaultListCellRenderer;
import com.jgoodies.dialogs.basics.ReturnValue;
import com.jgoodies.dialogs.basics.internal.JSDLBasicsUtils;
import com.jgoodies.dialogs.core.AspectRatio;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.CoreDialogResources;
import com.jgoodies.dialogs.core.PreferredWidth;
import com.jgoodies.dialogs.core.Verification;
import com.jgoodies.dialogs.core.internal.AbstractPaneBuilder;
import com.jgoodies.dialogs.core.internal.JSDLCoreStyleChecker;
import com.jgoodies.dialogs.core.pane.task.TaskPane;
import com.jgoodies.dialogs.core.pane.task.TaskPaneBuilder;
import com.jgoodies.dialogs.core.util.JSDLUtils;
import com.jgoodies.layout.builder.FormBuilder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

/**
 * Builder for JSDL task panes that allow a choice of exactly one object
 * with a simple JList.
 * <p>
 * Examples:
 * <p>
 * The following example shows the complete Java code for a dialog that
 * allows the user to choose a colour.
 * <pre>
 * public enum Colour {
 *     RED, BLUE, GREEN
 * }
 * 
 * private ReturnValue&lt;Colour&gt; myDemoSingleSelectionTaskPane() {
 *     SingleSelectionPaneBuilder&lt;Colour&gt; paneBuilder = new SingleSelectionPaneBuilder&lt;&gt;();
 *     paneBuilder
 *         .mainInstructionText(&quot;Choose a Colour&quot;)
 *         .supplementalInstructionText(&quot;Replace this dummy text&quot;)
 *         .options(Colour.values())
 *         .nullOptionEnabled(true)
 *         .cellFormatter(
 *                 (Colour colour) -&gt; WordUtils.capitalizeFully(colour.toString())
 *         );
 *     return paneBuilder.showDialog();
 * }
 * </pre>
 *
 * @param <V> type of list elements
 */
public final class SingleSelectionPaneBuilder<V> extends AbstractPaneBuilder<TaskPane, SingleSelectionPaneBuilder<V>> {
    
    /**
     * Collects the forwarded settings and produces the TaskPane in build.
     */
    private final TaskPaneBuilder builder;
    
    private String supplementalInstructionText;
    private ListCellRenderer<? super V> cellRenderer;
    /**
     * Must be set before showDialog: buildChoices streams over it, so a null value makes build
     * throw a NullPointerException.
     */
    private List<V> options;
    /**
     * Initial selection; when it is null and the null option is enabled, build selects the null
     * row at index 0 instead.
     */
    private V defaultOption;
    /**
     * When true, buildChoices inserts null at index 0 and the list renders it with nullOptionText.
     */
    private boolean withNullOption;
    private String nullOptionText;
    
    /**
     * Created in build and read again by showDialog for the result, so build must run first.
     */
    private JList<V> list;
    /**
     * Scroll pane around list, set in build and placed by buildContent.
     */
    private JComponent listView;
    
    public SingleSelectionPaneBuilder() {
        builder = new TaskPaneBuilder();
        // MEDIUM is the starting width; the preferredWidth methods forward an explicit value to
        // the same builder.
        builder.internalPreferredWidth(PreferredWidth.MEDIUM);
        nullOptionText = CoreDialogResources.getString("common.meta_option.none");
    }
    
    
    // Specialized methods
    
    public SingleSelectionPaneBuilder<V> mainInstructionText(String text, Object... args) {
        builder.mainInstructionText(text, args);
        return this;
    }
    
    public SingleSelectionPaneBuilder<V> supplementalInstructionText(String text, Object... args) {
        // Formats text with args through Strings.get, then fails on a null, empty or whitespace
        // result; the field is already assigned when the check throws.
        supplementalInstructionText = Strings.get(text, args);
        Preconditions.checkNotBlank(
            supplementalInstructionText, 
            "The %s must not be null, empty, or whitespace.", 
            "supplemental instruction" 
        );
        return this;
    }
    
    public SingleSelectionPaneBuilder<V> verificationText(String text, Object... args) {
        builder.verificationText(text, args);
        return this;
    }
    
    public SingleSelectionPaneBuilder<V> verificationSelected(boolean b) {
        builder.verificationSelected(b);
        return this;
    }
    
    public SingleSelectionPaneBuilder<V> verification(Verification verification) {
        builder.verification(verification);
        return this;
    }
    
    public SingleSelectionPaneBuilder<V> preferredWidth(int customValue) {
        builder.preferredWidth(customValue);
        return this;
    }
    
    public SingleSelectionPaneBuilder<V> preferredWidth(PreferredWidth standardizedValue) {
        builder.preferredWidth(standardizedValue);
        return this;
    }
    
    public SingleSelectionPaneBuilder<V> aspectRatio(double customValue) {
        builder.aspectRatio(customValue);
        return this;
    }
    
    public SingleSelectionPaneBuilder<V> aspectRatio(AspectRatio standardizedValue) {
        builder.aspectRatio(standardizedValue);
        return this;
    }
    
    /* (non-JavaDoc)
     * @see com.jgoodies.dialogs.core.internal.AbstractPaneBuilder#resizable(boolean)
     */
    @Override
    public SingleSelectionPaneBuilder<V> resizable(boolean resizable) {
        return super.resizable(resizable);
    }
    
    /* (non-JavaDoc)
     * @see com.jgoodies.dialogs.core.internal.AbstractPaneBuilder#minimumSize(java.awt.Dimension)
     */
    @Override
    public SingleSelectionPaneBuilder<V> minimumSize(Dimension minimumSize) {
        return super.minimumSize(minimumSize);
    }
    
    /* (non-JavaDoc)
     * @see com.jgoodies.dialogs.core.internal.AbstractPaneBuilder#minimumSize(int, int)
     */
    @Override
    public SingleSelectionPaneBuilder<V> minimumSize(int minimumWidth, int minimumHeight) {
        return super.minimumSize(minimumWidth, minimumHeight);
    }
    
    /* (non-JavaDoc)
     * @see com.jgoodies.dialogs.core.internal.AbstractPaneBuilder#maximumSize(java.awt.Dimension)
     */
    @Override
    public SingleSelectionPaneBuilder<V> maximumSize(Dimension minimumSize) {
        return super.maximumSize(minimumSize);
    }
    
    /* (non-JavaDoc)
     * @see com.jgoodies.dialogs.core.internal.AbstractPaneBuilder#maximumSize(int, int)
     */
    @Override
    public SingleSelectionPaneBuilder<V> maximumSize(int maximumWidth, int maximumHeight) {
        return super.maximumSize(maximumWidth, maximumHeight);
    }
    
    
    public SingleSelectionPaneBuilder<V> options(List<V> options) {
        // Keeps the caller's list reference; buildChoices copies its elements into a new list only
        // at build time.
        this.options = options;
        return this;
    }
    
    
    public SingleSelectionPaneBuilder<V> options(@SuppressWarnings("unchecked") V... options) {
        // Arrays.asList yields a fixed-size list backed by the given array.
        this.options = Arrays.asList(options);
        return this;
    }
    
    
    public SingleSelectionPaneBuilder<V> defaultOption(V defaultOption) {
        // build's setSelectedValue selects it only if an equal element is among the choices.
        this.defaultOption = defaultOption;
        return this;
    }
    
    
    public SingleSelectionPaneBuilder<V> nullOptionEnabled(boolean b) {
        this.withNullOption = b;
        return this;
    }
    
    
    public SingleSelectionPaneBuilder<V> nullOptionText(String text, Object... args) {
        // Same formatting and blank rule as the supplemental instruction; blank text fails
        // immediately.
        this.nullOptionText = Strings.get(text, args);
        Preconditions.checkNotBlank(
            nullOptionText, 
            "The %s must not be null, empty, or whitespace.", 
            "null option text"
        );
        return this;
    }
    
    
    public SingleSelectionPaneBuilder<V> cellFormatter(Function<? super V, String> formatter) {
        // Wraps the formatter in a JGDefaultListCellRenderer; because cellFormatter and
        // cellRenderer write the same field, the last call wins.
        return cellRenderer(new JGDefaultListCellRenderer<V>(formatter));
    }
    
    
    public SingleSelectionPaneBuilder<V> cellRenderer(ListCellRenderer<? super V> renderer) {
        this.cellRenderer = renderer;
        return this;
    }
    
    
    /**
     * Each call creates a new list and scroll pane and overwrites the list and listView fields,
     * then assembles content, OK and Cancel commands and runs the style checks.
     */
    private TaskPane build() {
        checkMainInstructionNotBlank(builder.build().getMainInstructionText());
        JGComponentFactory factory = JGComponentFactory.getCurrent();
        this.list = factory.createList(buildChoices());
        // Without a configured renderer, the factory list's own renderer becomes the delegate, so
        // non-null rows keep their default look.
        ListCellRenderer<?> delegateRenderer = (cellRenderer != null) ? cellRenderer : this.list.getCellRenderer();
        // Raw type because the delegate's element type is a wildcard; with the null option
        // enabled, the wrapper handles the null row and forwards every other value.
        ListCellRenderer renderer = withNullOption
                ? new NullOptionListCellRenderer(delegateRenderer, nullOptionText)
                : delegateRenderer;
        this.list.setCellRenderer(renderer);
        this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A double click in the list closes the pane through JSDLUtils.closePaneFor, with whatever
        // row is selected at that moment.
        this.list.addMouseListener(Listeners.mouseDoubleClicked(SingleSelectionPaneBuilder::onMouseDoubleClicked));
        JScrollPane scrollPane = new JScrollPane(this.list);
        // Three cases: a default is given, so it is selected; no default and no null option, so
        // setSelectedValue(null, true) clears the selection; no default with the null option, so
        // index 0, the null row, is selected.
        if ((defaultOption != null) || ! withNullOption) {
            this.list.setSelectedValue(defaultOption, true);
        } else {
            this.list.setSelectedIndex(0);
        }
        listView = scrollPane;
        builder.mainInstructionLabelsContent(true);
        builder.marginContentTop(0);
        builder.content(
            buildContent()
        );
        builder.commitCommands(
            CommandValue.OK, 
            CommandValue.CANCEL
        );
        checkStyle();
        return builder.build();
    }
    
    
    /**
     * Without supplemental text the scroll pane alone is the content; otherwise FormBuilder stacks
     * it above the static text with a $ug gap row between them.
     */
    private JComponent buildContent() {
        // A null check is enough here because the setter already rejects blank text.
        if (supplementalInstructionText == null) {
            return listView;
        }
        JComponent instruction = JGComponentFactory.getCurrent().createStaticText(supplementalInstructionText);
        return new FormBuilder()
            .columns(
                "fill:default:grow"
            )
            .rows(
                "fill:default:grow, $ug, p"
            )
            .add(listView)
                .xy(1, 1)
            .add(instruction)
                .xy(1, 3)
            .build(); 
    }
    
    
    /**
     * Copies the options into a new list, dropping null elements, then inserts null at index 0 if
     * the null option is enabled; for example [RED, null, BLUE] with the null option becomes
     * [null, RED, BLUE].
     */
    private List<V> buildChoices() {
        List<V> choices = new ArrayList<>();
        // Fast path when nothing needs filtering; for all-non-null options both branches produce
        // the same list.
        if (options.stream().allMatch(option -> option != null)) {
            choices.addAll(options);
        } else {
            for (V option : options) {
                if (option != null) {
                    choices.add(option);
                }
            }
        }
        if (withNullOption) {
            choices.add(0, null);
        }
        return choices;
    }
    
    
    /**
     * build must run before createDialog and before list is read; the selected value is read after
     * setVisible returns and is returned even when cancelled, being null both for the null row and
     * for no selection.
     */
    public ReturnValue<V> showDialog() {
        TaskPane pane = build();
        JDialog dialog = createDialog(pane);
        // Defers scrolling until the window is opened, so the selected row is brought into view
        // once the dialog is displayed.
        dialog.addWindowListener(
            new OnWindowOpenedEnsureSelectedListIndexVisibleHandler(list) 
        );
        dialog.setVisible(true);
        return new ReturnValue<V>(
            pane.isCancelled(),
            list.getSelectedValue()
        );
    }
    
    
    /* (non-JavaDoc)
     * @see com.jgoodies.dialogs.core.internal.AbstractPaneBuilder#getTitle()
     */
    @Override
    protected String getTitle() {
        // Falls back to the application title when none was set and stores it in the inherited
        // field, so later calls return that same value.
        if (title == null) {
            title = JSDLBasicsUtils.getApplicationTitle();
        }
        return title;
    }
    
    
    /**
     * The null option text is checked only when the null option is enabled, since otherwise it is
     * never shown.
     */
    private void checkStyle() {
        checkMainInstructionNotBlank(builder.build().getMainInstructionText());
        checkSupplementalInstructionNullOrNotBlank(builder.build().getContentText());
        if (withNullOption) {
            checkNullOptionEnclosedInParentheses();
        }
    }
    
    
    private static void checkMainInstructionNotBlank(String mainInstruction) {
        Preconditions.checkNotBlank(
            mainInstruction, 
            "The %s must not be null, empty, or whitespace.", 
            "main instruction" 
        );
    }

    
    /**
     * Null is allowed and skips the blank check; non-null text must contain a non-whitespace
     * character, and the trim style check runs in both cases.
     */
    private static void checkSupplementalInstructionNullOrNotBlank(String supplementalInstruction) {
        if (supplementalInstruction != null) {
            Preconditions.checkNotBlank(
                supplementalInstruction, 
                "The supplemental instruction must not be empty, or whitespace."
            );
        }
        JSDLCoreStyleChecker.getInstance().checkSupplementalInstructionIsTrimmed(supplementalInstruction);
    }
    
    
    private void checkNullOptionEnclosedInParentheses() {
        JSDLCoreStyleChecker.getInstance().checkMetaOptionEnclosedInParentheses(nullOptionText);
    }
    
    
    /**
     * Static target of the double-click listener; hands the mouse event to JSDLUtils.closePaneFor.
     */
    private static void onMouseDoubleClicked(MouseEvent evt) {
        JSDLUtils.closePaneFor(evt);
    }
    
    
    // Helper Classes
    
    private static final class OnWindowOpenedEnsureSelectedListIndexVisibleHandler extends WindowAdapter {
        
        /**
         * The list whose selection is scrolled into view once the window opens.
         */
        private final JList<?> list;
        
        OnWindowOpenedEnsureSelectedListIndexVisibleHandler(JList<?> list) {
            this.list = list;
        }
        
        /* (non-JavaDoc)
         * @see java.awt.event.WindowAdapter#windowOpened(java.awt.event.WindowEvent)
         */
        @Override
        public void windowOpened(WindowEvent evt) {
            // With no selection, getMinSelectionIndex returns -1, for which ensureIndexIsVisible
            // scrolls nothing.
            list.ensureIndexIsVisible(list.getMinSelectionIndex());
        }
        
    }
    
    
    /**
     * Draws the null row with nullText and forwards every other value to the wrapped renderer.
     */
    private static final class NullOptionListCellRenderer extends DefaultListCellRenderer {
        
        /**
         * Raw type so any row value can be forwarded regardless of the delegate's declared element
         * type.
         */
        private final ListCellRenderer  delegate;
        private final String            nullText;
        
        NullOptionListCellRenderer(ListCellRenderer<?> delegate, String nullText) {
            // Construction fails on a null delegate or on a null, empty or whitespace text.
            this.delegate       = Preconditions.checkNotNull(delegate, "The %s must not be null.", "wrapped ListCellRenderer");
            this.nullText       = Preconditions.checkNotBlank(nullText, "The %s must not be null, empty, or whitespace.", "null text");
        }
        
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The null row is drawn by DefaultListCellRenderer itself with nullText, so it takes
            // the default look rather than the delegate's.
            return value == null
                    ? super.getListCellRendererComponent(list, this.nullText, index, isSelected, cellHasFocus)
                    : this.delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus); 
        }
    }
    
    
}
