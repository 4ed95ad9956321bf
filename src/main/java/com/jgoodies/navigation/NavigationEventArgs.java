package com.jgoodies.navigation;

/**
 * Describes a navigation to a page: the parameter that the page
 * shall be shown for.
 *
 * @see Page#onNavigatedTo(NavigationEventArgs)
 */
public final class NavigationEventArgs {

    /**
     * May be null; the constructor takes any value without checks.
     */
    private final Object parameter;


    public NavigationEventArgs(Object parameter) {
        this.parameter = parameter;
    }


    /**
     * @return the navigation parameter, may be {@code null}
     */
    public Object getParameter() {
        return parameter;
    }

}
