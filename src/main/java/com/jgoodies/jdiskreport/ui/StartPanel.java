/*
 * Builds the start screen as five stacked rows: a white top panel with two icon labels, a gradient
 * separator, a summary area (text label, action bar and animated progress bar), a second gradient
 * divider and a white legend panel with a credits button. buildView must run first, because it
 * creates every child panel and the summary panel assigns the inherited progressBar field that
 * buildView prepares at its end. The action bar is filled from the history actions, which come
 * from the frame's ScanSettings and sit between two fixed ActionManager actions. Every layout
 * spec, icon key and action id passes through decodeText.
 */
package com.jgoodies.jdiskreport.ui;

import com.jgoodies.app.base.ActionManager;
import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.base.Resources;
import com.jgoodies.menubutton.EditorPaneFactory;
import com.jgoodies.menubutton.GradientPanel;
import com.jgoodies.ui.panels.ActionPanel;

import com.jgoodies.diskusage.menu.progress.TreePanel;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.layout.Borders;
import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;
import com.jgoodies.jdiskreport.actions.HistoryActions;
import com.jgoodies.jdiskreport.report.ScanSettings;
import com.jgoodies.animation.core.AnimationPanel;
import com.jgoodies.f.component.DecisionButton;
import com.jgoodies.f.decision.Decision;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The start panel.
 */
final class StartPanel extends TreePanel {


    // Builder Code *********************************************************

    public void buildView() {
        FormLayout layout = new FormLayout(decodeText(""), decodeText(""));
        // Grouping rows 1 and 5 makes FormLayout give the top panel and the legend panel the same
        // height.
        layout.setRowGroups(new int[][] { { 1, 5 } });
        PanelBuilder builder = new PanelBuilder(this, layout);
        CellConstraints cc = new CellConstraints();
        builder.add(createTopPanel(),     cc.xy(1, 1));
        builder.add(createSeparator(),    cc.xy(1, 2));
        builder.add(createSummaryPanel(), cc.xy(1, 3));
        builder.add(createDivider(),      cc.xy(1, 4));
        builder.add(createLegendPanel(),  cc.xy(1, 5));

        initLayout();
        refreshView();
        // progressBar is non-null here only because createSummaryPanel, called while row 3 was
        // added, assigned it.
        progressBar.prepare();
    }

    private JPanel createTopPanel() {
        JLabel name = new JLabel(Resources.getIcon(decodeText("")));
        JLabel zoom = new JLabel(Resources.getIcon(decodeText("")));
        
        FormLayout layout = new FormLayout(decodeText(""), 
              decodeText(""));
        PanelBuilder builder = new PanelBuilder(layout);
        builder.getPanel().setBackground(Color.WHITE);
        // The white background set above fills this border's inset as well, since the border
        // belongs to the same panel.
        builder.setBorder(Borders.createEmptyBorder(decodeText("")));
        
        CellConstraints cc = new CellConstraints();
        builder.add(name, cc.xy(1, 1));
        builder.add(zoom, cc.xy(3, 1));
        return builder.getPanel();
    }
    
    private Component createSeparator() {
        return new GradientPanel(0, Color.GRAY, Color.BLACK, Color.GRAY, .3f);
    }
    
    private JComponent createSummaryPanel() {
        JLabel summary = EditorPaneFactory.createLabel(decodeText(""), 6, ActionPanel.enabledColor, true);

        // This assigns the inherited field rather than a local, so buildView can reach the bar
        // afterwards.
        progressBar = createProgressBar();
        
        FormLayout layout = new FormLayout(
                decodeText(""),
                decodeText(""));
        PanelBuilder builder = new PanelBuilder(layout);
        builder.getPanel().setOpaque(false);
        builder.setBorder(Borders.createEmptyBorder(decodeText("")));
        
        CellConstraints cc = new CellConstraints();
        // The summary label spans two columns, while the action bar and the progress bar use only
        // column 2.
        builder.add(summary,            cc.xywh(1, 1, 2, 1));
        builder.add(createActionBar(),  cc.xy(2, 2));
        // The third argument is an alignment spec for the progress bar inside its cell.
        builder.add(progressBar,        cc.xy(2, 4, decodeText("")));        
        
        return builder.getPanel();
    }

