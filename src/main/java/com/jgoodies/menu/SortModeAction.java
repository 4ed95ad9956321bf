package com.jgoodies.menu;

import com.jgoodies.menubutton.BackgroundTask;
import com.jgoodies.chart.settings.SortMode;

class SortModeAction extends BackgroundTask {
    
    private final AbstractAppFrame owner;
    
    SortModeAction(AbstractAppFrame owner) {
        this.owner = owner;
    }
    
  // Ensures the tree's current measure is computed
    public Object construct() {
        owner.getTree().ensureMeasureIsComputed(owner.getTree().getMeasure());
        return null;
    }
    
    // Updates the tree depending on the sort mode, then refreshes the view
    public void finished() {
        if (AbstractAppFrame.presentationOf(owner).getSortMode() == SortMode.FIRST) {
            owner.getTree().fireSelectionChange();
            if (AbstractAppFrame.state != 0) {
                owner.refreshTree();
            }
        } else {
            owner.refreshTree();
        }
        owner.getMenuPanel().resetView();
    }
  }
