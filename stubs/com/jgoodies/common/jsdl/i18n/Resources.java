/*
 * Stand-in for the dialog library's resource injection: creates an instance of
 * a resource holder class and fills its String, Icon, Color and LocalDate
 * fields from a resource map.
 */
package com.jgoodies.common.jsdl.i18n;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.LocalDate;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;

/**
 * Fills resource holders annotated with {@link ResourceProvider}.
 * The key of a field is the prefix, a dot and the field name with '_' replaced by '.'.
 */
public final class Resources {

    private Resources() {
        // Only static access.
    }

    public static <T> T get(Class<T> type) {
        ResourceProvider provider = type.getAnnotation(ResourceProvider.class);
        String prefix = provider == null ? "" : provider.keyPrefix();
        Class<?> resourceClass = provider == null || provider.resourceClass() == void.class
            ? type
            : provider.resourceClass();
        ResourceMap resources = Application.getResourceMap(resourceClass);
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T instance = constructor.newInstance();
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                String name = field.getName().replace('_', '.');
                String key = prefix.isEmpty() ? name : prefix + "." + name;
                Object value;
                Class<?> fieldType = field.getType();
                if (fieldType == LocalDate.class) {
                    String text = resources.getString(key);
                    value = text == null ? null : LocalDate.parse(text.trim());
                } else {
                    value = resources.getObject(key, fieldType);
                }
                field.setAccessible(true);
                field.set(instance, value);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't fill the resources of " + type.getName(), e);
        }
    }

}