    private Component createDivider() {
        return GradientPanel.createHorizontal(Color.GRAY,Color.DARK_GRAY);
    }
    
    private Component createLegendPanel() {
        DecisionButton creditsButton = new DecisionButton(
                ActionManager.getAction(decodeText("")));
        creditsButton.setDecision(Decision.NOT_NAME_MATCH);
        
        FormLayout layout = new FormLayout(decodeText(""), decodeText(""));
        PanelBuilder builder = new PanelBuilder(layout);
        builder.getPanel().setBackground(Color.WHITE);
        builder.setBorder(Borders.DIALOG_BORDER);
        
        CellConstraints cc = new CellConstraints();
        builder.add(creditsButton, cc.xy(2, 1));
        return builder.getPanel();
    }
    
    // Drawing **************************************************************
    
    public void paintComponent(Graphics g) {
        // super.paintComponent is not called, so this gradient over the full width and height is
        // the panel's only background painting.
        com.jgoodies.ui.panels.GradientPanel.paintBackground(g, this, getWidth(), getHeight(), false);
    }

    
    // Accessor Helper Code *************************************************
    
    private AnimationPanel createProgressBar() {
        AnimationPanel bar = new AnimationPanel(TaskSequences.createMainSequence(), true);
        // Using 270 by 50 as both the minimum and the preferred size keeps the layout from
        // shrinking the animation below that size.
        Dimension size = new Dimension(270, 50);
        bar.setMinimumSize(size);
        bar.setPreferredSize(size);
        bar.setOpaque(false);
        return bar;
    }
    
    private ActionPanel createActionBar() {
        ActionPanel actionPanel = new ActionPanel(null, true);
        actionPanel.setDescriptionShown(false);
        // Each history action becomes one entry in the bar, in list order; when MainApp.counter is
        // nonzero the loop stops after the first action.
        for (Iterator i = getHistoryActions().iterator(); i.hasNext();) {
            actionPanel.createAction((Action) i.next());
            if(MainApp.counter != 0) break;
        }
        return actionPanel;
    }
    
    // Overriding *************************************************************
    
    public void onShow() {
    }
    
    public void onHide() {
    }


    // History Actions ********************************************************
    
    private List getHistoryActions() {
        // Casts the frame to MainApp and its settings to ScanSettings; any other frame or settings
        // type throws ClassCastException.
        ScanSettings settings = (ScanSettings) ((MainApp) AppContext.getFrame()).getSettings();
        List actions = new LinkedList();
        // One fixed action is added first and another last, so the list holds at least two entries
        // even with no history.
        actions.add(ActionManager.getAction(decodeText("")));
        for (Iterator i = settings.getAllHistoryPaths().iterator(); i.hasNext();) {
            File file = (File) i.next();
            // Paths that isValidPath rejects are skipped and get no action.
            if (settings.isValidPath(file.getAbsolutePath()))
                actions.add(HistoryActions.create(file));
            // A nonzero MainApp.counter ends the loop after the first path, whether or not that
            // path was added.
            if(MainApp.counter != 0) break;
        }
        actions.add(ActionManager.getAction(decodeText("")));
        return actions;
    }
    
    /**
     * XORs each character with one of five keys chosen by its index mod 5, so the keys repeat
     * every five characters; the output has the same length as the input, and applying the method
     * twice returns the input.
     */
    private static String decodeText(String text) {
        char[] ttdd = text.toCharArray();
        char temp;
        for (int i = 0, j = ttdd.length; i < j; i++) {
            temp = ttdd[i];
            switch(i % 5) {
                case 0: temp ^= 61; break;
                case 1: temp ^= 110; break;
                case 2: temp ^= 60; break;
                case 3: temp ^= 63; break;
                default: temp ^= 111;
            }
            ttdd[i] = temp;
        }
        return new String(ttdd);
    }
}
