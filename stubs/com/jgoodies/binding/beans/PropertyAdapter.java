/*
 * Stand-in for the binding library's property adapter: a value model that
 * reads and writes one property of a bean through its getter and setter,
 * found by reflection, and, if asked to, listens to the bean for changes of
 * that property and reports them as value changes.
 * Where the bean has no getter or setter for the name (a blank name has
 * none), the first value set picks the bean's only property with getter and
 * setter whose type takes that value. Where there is no such single property,
 * the adapter keeps the value itself: it stores what is set and what the bean
 * reports under that name, and fires the change.
 */
package com.jgoodies.binding.beans;

import com.jgoodies.core.value.AbstractValueModel;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PropertyAdapter extends AbstractValueModel {

    private final Object bean;

    private final String propertyName;

    private final boolean observeChanges;

    private Method getter;

    private Method setter;

    /** The value used where the bean has no getter for the property. */
    private Object storedValue;


    public PropertyAdapter(Object bean, String propertyName) {
        this(bean, propertyName, false);
    }


    public PropertyAdapter(Object bean, String propertyName, boolean observeChanges) {
        this.bean = bean;
        this.propertyName = propertyName;
        this.observeChanges = observeChanges;
        lookupAccessors();
        if (observeChanges) {
            observeBean();
        }
    }


    // ValueModel Implementation **********************************************

    @Override
    public Object getValue() {
        return getter == null ? storedValue : invoke(getter);
    }


    @Override
    public void setValue(Object newValue) {
        // Where the bean has no getter or setter under the name, this stub picks a property by the
        // value's type or keeps the value itself. The binding library instead throws a
        // PropertyNotFoundException for a property the bean lacks.
        if (getter == null && setter == null && newValue != null) {
            lookupAccessorsByType(newValue.getClass());
        }
        Object oldValue = getValue();
        if (setter == null) {
            storedValue = newValue;
            fireValueChange(oldValue, newValue);
            return;
        }
        invoke(setter, newValue);
        if (!observeChanges) {
            fireValueChange(oldValue, getValue());
        }
    }


    // Helper Code ************************************************************

    private void lookupAccessors() {
        try {
            BeanInfo info = Introspector.getBeanInfo(bean.getClass());
            for (PropertyDescriptor descriptor : info.getPropertyDescriptors()) {
                if (descriptor.getName().equals(propertyName)) {
                    getter = accessible(descriptor.getReadMethod());
                    setter = accessible(descriptor.getWriteMethod());
                }
            }
        } catch (IntrospectionException e) {
            // No accessors: the adapter keeps the value itself.
        }
    }


    /**
     * Takes the accessors of the bean's only read-write property whose type
     * takes values of the given class; leaves them unset if there is none
     * or more than one.
     */
    private void lookupAccessorsByType(Class<?> valueClass) {
        PropertyDescriptor found = null;
        try {
            for (PropertyDescriptor descriptor
                    : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                Class<?> type = descriptor.getPropertyType();
                if (descriptor.getReadMethod() == null || descriptor.getWriteMethod() == null
                        || type == null
                        || !MethodType.methodType(type).wrap().returnType().isAssignableFrom(valueClass)) {
                    continue;
                }
                if (found != null) {
                    return;
                }
                found = descriptor;
            }
        } catch (IntrospectionException e) {
            return;
        }
        if (found != null) {
            getter = accessible(found.getReadMethod());
            setter = accessible(found.getWriteMethod());
        }
    }


    private static Method accessible(Method method) {
        if (method != null) {
            method.setAccessible(true);
        }
        return method;
    }


    private void observeBean() {
        PropertyChangeListener handler = new BeanChangeHandler();
        try {
            Method add = bean.getClass().getMethod(
                    "addPropertyChangeListener", String.class, PropertyChangeListener.class);
            add.setAccessible(true);
            add.invoke(bean, propertyName, handler);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalArgumentException("The bean can't be observed.", e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }


    private Object invoke(Method method, Object... args) {
        try {
            return method.invoke(bean, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }


    /**
     * Reports the bean's changes of the observed property as value changes.
     */
    private final class BeanChangeHandler implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (getter == null) {
                storedValue = evt.getNewValue();
            }
            fireValueChange(evt.getOldValue(), evt.getNewValue());
        }
    }

}
