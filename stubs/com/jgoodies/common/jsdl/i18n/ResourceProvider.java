/*
 * Stand-in for the dialog library's marker of resource holder classes: names
 * the key prefix and the class whose resource map fills the holder's fields.
 */
package com.jgoodies.common.jsdl.i18n;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose fields are filled from resources by {@link Resources#get(Class)}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ResourceProvider {

    /**
     * The prefix of the resource keys; empty for none.
     */
    String keyPrefix() default "";

    /**
     * The class whose resource map is used; {@code void.class} for the annotated class itself.
     */
    Class<?> resourceClass() default void.class;

}
