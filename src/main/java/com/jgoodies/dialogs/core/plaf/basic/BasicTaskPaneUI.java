package com.jgoodies.dialogs.core.plaf.basic;

import com.jgoodies.common.base.Strings;
import com.jgoodies.common.base.SystemUtils;
import com.jgoodies.common.swing.MnemonicUtils;
import com.jgoodies.common.swing.focus.FocusTraversalUtils;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.core.pane.task.TaskPane;
import com.jgoodies.dialogs.core.pane.task.TaskPaneVisualConfiguration;
import com.jgoodies.layout.builder.ButtonBarBuilder;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.factories.CC;
import com.jgoodies.layout.factories.Paddings;
import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.Sizes;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.JTextComponent;

/**
 * Lays out a TaskPane in one FormBuilder grid. Rows 1-3 hold the header, rows 4-7 the content
 * area, rows 8-9 the radio button and command link panels, and row 11 the command area.
 */
public class BasicTaskPaneUI extends BasicAbstractStyledPaneUI {

    protected TaskPane taskPane;

    protected JComponent mainInstructionComponent;
    protected JComponent defaultContent;
    protected JTextComponent contentTextComponent;
    protected JTextComponent expandedTextComponent;
    protected JProgressBar progressBar;
    protected JToggleButton expansionControl;

    @SuppressWarnings("unused") // used by reflection
    public static ComponentUI createUI(JComponent x) {
        return new BasicTaskPaneUI();
    }

