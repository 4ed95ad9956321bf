/*
 * Stand-in for the binding library's bean adapter: it follows the bean held
 * by a bean channel and hands every property change of the current bean to
 * its bean property change listeners, moving its listener to the new bean
 * whenever the channel's value changes.
 */
package com.jgoodies.binding.beans;

import com.jgoodies.core.value.ValueModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BeanAdapter<T> {

    private final ValueModel beanChannel;

    private final boolean observeChanges;

    private final PropertyChangeSupport beanChangeSupport = new PropertyChangeSupport(this);

    private final PropertyChangeListener beanChangeHandler = beanChangeSupport::firePropertyChange;

    private Object observedBean;


    public BeanAdapter(ValueModel beanChannel, boolean observeChanges) {
        this.beanChannel = beanChannel;
        this.observeChanges = observeChanges;
        beanChannel.addValueChangeListener(evt -> observe(evt.getNewValue()));
        observe(beanChannel.getValue());
    }


    @SuppressWarnings("unchecked")
    public T getBean() {
        return (T) beanChannel.getValue();
    }


    public void addBeanPropertyChangeListener(PropertyChangeListener listener) {
        beanChangeSupport.addPropertyChangeListener(listener);
    }


    // Helper Code ************************************************************

    private void observe(Object newBean) {
        if (!observeChanges) {
            return;
        }
        if (observedBean != null) {
            call(observedBean, "removePropertyChangeListener");
        }
        observedBean = newBean;
        if (newBean != null) {
            call(newBean, "addPropertyChangeListener");
        }
    }


    private void call(Object bean, String methodName) {
        try {
            Method method = bean.getClass().getMethod(methodName, PropertyChangeListener.class);
            method.setAccessible(true);
            method.invoke(bean, beanChangeHandler);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalArgumentException("The bean can't be observed.", e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

}
