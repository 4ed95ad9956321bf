/*
 * Builds and shows a task pane in which the user ticks any number of items in a check box list,
 * with buttons below it that include or clear all of them. Instruction, verification and size
 * settings are forwarded to an internal TaskPaneBuilder. Items, initial inclusions, renderer and
 * supplemental text stay in this builder and its ListViewModel. showDialog builds the pane, where
 * the nested CheckBoxListView binds a JGCheckBoxList to that model and lays it out. After the
 * dialog closes, the included items and indices are read back from the same model into a
 * ListReturnValue, so the ticks made in the dialog are what the caller receives.
 */
package com.jgoodies.dialogs.basics.choice;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.jsdl.list.ListViewModel;
import com.jgoodies.components.JGCheckBoxList;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.components.renderer.JGDefaultListCellRenderer;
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
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.builder.ListViewBuilder;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;

/**
 * Builder for JSDL task panes that allow a choice of multiple objects
 * with a JGCheckBoxList decorated by buttons to 
 * include/exclude all objects.
 * <p>
 * Examples:
 * <p>
 * The following example shows the complete Java code for a dialog that
 * allows the user to choose car models.
 * <pre>
 * public static class Car {
 *     String manufacturer;
 *     String model;
 *     int year;
 *     
 *     Car(String manufacturer, String model, int year) {
 *         this.manufacturer = manufacturer;
 *         this.model = model;
 *         this.year = year;
 *     }
 * }
 * 
 * private void myDemoMultipleSelectionTaskPane() {
 *     MultipleSelectionPaneBuilder&lt;Car&gt; paneBuilder = new MultipleSelectionPaneBuilder&lt;&gt;();
 *     paneBuilder
 *         .title(&quot;Choose Models&quot;)
 *         .mainInstructionText(&quot;Choose Car Models&quot;)
 *         .supplementalInstructionText(&quot;Car models that match your criteria appear in the left box. Please&nbsp;...&quot;)
 *         .cellFormatter(
 *                 (Car car) -&gt; (car.manufacturer + &quot; &quot; + (car.model != null ? car.model + &quot; &quot; : &quot;&quot;)) + car.year
 *          )
 *         .items(
 *                 new Car(&quot;Honda&quot;, &quot;Clarity&quot;, 2019),
 *                 new Car(&quot;Porsche&quot;, &quot;911&quot;, 2018),
 *                 new Car(&quot;Chevrolet&quot;, &quot;Camaro&quot;, 2018)
 *         )
 *         .showDialog();
 * }
 * </pre>
 *
 * @param <V> type of list elements
 */
