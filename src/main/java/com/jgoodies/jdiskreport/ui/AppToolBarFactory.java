package com.jgoodies.jdiskreport.ui;

import com.jgoodies.f.component.ActionToolBar;
import com.jgoodies.f.component.DecisionToggleButton;
import com.jgoodies.app.CommandAction;
import com.jgoodies.chart.ui.ChartTabbedPane;
import com.jgoodies.ui.progress.MainPanel;
import com.jgoodies.menu.MenuBarBuilder;
import com.jgoodies.jdiskreport.ui.report.ReportPresentation;
import com.jgoodies.plaf.a;

import javax.swing.Action;
import javax.swing.JToolBar;

/**
 * Builds the menu bar and tool bar for the main window.
 */
final class AppToolBarFactory extends MainPanel {

    protected MenuBarBuilder createModel() {
        return new FileMenu();
    }

    /**
     * Builds and answers the tool bar.
     *
     * @return the newly created tool bar
     */
    protected JToolBar createToolBar() {
        final ActionToolBar bar = new ActionToolBar(decodeString(""), decodeString(""));
        bar.putClientProperty(decodeString(""), a.b);
        bar.putClientProperty(decodeString(""), a.b);
        bar.addGap(2);
        bar.configure(getFrameModel().createToolBar());
        bar.add(getFrameModel().getRedoAction());
        bar.add(com.jgoodies.g.b.c.b(decodeString("")));
        bar.addLargeGap();
        bar.add(com.jgoodies.g.b.c.b(decodeString("")));
        bar.addLargeGap();
        bar.add(com.jgoodies.g.b.c.b(decodeString("")));
        bar.addSmallGap();
        bar.add(com.jgoodies.g.b.c.b(decodeString("")));
        bar.addLargeGap();
        addToggle(bar, com.jgoodies.g.b.c.b(decodeString("")));
        addToggle(bar, com.jgoodies.g.b.c.b(decodeString("")));
        bar.addLargeGap();
        addToggle(bar, com.jgoodies.g.b.c.b(decodeString("")));
        addToggle(bar, com.jgoodies.g.b.c.b(decodeString("")));
        bar.addLargeGap();
        bar.addGlue();
        bar.add(com.jgoodies.g.b.c.b(decodeString("")));
        bar.addGap(2);
        return bar;
    }

    /**
     * Adds a toggle button for the given command action. A blank command
     * name may answer an action of another kind: it is added as a button.
     */
    private static void addToggle(ActionToolBar bar, Action action) {
        if (action instanceof CommandAction)
            bar.add(new DecisionToggleButton((CommandAction) action));
        else
            bar.add(action);
    }

    protected ChartTabbedPane createTreeModel() {
        return new ReportPresentation();

    }

    private static String decodeString(String name) {
        char buf[] = name.toCharArray();
        int len = buf.length;
        for (int i = 0; i < len; i++) {
            buf[i] ^= "O?\f%D".charAt(i % 5);
        }
        return new String(buf);
    }

}
