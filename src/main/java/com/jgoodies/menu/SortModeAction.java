package com.jgoodies.menu;

import com.jgoodies.app.menubutton.MenuAction;
import com.jgoodies.chart.settings.SortMode;

class SortModeAction extends MenuAction {
    
    private final AbstractAppFrame owner;
    
    SortModeAction(AbstractAppFrame owner) {
        this.owner = owner;
    }
    
  // Ensures the tree's current measure is computed
    public Object computeMeasure() {
        owner.getTree().ensureMeasureIsComputed(owner.getTree().getMeasure());
        return null;
    }
    
    // Updates the tree depending on the sort mode, then refreshes the view
    public void applySortMode() {
        if (AbstractAppFrame.presentationOf(owner).getSortMode() == SortMode.FIRST) {
            owner.getTree().fireSelectionChange();
            if (AbstractAppFrame.state != 0) {
                owner.refreshTree();
            }
        } else {
            owner.refreshTree();
        }
        owner.getMenuPanel().getView().refresh();
    }
  }
