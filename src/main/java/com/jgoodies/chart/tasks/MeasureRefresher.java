package com.jgoodies.chart.tasks;

import com.jgoodies.core.beans.DebugSettings;
import com.jgoodies.j.application.ApplicationController;
import com.jgoodies.chart.application.ChartTree;
import com.jgoodies.menu.AbstractAppFrame;
import com.jgoodies.ui.menubutton.Worker;

public final class MeasureRefresher extends Worker {

    private final ApplicationController model;


    public MeasureRefresher(ApplicationController model) {
        this.model = model;
    }


    public Object computeMeasures() {
        int e = AbstractTask.instanceCount;
        getView().showHelp();
        boolean success = model.isAvailable();
        System.gc();
        if (success) {
            getMeasures().resetComputedMeasures();
            getMeasures().ensureMeasureIsComputed(getMeasures().getMeasure());
        }
        Boolean result = new Boolean(success);
        if (e != 0)
            DebugSettings.enabled = !DebugSettings.enabled;
        return result;
    }


    public void applyResult() {
        boolean success = ((Boolean) getResult()).booleanValue();
        getView().updateView(success);
    }


    // Helper Methods *********************************************************

    private AbstractAppFrame getView() {
        return model.getApplication();
    }


    private ChartTree getMeasures() {
        return getView().getTree();
    }

}
