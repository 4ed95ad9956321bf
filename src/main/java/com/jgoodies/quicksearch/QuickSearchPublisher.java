/*
 * Takes search results from a processor, as varargs or a list.
 */
package com.jgoodies.quicksearch;

import java.util.List;

public interface QuickSearchPublisher {
    void publish(Activatable... chunks);


    void publish(List<Activatable> activatables);
}
