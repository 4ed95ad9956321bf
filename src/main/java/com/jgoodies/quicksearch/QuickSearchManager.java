/*
 * Runs a search whenever the search text changes, in a SwingWorker on a background thread, and
 * gathers the results the processor publishes into a list that listeners are told about.
 * setSearchText fires a property change, cancels any running worker and starts a new one. The new
 * worker's constructor clears the list and fires a started event before it executes. The
 * processor's search hands results to a Publisher, which forwards them to the worker; process then
 * appends them on the event dispatch thread and fires a result-changed event. When the worker
 * ends, done fires succeeded if search returned true, and cancelled in every other case.
 */
package com.jgoodies.quicksearch;

import com.jgoodies.common.bean.Bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.SwingWorker;

/**
 * <p>
 * This is the manager interconnecting the various parts involved in performing and displaying a search process.
 * </p>
 */
public final class QuickSearchManager extends Bean {

    // Constants ************************************************************

    public static final String PROPERTY_SEARCH_TEXT = "searchText";


    // Instance Fields ******************************************************

    private final QuickSearchProcessor searchProcessor;
    /**
     * Holds whatever was last passed to setSearchText, which does not check for null.
     */
    private String searchText;
    /**
     * Iteration in fireSearchProcessEvent works on a snapshot, so a listener may add or remove
     * listeners during delivery without a ConcurrentModificationException.
     */
    private final List<QuickSearchProcessListener> listeners;
    private Action openDetailsAction;
    private Action openPreferencesAction;
    /**
     * Each new worker's constructor clears this list, and its process method appends to it.
     */
    private final List<Activatable> activatables;

    private QuickSearchProcessorWorker worker;
    /**
     * Null until the first search starts; only started, cancelled and succeeded are stored here,
     * never RESULT_CHANGED.
     */
    private QuickSearchProcessEvent.State state;


    // Instance Creation ****************************************************

    public QuickSearchManager(QuickSearchProcessor searchProcessor) {
        this.searchProcessor = searchProcessor;
        this.searchText = "";
        this.listeners = new CopyOnWriteArrayList<>();
        this.activatables = new ArrayList<>();
    }


    // Public API ***********************************************************

    public QuickSearchProcessor getProcessor() {
        return searchProcessor;
    }


    public Action getOpenDetailsAction() {
        return openDetailsAction;
    }


    public void setOpenDetailsAction(Action action) {
        this.openDetailsAction = action;
    }


    public Action getOpenPreferencesAction() {
        return openPreferencesAction;
    }


    public void setOpenPreferencesAction(Action action) {
        this.openPreferencesAction = action;
    }


    public String getSearchText() {
        return searchText;
    }


    public void setSearchText(String text) {
        String oldText = getSearchText();
        this.searchText = text;
        firePropertyChange(PROPERTY_SEARCH_TEXT, oldText, text);
        // A new search starts on every call, even when the text is unchanged, because onTextChange
        // runs whether or not a property change was fired.
        onTextChange(text);
    }


    public List<Activatable> getActivatables() {
        // Returns a read-only view, so callers later see the additions and clears of following
        // searches.
        return activatables == null ? null : Collections.unmodifiableList(activatables);
    }


    public void addQuickSearchProcessListener(QuickSearchProcessListener listener) {
        // Null listeners are dropped here, so fireSearchProcessEvent never calls a null listener.
        if (listener != null) {
            listeners.add(listener);
        }
    }


    public void removeQuickSearchProcessListener(QuickSearchProcessListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }


    public QuickSearchProcessEvent.State getState() {
        return state;
    }


    private void fireSearchProcessStarted() {
        // The state is set before notifying, so a listener that calls getState sees the new state.
        this.state = QuickSearchProcessEvent.State.PROCESS_STARTED;
        fireSearchProcessEvent(new QuickSearchProcessEvent(this, QuickSearchProcessEvent.State.PROCESS_STARTED));
    }


    private void fireSearchProcessCanceled() {
        this.state = QuickSearchProcessEvent.State.PROCESS_CANCELLED;
        fireSearchProcessEvent(new QuickSearchProcessEvent(this, QuickSearchProcessEvent.State.PROCESS_CANCELLED));
    }


