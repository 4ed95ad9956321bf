package com.jgoodies.app;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.binding.value.ValueCheckBox;
import com.jgoodies.core.value.ValueHolder;
import com.jgoodies.core.value.ValueModel;

import java.awt.Frame;

/**
 * Dialog with value model support for a boolean value.
 */
public abstract class ValueDialog extends RegistrationDialog {

    /**
     * Holds the dialog's boolean state: set to true on cancel
     * and to false on confirm.
     */
    private ValueModel valueModel;


    /**
     * Creates a modal ValueDialog with the application's title.
     *
     * @param frame   the owner's Frame
     */
    public ValueDialog(Frame frame) {
        this(
            frame,
            AppContext.getApp().getTitle()
        );
    }


    /**
     * Creates a modal ValueDialog.
     *
     * @param frame   the owner's Frame
     * @param title   the dialog's title
     */
    public ValueDialog(Frame frame, String title) {
        this(frame, title, true);
    }


    /**
     * Creates a ValueDialog.
     *
     * @param frame   the owner's Frame
     * @param title   the dialog's title
     * @param modal   whether the dialog is modal or not
     */
    public ValueDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        valueModel = new ValueHolder();
        configureWindow();
    }


    // Behavior **************************************************************

    public void onCancel() {
        setTrue();
    }


    public void onConfirm() {
        setFalse();
    }


    public final ValueModel getValueModel() {
        return valueModel;
    }


    /**
     * Sets the value model to true and ensures firing a property change for
     * the false-true transition.
     */
    protected final void setTrue() {
        if (Boolean.TRUE.equals(getValueModel().getValue())) {
            getValueModel().setValue((Object) null);
        }
        getValueModel().setValue(Boolean.TRUE);
    }


    /**
     * Sets the value mode to false and ensures firing a property change for
     * the true-false transition.
     */
    protected final void setFalse() {
        if (Boolean.FALSE.equals(getValueModel().getValue()))
        {
            getValueModel().setValue((Object) null);
        }
        getValueModel().setValue(Boolean.FALSE);
    }


    // Building *************************************************************

    /**
     * Creates a check box for the given value model and this dialog's
     * value model.
     *
     * @param valueModel   the value model for the check box
     */
    public final ValueCheckBox createCheckBox(ValueModel valueModel) {
        return new ValueCheckBox(valueModel, getValueModel());
    }


}