    @Override
    public void installUI(JComponent component) {
        // Assigned before super.installUI so that any install step the superclass triggers, such
        // as installComponents, can already read the pane.
        taskPane = (TaskPane) component;
        super.installUI(component);
    }

    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        // Cleared only after super.uninstallUI, so the uninstall steps can still reach the pane.
        taskPane = null;
    }

    @Override
    protected void installComponents() {

        FormBuilder builder = new FormBuilder()
                .columns(getHorizontalLayoutSpec())
                .rows(getVerticalLayoutSpec());

        TaskPaneVisualConfiguration visualConfiguration = taskPane.getVisualConfiguration();

        Color dialogBackground = abstractStyledPane.getBackground();
        if (dialogBackground != null) {
            builder.background(dialogBackground);
        }

        if (hasMainInstructionText()) {
            Component mainIcon = null;
            if (hasMainInstructionIcon()) {
                mainIcon = buildMainIcon();
                int iconRowHeight = getMainIconRowHeight();
                builder.add(mainIcon).xywh(2, 2, 1, iconRowHeight, "right, top");
            }
            // Ensure baseline alignment of the bold main instruction text
            // and the normal default text by a tweaking the insets of
            // the label-component; that is a bold label with same font size
            // has a different baseline than the normal label. Caution,
            // this applies only to the BasicLookAndFeel; future L&Fs might
            // have another appearance.
            mainInstructionComponent = buildMainInstruction();
            FontMetrics fontMetrics = mainInstructionComponent.getFontMetrics(mainInstructionComponent.getFont());
            int descent = fontMetrics.getDescent();
            // Pulls the bold instruction up so its baseline lines up with the normal content text.
            // For example, a descent of 4 gives (4 - 1) * -2 = -6, a top inset of -6 pixels.
            int yOffset = (descent-1) * -2; // Empirical value for the Basic L&F
            // If the main message has multiple rows and the icon is very tall,
            // we'd like to center the main instruction. To do so, we provide no
            // vertical offset.
            if (mainIcon != null) {
                int mainIconHeight = mainIcon.getPreferredSize().height;
                int mainInstructionHeight = mainInstructionComponent.getPreferredSize().height;
                // With an icon taller than the instruction, the text stays centered in its cell
                // (CENTER alignment) with no shift.
                if (mainIconHeight > mainInstructionHeight) {
                    yOffset = 0;
                }
            }
            Insets mainOffset = new Insets(yOffset, 0, 0, 0);
            CellConstraints mainConstraints = new CellConstraints(3, 2, 1, 1, CellConstraints.DEFAULT, CellConstraints.CENTER, mainOffset);
            builder.add(mainInstructionComponent).at(mainConstraints);
        }

        // Added after the icon and the instruction, so it gets a higher child index. Swing paints
        // a higher index first, so this background area ends up beneath the components in rows
        // 1-3.
        builder.add(visualConfiguration.getHeaderArea()).xywh(1, 1, 4, 3, "fill, fill");

        int contentXStart = getContentXStart();
        // The content end column is treated as exclusive here. For example, start 3 and end 4 give
        // a span of 1 column.
        int contentWidth = getContentXEnd() - contentXStart;
        JComponent content = getContent();
        if (content != null) {
            builder.add(content).xyw(contentXStart, 5, contentWidth);
            // Only a JLabel can label the content. That is the case when
            // getMainInstructionLabelsContent is true; otherwise the instruction is static text.
            if (mainInstructionComponent instanceof JLabel) {
                ((JLabel) mainInstructionComponent).setLabelFor(content);
            }
        }

        if (hasExpandedText()) {
            expandedTextComponent = buildExpandedTextComponent();
            builder.add(expandedTextComponent).xyw(contentXStart, 6, contentWidth);
        }

        // Added after content and expanded text, so it is painted beneath them.
        builder.add(visualConfiguration.getContentArea()).xywh(1, 4, 4, 4);

        // Row 7 stays in the row spec as "p" and collapses to zero height when nothing is added.
        if (taskPane.isProgressVisible()) {
            builder.add(buildProgressComponent()).xyw(2, 7, 2);
        }

        builder.add(taskPane.getRadioButtonPanel()).xy(3, 8);

        builder.add(taskPane.getCommandLinkPanel()).xy(3, 9);

        if (visualConfiguration.isCommandContentVisible()) {
            JComponent commandContent = buildCommandContent();
            builder.add(commandContent).xyw(2, 11, 2, CellConstraints.FILL, CellConstraints.CENTER);
            // Added after the command content, so it is painted beneath it.
            builder.add(visualConfiguration.getCommandArea()).xyw(1, 11, 4);
        }

        abstractStyledPane.add(builder.build(), CC.xy(1, 1));
    }

    @Override
    protected void uninstallComponents() {
        super.uninstallComponents();
        mainInstructionComponent = null;
        defaultContent = null;
        contentTextComponent = null;
        expandedTextComponent = null;
        progressBar = null;
    }

    // Internal Building *****************************************************

    /**
     * Returns the row height for the main icon grid cell.
     *
     * @return {@code 1} for alignment with the main instruction,
     *         {@code 3} for alignment with main instruction and main content
     *         text area
     */
    protected final int getMainIconRowHeight() {
        // A null alignment makes the switch throw a NullPointerException. Any value other than the
        // two handled cases throws IllegalStateException.
        TaskPaneVisualConfiguration.MainInstructionIconVerticalAlignment alignment = taskPane.getVisualConfiguration().getMainInstructionIconVerticalAlignment();
        switch (alignment) {
            case MAIN_INSTRUCTION:
                return 1;
            case MAIN_INSTRUCTION_AND_CONTENT:
                return 3;
            default:
                throw new IllegalStateException("Unknown main icon alignment: " + alignment);
        }
    }

    @Override
    protected PropertyChangeListener createPropertyChangeListener() {
        return new TaskPanePropertyChangeHandler();
    }

    /**
     * Builds and answers this task pane's command content.
     *
     * @return the command content for this task pane
     */
    @Override
    protected JComponent buildCommandContent() {
        FormBuilder builder = new FormBuilder().columns("pref, pref:grow").rows("p, p");
        // The extra padding is used only when the expansion control and the check box are stacked
        // in rows 1 and 2.
        if (hasExpansionControl() && hasVerificationCheckBox()) {
            builder.padding(Paddings.createPadding(Sizes.DLU5, Sizes.ZERO, Sizes.DLU3, Sizes.ZERO));
        }
        ButtonBarBuilder buttonBarBuilder = new ButtonBarBuilder();
        if (hasExpansionControl()) {
            builder.add(getExpansionControl()).xy(1, 1);
            // This gap separates the left-hand control from the command bar. Without a left-hand
            // control the bar starts with no gap.
            buttonBarBuilder.addGap(Sizes.DLU14);
            if (hasVerificationCheckBox()) {
                JCheckBox checkBox = createVerificationCheckBox();
                // Zero right inset, presumably to line the stacked check box up with the expansion
                // control above it.
                checkBox.setMargin(new Insets(3, 3, 3, 0));
                builder.add(checkBox).xy(1, 2);
            }
        } else if (hasVerificationCheckBox()) {
            builder.add(createVerificationCheckBox()).xy(1, 1);
            buttonBarBuilder.addGap(Sizes.DLU14);
        }
        JComponent commandBar = abstractStyledPane.getCommandBar();
        if (commandBar != null) {
            buttonBarBuilder.addGrowing(commandBar);
        }
        return builder
                .add(buttonBarBuilder.build()).xy(2, 1)
                .build();
    }

    /**
     * Returns the default content or the content assigned to {@link TaskPane}.
     * Might return {@code null}.
     *
     * @return the content component that spans the whole content area,
     *     or {@code null} if no content shall be shown
     *
     * @see #buildDefaultContent()
     */
    protected JComponent getContent() {
        // The pane's own content takes precedence. Otherwise the default content is built anew on
        // every call, and it may be null.
        if (taskPane.getContent() != null) {
            return taskPane.getContent();
        }
        defaultContent = buildDefaultContent();
        return defaultContent;
    }

    /**
     * Creates and answers a JLabel expected to display the main icon.
     * Uses the derived main icon from the task pane.
     *
     * @return the main icon label
     */
    protected JComponent buildMainIcon() {
        // The gap becomes the right border in dlu. For example, a gap of 7 gives "0, 0, 0, 7dlu".
        String borderString = String.format("0, 0, 0, %sdlu",
                taskPane.getVisualConfiguration().getGapMainInstructionIconText());
        JLabel label = new JLabel(taskPane.getMainInstructionIcon());
        label.setName("mainIcon");
        label.setBorder(Paddings.createPadding(borderString));
        return label;
    }

    /**
     * Creates and answers a component expected to display the main instruction:
     * a label if the main instruction labels the content, static text otherwise.
     * Uses the derived main instruction from the task pane.
     * The main instruction cannot contain hyperlinks.
     *
     * @return a component for the main instruction
     */
    protected JComponent buildMainInstruction() {
        JGComponentFactory factory = JGComponentFactory.getCurrent();
        JComponent c = taskPane.getMainInstructionLabelsContent()
                ? factory.createLabel(taskPane.getMainInstructionText())
                : factory.createStaticText(taskPane.getMainInstructionText());
        c.setFont(taskPane.getVisualConfiguration().getHeaderFont());
        c.setForeground(taskPane.getVisualConfiguration().getHeaderForeground());
        c.setName("mainInstruction");
        return c;
    }

    /**
     * Builds and answers the default content or {@code null} if no
     * content text is provided.
     *
     * @return the default content or {@code null} if no content text
     *     is provided
     *
     * @see #buildContentTextComponent()
     */
    protected JComponent buildDefaultContent() {
        contentTextComponent = buildContentTextComponent();
        return contentTextComponent;
    }

    /**
     * Create and answers the component for the default content.
     * On subclasses that overwrite {@link #getContent()}
     * this might be {@code null}, for example.
     * In such cases the method can also be overwritten and return something
     * sensible or {@code null}.
     *
     * @return the content component for the default content
     */
    protected JTextComponent buildContentTextComponent() {
        if (!hasContentText()) {
            return null;
        }
        return createStaticText(taskPane.getContentText());
    }

    protected JTextComponent buildExpandedTextComponent() {
        if (!hasExpandedText()) {
            return null;
        }
        expandedTextComponent = createStaticText(taskPane.getExpandedText());
        // Only the initial visibility is set here. Later toggles go through updateExpansionState.
        expandedTextComponent.setVisible(taskPane.isExpanded());
        expandedTextComponent.setName("expandedText");
        return expandedTextComponent;
    }

    protected JProgressBar getProgressBar() {
        // Created lazily and reused across property changes. uninstallComponents clears it, so a
        // reinstall creates a fresh bar.
        if (progressBar == null) {
            progressBar = new JProgressBar();
            progressBar.setIndeterminate(taskPane.isProgressIndeterminate());
            progressBar.setValue(taskPane.getProgressValue());
            progressBar.setName("progressBar");
        }
        return progressBar;
    }

    protected JComponent buildProgressComponent() {
        return new FormBuilder()
                .columns("fill:pref:grow")
                .rows("6dlu, pref, 6dlu")
                .add(getProgressBar()).xy(1, 2)
                .build();
    }

    private JToggleButton getExpansionControl() {
        if (expansionControl == null) {
            expansionControl = createExpansionControl();
        }
        // Runs on every call, so a reused control always reflects the pane's current expansion
        // state and texts.
        updateExpansionState();
        return expansionControl;
    }

    protected JToggleButton createExpansionControl() {
        Icon deselectedIcon = UIManager.getIcon("CollapsedControl.icon");
        Icon rolloverIcon = UIManager.getIcon("CollapsedControl.rolloverIcon");
        Icon selectedIcon = UIManager.getIcon("ExpandedControl.icon");
        Icon rolloverSelectedIcon = UIManager.getIcon("ExpandedControl.rolloverIcon");

        JCheckBox checkBox = new JCheckBox("more/less", deselectedIcon);
        checkBox.setName("expansion");
        checkBox.setSelectedIcon(selectedIcon);
        checkBox.setRolloverIcon(rolloverIcon);
        checkBox.setRolloverSelectedIcon(rolloverSelectedIcon);
        checkBox.setContentAreaFilled(false);
        checkBox.setRolloverEnabled(true);
        FocusTraversalUtils.markAsPoorDefaultFocusOwner(checkBox);
        if (SystemUtils.IS_OS_MAC) {
            checkBox.putClientProperty("JComponent.sizeVariant", "regular");
            checkBox.putClientProperty("JButton.buttonType", "normal");
        }
        // The action only toggles the pane's property. The resulting "expanded" change then
        // updates the control and the expanded text.
        checkBox.addActionListener(this::onExpansionPerformed);
        return checkBox;
    }

    protected void updateExpansionState() {
        boolean expanded = taskPane.isExpanded();
        if (expansionControl != null) {
            expansionControl.setSelected(expanded);
            String markedText = expanded
                    ? taskPane.getExpandedControlText()
                    : taskPane.getCollapsedControlText();
            // The text depends on the state, so the label and its mnemonic are reconfigured on
            // every toggle.
            MnemonicUtils.configure(expansionControl, markedText);
            expansionControl.setPressedIcon(expanded
                    ? UIManager.getIcon("ExpandedControl.pressedIcon")
                    : UIManager.getIcon("CollapsedControl.pressedIcon"));
        }
        if (expandedTextComponent != null) {
            expandedTextComponent.setVisible(expanded);
        }
    }

    protected JCheckBox createVerificationCheckBox() {
        JGComponentFactory factory = JGComponentFactory.getCurrent();
        JCheckBox box = factory.createCheckBox(taskPane.getVerificationText());
        box.setName("verification");
        FocusTraversalUtils.markAsPoorDefaultFocusOwner(box);
        box.setSelected(taskPane.isVerificationSelected());
        // Writes the selection back to the pane. Because "verificationSelected" requires no UI
        // handling, this does not trigger a rebuild.
        box.getModel().addChangeListener(this::onVerificationSelectionChanged);
        return box;
    }

    protected JTextComponent createStaticText(String text) {
        return JGComponentFactory.getCurrent().createStaticText(text, taskPane.getHyperlinkListener());
    }

    @Override
    protected String getVerticalLayoutSpec() {
        TaskPaneVisualConfiguration visualConfiguration = taskPane.getVisualConfiguration();
        // With content or expanded text present, the content row is sized to its preferred height
        // and the bottom margin grows. Otherwise the content row fills and grows. For example,
        // margins 7, 7, 4 and 7 with a minimum of 20 and default text give "7dlu, p, 7dlu, 4dlu,
        // p, p, p, p, p, 7dlu:grow, f:[20dlu,p]". That is 11 rows, and the command area sits in
        // row 11.
        boolean hasDefaultText = hasContentText() || hasExpandedText();
        return String.format(
                "%1$sdlu, p, "             // header top margin, header area
                        + "%2$sdlu, "
                        + "%3$sdlu, %4$s, " // content area: top margin, grow areas
                        + "p, "             // expanded text area
                        + "p, "             // progress area
                        + "p, "             // radio button area
                        + "p, "             // command link area
                        + "%5$sdlu%6$s, "   // content area: bottom margin, grows(default text only)
                        + "f:[%7$sdlu,p]",  // command area, minimum height
                visualConfiguration.getMarginHeaderTop(),
                visualConfiguration.getMarginHeaderBottom(),
                visualConfiguration.getMarginContentTop(),
                hasDefaultText ? "p" : "f:p:g",
                visualConfiguration.getMarginContentBottom(),
                hasDefaultText ? ":grow" : "",
                visualConfiguration.isCommandContentVisible() ? visualConfiguration.getMinHeightCommandArea() : 0);
    }

    // Helper Code ************************************************************

    protected final boolean hasMainInstructionIcon() {
        return taskPane.getMainInstructionIcon() != null;
    }

    protected final boolean hasMainInstructionText() {
        return Strings.isNotBlank(taskPane.getMainInstructionText());
    }

    protected final boolean hasContentText() {
        return Strings.isNotBlank(taskPane.getContentText());
    }

    protected final boolean hasExpansionControl() {
        return Strings.isNotBlank(taskPane.getExpandedControlText()) &&
                Strings.isNotBlank(taskPane.getCollapsedControlText());
    }

    protected final boolean hasExpandedText() {
        return Strings.isNotBlank(taskPane.getExpandedText());
    }

    protected final boolean hasVerificationCheckBox() {
        return Strings.isNotBlank(taskPane.getVerificationText());
    }

    @Override
    protected boolean propertyRequiresNoUIHandling(String name) {
        // Changes to these need no rebuild. progressValue is pushed into the existing bar, and
        // verificationSelected originates from the check box itself.
        return super.propertyRequiresNoUIHandling(name)
                || "progressValue".equals(name)
                || "radioValue".equals(name)
                || "verificationSelected".equals(name);
    }

    @Override
    protected boolean propertyRequiresRevalidation(String name) {
        return super.propertyRequiresRevalidation(name)
                || "gapMainInstructionIconText".equals(name);
    }

    // Event Handling *********************************************************

    private void onExpansionPerformed(ActionEvent e) {
        // Toggles the pane rather than copying the control's selection. The control's selection is
        // then reset from the pane.
        taskPane.setExpanded(!taskPane.isExpanded());
    }

    private void onVerificationSelectionChanged(ChangeEvent e) {
        // The listener is registered on the button model, so the source is always that model.
        ButtonModel model = (ButtonModel) e.getSource();
        taskPane.setVerificationSelected(model.isSelected());
    }

    /**
     * Listens to changes of the hosting taskPane's properties.
     */
    protected class TaskPanePropertyChangeHandler extends BasicPropertyChangeHandler {

        protected TaskPanePropertyChangeHandler() {
            super();
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            switch (evt.getPropertyName()) {
                case "expanded":
                    updateExpansionState();
                    break;
                case "progressVisible":
                    // Showing or hiding the progress bar changes which components the grid
                    // contains, so everything is rebuilt.
                    reinstall();
                    break;
                case "progressValue":
                    // getProgressBar creates the bar if none exists, even when progress is not
                    // visible.
                    getProgressBar().setValue(taskPane.getProgressValue());
                    break;
                case "progressIndeterminate":
                    getProgressBar().setIndeterminate(taskPane.isProgressIndeterminate());
                    break;
                default:
                    super.propertyChange(evt);
                    break;
            }
        }
    }
}
