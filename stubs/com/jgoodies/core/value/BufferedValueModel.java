/*
 * Stand-in for the value-model library's buffering model: values set on it
 * are kept back until the trigger channel turns true, which writes them to
 * the subject, or false, which drops them. Until then readers see the
 * buffered value; afterwards they see the subject's value again.
 */
package com.jgoodies.core.value;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class BufferedValueModel extends AbstractValueModel {

    private final ValueModel subject;

    private Object bufferedValue;

    private boolean buffering;


    public BufferedValueModel(ValueModel subject, ValueModel triggerChannel) {
        this.subject = subject;
        subject.addValueChangeListener(new SubjectChangeHandler());
        triggerChannel.addValueChangeListener(new TriggerChangeHandler());
    }


    @Override
    public Object getValue() {
        return buffering ? bufferedValue : subject.getValue();
    }


    @Override
    public void setValue(Object newValue) {
        Object oldValue = getValue();
        bufferedValue = newValue;
        buffering = true;
        fireValueChange(oldValue, newValue);
    }


    private void commit() {
        if (buffering) {
            buffering = false;
            subject.setValue(bufferedValue);
        }
    }


    private void flush() {
        Object oldValue = getValue();
        buffering = false;
        fireValueChange(oldValue, getValue());
    }


    private final class SubjectChangeHandler implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (!buffering) {
                fireValueChange(evt.getOldValue(), evt.getNewValue());
            }
        }
    }


    private final class TriggerChangeHandler implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (Boolean.TRUE.equals(evt.getNewValue())) {
                commit();
            } else if (Boolean.FALSE.equals(evt.getNewValue())) {
                flush();
            }
        }
    }

}
