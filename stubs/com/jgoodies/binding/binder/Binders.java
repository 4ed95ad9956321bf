/*
 * Stand-in for the binding library's entry point of the fluent binder:
 * hands out a binder for a bean.
 */
package com.jgoodies.binding.binder;

public final class Binders {

    private Binders() {
        // Static members only.
    }


    public static BeanBinder binderFor(Object bean) {
        return new BeanBinder(bean);
    }

}
