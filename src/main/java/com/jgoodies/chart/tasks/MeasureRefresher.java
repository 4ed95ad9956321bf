/*
 * Recomputes measures as a BackgroundTask: construct does the work and returns whether the model
 * was available, and finished hands that outcome to the view. Both methods reach the view and the
 * measures through the controller passed to the constructor.
 */
package com.jgoodies.chart.tasks;

import com.jgoodies.core.beans.DebugSettings;
import com.jgoodies.j.application.ApplicationController;
import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.menu.AbstractAppFrame;
import com.jgoodies.menubutton.BackgroundTask;

public final class MeasureRefresher extends BackgroundTask {

    private final ApplicationController model;


    public MeasureRefresher(ApplicationController model) {
        this.model = model;
    }


    public Object construct() {
        int e = AbstractTask.instanceCount;
        // Shows help before the availability check, whatever the outcome of that check.
        getView().showHelp();
        // Measures are reset and recomputed only when the model reports it is available. Otherwise
        // nothing is recomputed and false is returned.
        boolean success = model.isAvailable();
        System.gc();
        if (success) {
            // The reset comes before ensureMeasureIsComputed, so the current measure is computed
            // after the reset.
            getMeasures().resetComputedMeasures();
            getMeasures().ensureMeasureIsComputed(getMeasures().getMeasure());
        }
        Boolean result = new Boolean(success);
        if (e != 0)
            DebugSettings.enabled = !DebugSettings.enabled;
        return result;
    }


    public void finished() {
        // Expects the value to be a Boolean like the one construct returns; a null value or
        // another type throws here.
        boolean success = ((Boolean) getValue()).booleanValue();
        getView().updateView(success);
    }


    // Helper Methods *********************************************************

    private AbstractAppFrame getView() {
        return model.getApplication();
    }


    private ApplicationModel getMeasures() {
        return getView().getTree();
    }

}
