package com.jgoodies.dialogs.core.pane.task;

import javax.swing.SwingWorker;

/**
 * An abstract version of {@code SwingWorker} with a reference to the current {@code TaskPane}.
 * <p>
 * <strong>Overview</strong>
 * <p>
 * An asynchronous task is a task that takes a long time to complete and should therefore be executed in a background thread.
 * Such tasks should be run off the
 * <em>Event Dispatch Thread</em>.
 *
 * Otherwise the GUI can become unresponsive.
 * Moreover all GUI objects should be created or modified on the <em>Event Dispatch Thread</em>.
 *
 * To create and run an asynchronous task create a {@code TaskPaneWorker} implementation.
 * The {@code TaskPane} will be set by the {@code TaskPaneBuilder} with the method {@code showDialogAndExecute(TaskPaneWorker)}.
 * <p>
 * <strong>Threading Rules</strong>
 * <p>
 * There are two threading rules:
 * <p>
 * <ul>
 * <li>Methods that build or modify dialog components (aka GUI objects) should only be called from the <em>Event Dispatch Thread</em>.
 * Otherwise the GUI may not be properly updated, or even freeze.
 *
 * For example, the {@code TaskPane.setProgressVisible(boolean)} method should only be called on the <em>Event Dispatch Thread</em>
 * otherwise the progress bar's visibility is undefined.
 * </li>
 * <li>Do not block the <em>Event Dispatch Thread</em>.
 * Otherwise the GUI will become unresponsive.
 * </li>
 * </ul>
 * <p>
 * <strong>Usage</strong>
 * <p>
 * Subclasses should override {@code doInBackground()}
 * and invoke {@code TaskPane.setProgressVisible(boolean)} only from the <em>Event Dispatch Thread</em> by
 * using {@code publish} and {@code process}, or {@code done()} (which are invoked on the <em>Event Dispatch Thread</em>).
 *
 * @param <T> The result type returned by this {@code TaskPaneWorker's} {@code get} method
 * @param <V> The type used for carrying out intermediate results by this {@code TaskPaneWorker's} {@code publish} and {@code process} methods
 * @see com.jgoodies.dialogs.core.pane.task.TaskPane#setProgressVisible(boolean)
 */
public abstract class TaskPaneWorker<T, V> extends SwingWorker<T, V> {

    /**
     * The Task Pane linked to this Task Pane Worker.
     */
    private TaskPane taskPane;

    /**
     * Returns the current value of the {@code taskPane} property of this {@code TaskPaneWorker}.
     *
     * @return the {@code TaskPane} linked with this {@code TaskPaneWorker}
     */
    protected final TaskPane getTaskPane() {
        // Stays null until setTaskPane runs, which TaskPaneBuilder.showDialogAndExecute does
        // before execute().
        return taskPane;
    }

    /**
     * Used by the {@code TaskPaneBuilder} to set the new {@code TaskPane}.
     *
     * @param taskPane the new/current {@code TaskPane} property value.
     */
    public final void setTaskPane(TaskPane taskPane) {
        // Must be called before execute(), because doInBackground may read the pane from another
        // thread and this field is neither volatile nor synchronized.
        this.taskPane = taskPane;
    }

}
