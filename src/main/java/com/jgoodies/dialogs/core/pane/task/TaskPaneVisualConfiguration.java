package com.jgoodies.dialogs.core.pane.task;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.dialogs.core.pane.AbstractStyledPaneVisualConfiguration;

import javax.swing.UIManager;

/**
 * Holds the visual configuration of a {@code TaskPane}.
 */
public final class TaskPaneVisualConfiguration extends AbstractStyledPaneVisualConfiguration {

    /**
     * Identifies the changed gapMainInstructionIconText property.
     */
    public final static String PROPERTY_GAP_MAIN_INSTRUCTION_ICON_TEXT = "gapMainInstructionIconText";

    /**
     * Identifies the changed mainInstructionIconVerticalAlignment property.
     */
    public final static String PROPERTY_MAIN_INSTRUCTION_ICON_VERTICAL_ALIGNMENT = "mainInstructionIconVerticalAlignment";



    /**
     * Defines all possible vertical alignments for the main instruction icon.
     */
    public enum MainInstructionIconVerticalAlignment {
        MAIN_INSTRUCTION,
        MAIN_INSTRUCTION_AND_CONTENT
    }



    /**
     * The gap in DLUs between the main instruction icon and the main instruction text.
     */
    private int gapMainInstructionIconText;

    /**
     * New configurations start with the icon aligned to the main instruction only.
     */
    private MainInstructionIconVerticalAlignment mainInstructionIconVerticalAlignment = MainInstructionIconVerticalAlignment.MAIN_INSTRUCTION;



    /**
     * Constructs a visual configuration for the given task pane.
     */
    TaskPaneVisualConfiguration(TaskPane pane) {
        // The pane is checked for null before the superclass receives it.
        super(Preconditions.checkNotNull(pane, "The %s must not be null.", "pane"));
    }

    /**
     * Overridden only to expose the superclass setter here; its behaviour is unchanged.
     */
    @Override
    public void setCommandContentVisible(boolean newValue) {
        super.setCommandContentVisible(newValue);
    }


    // Gap between main instruction icon and text

    /**
     * Returns the gap in DLUs between the main instruction icon and the main instruction text.
     *
     * @return the gap in DLUs between the main instruction icon and the main instruction text.
     */
    public int getGapMainInstructionIconText() {
        return gapMainInstructionIconText;
    }

    /**
     * Sets a new gap in DLUs between the main instruction icon and the main instruction text.
     *
     * @param dlu the gap in DLUs
     */
    public void setGapMainInstructionIconText(int dlu) {
        // The old value is read before the field is overwritten so the change event can carry the
        // old and new pair; listeners get no event when both values are equal.
        int gapMainInstructionIconText = getGapMainInstructionIconText();
        this.gapMainInstructionIconText = dlu;
        firePropertyChange(
                PROPERTY_GAP_MAIN_INSTRUCTION_ICON_TEXT,
                gapMainInstructionIconText,
                dlu);
    }


    // Vertical alignment of the main instruction icon

    /**
     * Returns the vertical alignment of the main instruction icon.
     *
     * @return the vertical alignment of the main instruction icon.
     */
    public MainInstructionIconVerticalAlignment getMainInstructionIconVerticalAlignment() {
        return mainInstructionIconVerticalAlignment;
    }

    /**
     * Defines the new vertical alignment of the main instruction icon.
     *
     * @param newValue the new vertical alignment of the main instruction icon
     */
    public void setMainInstructionIconVerticalAlignment(
            MainInstructionIconVerticalAlignment newValue) {
        // Null is rejected, so the getter always returns one of the two enum values.
        Preconditions.checkNotNull(newValue, "The %s must not be null.",
                "main instruction icon vertical alignment");
        MainInstructionIconVerticalAlignment mainInstructionIconVerticalAlignment = getMainInstructionIconVerticalAlignment();

        this.mainInstructionIconVerticalAlignment = newValue;

        firePropertyChange(
                PROPERTY_MAIN_INSTRUCTION_ICON_VERTICAL_ALIGNMENT,
                mainInstructionIconVerticalAlignment,
                newValue);
    }


    /**
     * The superclass layout is read first; this step then adds the icon-to-text gap.
     */
    @Override
    protected void configureLayout(String prefix) {
        // The gap is read from the UIManager key formed by the prefix plus
        // "gap.mainInstruction.iconText"; UIManager.getInt yields 0 when no integer is registered
        // under that key.
        super.configureLayout(prefix);

        // Main instruction gap between icon and text bounds
        setGapMainInstructionIconText(UIManager.getInt(prefix + "gap.mainInstruction.iconText"));
    }

}