    private void fireSearchResultChanged() {
        // Does not update state, so getState stays PROCESS_STARTED while partial results arrive.
        this.fireSearchProcessEvent(new QuickSearchProcessEvent(this, QuickSearchProcessEvent.State.RESULT_CHANGED));
    }


    private void fireSearchProcessSucceeded() {
        this.state = QuickSearchProcessEvent.State.PROCESS_SUCCEEDED;
        this.fireSearchProcessEvent(new QuickSearchProcessEvent(this, QuickSearchProcessEvent.State.PROCESS_SUCCEEDED));
    }


    private void fireSearchProcessEvent(QuickSearchProcessEvent event) {
        // Listeners run in registration order on the calling thread; an exception from one stops
        // delivery to the rest.
        for (QuickSearchProcessListener listener : listeners) {
            listener.searchProcessed(event);
        }
    }


    // Implementation *******************************************************

    private void onTextChange(String content) {
        if (worker != null) {
            // Cancelling marks the old worker cancelled, so its queued chunks are dropped and its
            // done reports cancellation rather than success.
            worker.cancel(true);
            worker = null;
        }
        // The worker clears the results and fires started in its constructor, before execute, so
        // listeners find an empty list when started arrives.
        worker = new QuickSearchProcessorWorker(this, content);
        worker.execute();
    }


    private void addActivatables(List<Activatable> moreActivatables) {
        // SwingWorker may merge several publish calls into one chunk list, so one result-changed
        // event can cover many results.
        activatables.addAll(moreActivatables);
        fireSearchResultChanged();
    }


    private void clearActivatables() {
        // No event is fired here; the started event that follows tells listeners the list was
        // reset.
        activatables.clear();
    }


    // Helper Class *********************************************************

    static final class QuickSearchProcessorWorker extends SwingWorker<Boolean, Activatable> implements QuickSearchState {

        private final QuickSearchManager manager;
        private final String content;
        /**
         * Wraps this worker, so the processor sees only QuickSearchPublisher and not the
         * SwingWorker.
         */
        private final QuickSearchPublisher publisher;


        QuickSearchProcessorWorker(QuickSearchManager manager, String content) {
            this.manager = manager;
            this.content = content;
            this.publisher = new Publisher(this);

            manager.clearActivatables();
            manager.fireSearchProcessStarted();
        }


        @Override
        protected Boolean doInBackground() throws Exception {
            // Passes this worker as the QuickSearchState, so the processor polls SwingWorker's own
            // cancelled flag.
            return manager.getProcessor().search(content, publisher, this);
        }


        void publishActivatables(Activatable... chunks) {
            // Results published after cancellation are dropped here; the check in process also
            // catches chunks queued before the cancel.
            if (!isCancelled()) {
                publish(chunks);
            }
        }


        @Override
        protected void process(List<Activatable> chunks) {
            if (!isCancelled()) {
                manager.addActivatables(chunks);
            }
        }


        @Override
        protected void done() {
            if (!isCancelled()) {
                try {
                    // done runs after the background work ends, so get returns the search result
                    // at once; false falls through to the cancelled event.
                    if (get()) {
                        manager.fireSearchProcessSucceeded();
                        return;
                    }
                }
                catch (InterruptedException ignore) {
                    // Handled below
                }
                catch (ExecutionException e) {
                    // A failure is logged and then reported as cancelled by the line below, unless
                    // it is an Error.
                    failed(e.getCause());
                }
            }
            manager.fireSearchProcessCanceled();
        }


        private void failed(Throwable throwable) {
            // Errors are rethrown from done instead of being logged.
            if (throwable instanceof Error) {
                throw (Error)throwable;
            }
            Logger.getLogger(this.getClass().getName()).
                    log(
                        Level.SEVERE,
                            "Failed to search activatables in the background",
                        throwable
                    );
        }

    }


    static final class Publisher implements QuickSearchPublisher {

        private final QuickSearchProcessorWorker worker;


        Publisher(QuickSearchProcessorWorker worker) {
            this.worker = worker;
        }


        @Override
        public void publish(Activatable... chunks) {
            worker.publishActivatables(chunks);
        }


        @Override
        public void publish(List<Activatable> activatables) {
            // Converting the list to an array sends both overloads through the same cancellation
            // check.
            publish(activatables.toArray(new Activatable[activatables.size()]));
        }


    }

}