public final class MultipleSelectionPaneBuilder<V>  
extends AbstractPaneBuilder<TaskPane, MultipleSelectionPaneBuilder<V>> 
{
    /**
     * Shared item state: the view binds the list's data, selection and inclusion models to it, and
     * showDialog reads the inclusions from it afterwards, so both must use this one instance.
     */
    private final ListViewModel<V>        model;
    /**
     * Collects the forwarded settings; build adds content and commands to it and produces the
     * TaskPane from it.
     */
    private final TaskPaneBuilder               builder;  
    
    /**
     * Not forwarded to the task pane builder; CheckBoxListView reads it directly and shows it
     * below the list.
     */
    private String                              supplementalInstructionText;
    /**
     * Null means the JGCheckBoxList keeps its own default renderer.
     */
    private ListCellRenderer<? super V>         cellRenderer;
    
    public MultipleSelectionPaneBuilder() {
        model   = new ListViewModel<>();
        builder = new TaskPaneBuilder();
        // SMALL is the starting width; the preferredWidth methods forward an explicit value to the
        // same builder.
        builder.internalPreferredWidth(PreferredWidth.SMALL);
    }
    
    
    // Specialized methods
    
    public MultipleSelectionPaneBuilder<V> mainInstructionText(String text, Object... args) {
        // Forwarded to the task pane builder; build reads it back and fails if it is blank.
        builder.mainInstructionText(text, args);
        return this;
    }
    
    public MultipleSelectionPaneBuilder<V> supplementalInstructionText(String text, Object... args) {
        // Formats text with args through Strings.get, then fails on a null, empty or whitespace
        // result; the field is already assigned when the check throws.
        this.supplementalInstructionText = Strings.get(text, args);
        Preconditions.checkNotBlank(
            supplementalInstructionText, 
            "The %s must not be null, empty, or whitespace.", 
            "supplemental instruction" 
        );
        return this;
    }
    
    public MultipleSelectionPaneBuilder<V> verificationText(String markedText, Object... args) {
        builder.verificationText(markedText, args);
        return this;
    }
    
    public MultipleSelectionPaneBuilder<V> verificationSelected(boolean b) {
        builder.verificationSelected(b);
        return this;
    }
    
    public MultipleSelectionPaneBuilder<V> verification(Verification verification) {
        builder.verification(verification);
        return this;
    }
    
    public MultipleSelectionPaneBuilder<V> preferredWidth(int customValue) {
        builder.preferredWidth(customValue);
        return this;
    }
    
    public MultipleSelectionPaneBuilder<V> preferredWidth(PreferredWidth standardizedValue) {
        builder.preferredWidth(standardizedValue);
        return this;
    }
    
    public MultipleSelectionPaneBuilder<V> aspectRatio(double customValue) {
        builder.aspectRatio(customValue);
        return this;
    }
    
    public MultipleSelectionPaneBuilder<V> aspectRatio(AspectRatio standardizedValue) {
        builder.aspectRatio(standardizedValue);
        return this;
    }
    
    /* (non-JavaDoc)
     * @see com.jgoodies.dialogs.core.internal.AbstractPaneBuilder#resizable(boolean)
     */
    @Override
    public MultipleSelectionPaneBuilder<V> resizable(boolean resizable) {
        return super.resizable(resizable);
    }
    
    /* (non-JavaDoc)
     * @see com.jgoodies.dialogs.core.internal.AbstractPaneBuilder#minimumSize(java.awt.Dimension)
     */
    @Override
    public MultipleSelectionPaneBuilder<V> minimumSize(Dimension minimumSize) {
        return super.minimumSize(minimumSize);
    }
    
    /* (non-JavaDoc)
     * @see com.jgoodies.dialogs.core.internal.AbstractPaneBuilder#minimumSize(int, int)
     */
    @Override
    public MultipleSelectionPaneBuilder<V> minimumSize(int minimumWidth, int minimumHeight) {
        return super.minimumSize(minimumWidth, minimumHeight);
    }
    
    /* (non-JavaDoc)
     * @see com.jgoodies.dialogs.core.internal.AbstractPaneBuilder#maximumSize(java.awt.Dimension)
     */
    @Override
    public MultipleSelectionPaneBuilder<V> maximumSize(Dimension minimumSize) {
        return super.maximumSize(minimumSize);
    }
    
    /* (non-JavaDoc)
     * @see com.jgoodies.dialogs.core.internal.AbstractPaneBuilder#maximumSize(int, int)
     */
    @Override
    public MultipleSelectionPaneBuilder<V> maximumSize(int maximumWidth, int maximumHeight) {
        return super.maximumSize(maximumWidth, maximumHeight);
    }
    
    /**
     * Sets the items shown as check boxes in the shared model, which the view binds to when the
     * pane is built.
     */
    public MultipleSelectionPaneBuilder<V> items(List<V> items) {
        model.setItems(items);
        return this;
    }
    
    public MultipleSelectionPaneBuilder<V> items(@SuppressWarnings("unchecked") V... items) {
        model.setItems(items);
        return this;
    }
    
    /**
     * Marks these items as initially ticked in the model's inclusion state, the same state the
     * user's ticks and the two buttons change.
     */
    public MultipleSelectionPaneBuilder<V> selectedItems(List<V> initialSelection) { 
        model.setIncludedItems(initialSelection);
        return this;
    }
    
    public MultipleSelectionPaneBuilder<V> selectedItems(@SuppressWarnings("unchecked") V... initialSelection) { 
        model.setIncludedItems(initialSelection);
        return this;
    }
    
    /**
     * Wraps the formatter in a JGDefaultListCellRenderer; because cellFormatter and cellRenderer
     * write the same field, the last call wins.
     */
    public MultipleSelectionPaneBuilder<V> cellFormatter(Function<? super V, String> formatter) {
        return cellRenderer(new JGDefaultListCellRenderer<V>(formatter));
    }
    
    
    public MultipleSelectionPaneBuilder<V> cellRenderer(ListCellRenderer<? super V> renderer) {
        this.cellRenderer = renderer;
        return this;
    }
    
    
    /**
     * Checks the main instruction, builds the view, installs it as content with OK and Cancel
     * commands, runs the style checks and returns the final pane; the earlier builder.build()
     * calls only read texts back.
     */
    private TaskPane build() {
        // Fails before any component is created if no non-blank main instruction was set.
        checkMainInstructionNotBlank(builder.build().getMainInstructionText());
        // The view reads cellRenderer and supplementalInstructionText in its constructor, so both
        // must be configured before showDialog.
        CheckBoxListView<V> view = new CheckBoxListView<>(this);
        builder.mainInstructionLabelsContent(true);
        builder.marginContentTop(0);
        builder.content(
            view.buildContent()
        );
        builder.commitCommands(
            CommandValue.OK, 
            CommandValue.CANCEL
        );
        // Runs after content and commands are set, so the checks see the final configuration.
        checkStyle();
        return builder.build();
    }
    
    
    /**
     * Builds the pane, shows it through the inherited showDialogReturnCancelled, then reads the
     * included items and indices from the shared model; they are returned whether or not the
     * dialog was cancelled.
     */
    public ListReturnValue<V> showDialog() {
        boolean cancelled = showDialogReturnCancelled(build());
        return new ListReturnValue<V>(
            cancelled, 
            model.getIncludedItems(),
            model.getIncludedIndices()   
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
    
    
    private void checkStyle() {
        checkMainInstructionNotBlank(builder.build().getMainInstructionText());
        checkSupplementalInstructionNullOrNotBlank(builder.build().getContentText());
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
    
    
    // Helper Classes
    
    public static final class CheckBoxListView<E> {
        
        /**
         * Owning pane builder; the view reads its renderer, supplemental text and model directly.
         */
        private final MultipleSelectionPaneBuilder<E> builder;
        /**
         * Factory captured once and used for both buttons and the static text.
         */
        private final JGComponentFactory factory;
        
        /**
         * Stays null when the supplemental text is null or blank; buildContent then shrinks the
         * gap row to zero.
         */
        private JComponent supplementalInstruction;
        private JGCheckBoxList<E> list;
        private JButton selectAllButton;
        private JButton clearAllButton;
        
        CheckBoxListView(MultipleSelectionPaneBuilder<E> builder) {
            this.builder = builder;
            this.factory = JGComponentFactory.getCurrent();
            // Order matters: bindings and listeners attach to the components, so initComponents
            // must run first.
            initComponents();
            initBindings();
            initEventHandling();
        }
        
        private void initComponents() {
            list                = new JGCheckBoxList<E>();
            // Replaces the list's default renderer only when one was configured.
            if (builder.cellRenderer != null) {
                list.setCellRenderer(builder.cellRenderer);
            }
            selectAllButton     = factory.createButton(CoreDialogResources.getString("common.select_all.boxes"));
            clearAllButton      = factory.createButton(CoreDialogResources.getString("common.clear_all.boxes"));
            // A null or blank supplemental text creates no component.
            if (Strings.isNotBlank(builder.supplementalInstructionText)) {
                supplementalInstruction = factory.createStaticText(builder.supplementalInstructionText);
            }
        }
        
        private void initBindings() {
            // All three sub-models come from the shared ListViewModel, so the list's ticks, the
            // button actions and showDialog's result all use the same state.
            list.setModel(getModel().getDataModel());
            list.setSelectionModel(getModel().getSelectionModel());
            list.setInclusionModel(getModel().getInclusionModel());
        }
        
        private void initEventHandling() {
            selectAllButton.addActionListener(this::onSelectAllPerformed);
            clearAllButton.addActionListener(this::onClearAllPerformed);
        }
        
        private void onSelectAllPerformed(ActionEvent evt) {
            // Marks every item in the model as included.
            getModel().includeAll();
        }
        
        private void onClearAllPerformed(ActionEvent evt) {
            // Removes every inclusion, leaving all boxes unticked.
            getModel().clearInclusions();
        }
        
        /**
         * One growing column with three rows: the list with its button bar in a growing row, a gap
         * row, and the supplemental text in row 3.
         */
        JComponent buildContent() {
            // The gap row depends on this flag: with text the rows become "fill:default:grow, $pg,
            // p", and without it "fill:default:grow, 0, p", so no gap is left under the list when
            // row 3 is given the null component.
            boolean hasSupplementalInstruction = supplementalInstruction != null;
            return new FormBuilder()
                .columns(
                   "fill:default:grow"
                )
                .rows(
                   "fill:default:grow, %s, p", 
                   hasSupplementalInstruction ? "$pg" : "0"
                )
                .add(buildListView())
                    .xy(1, 1)
                .add(supplementalInstruction)
                    .xy(1, 3)
                .build();
        }
        
        /**
         * Puts the select-all and clear-all buttons into a list bar attached to the check box
         * list.
         */
        private JComponent buildListView() {
            return new ListViewBuilder()
                    .listView(list)
                    .listBar(
                        selectAllButton,
                        clearAllButton
                    )
                    .build();
        }
        
        /**
         * Reaches the outer builder's private model, which the nested class may read because it is
         * declared inside MultipleSelectionPaneBuilder.
         */
        private ListViewModel<E> getModel() {
            return builder.model;
        }
        
    }    
    
}
