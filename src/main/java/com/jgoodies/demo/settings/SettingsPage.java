/*
 * Builds a settings page with a header, a tabbed content area and a button bar. The presentation,
 * chart and theme tabs all receive getValueSection(), which ties their buffered edits to one
 * channel. createTabs assigns optionsTab, which activate later uses, so content must be created
 * before activation. The static toggled flag is read during chart construction in
 * ChartSettingsPanel.buildChartData and rewritten in createContent after the tabs are built.
 */
package com.jgoodies.demo.settings;

import com.jgoodies.app.AbstractPage;
import com.jgoodies.app.ManagedFrame;
import com.jgoodies.app.base.Resources;
import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.lookandfeel.selection.ThemeChooserPanel;
import com.jgoodies.style.util.StyleUtils;
import com.jgoodies.ui.panels.HeaderPanel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A page with tabs to edit the presentation settings, the chart settings
 * and further options.
 */

public class SettingsPage extends AbstractPage {
    
    protected final ApplicationModel model;
    private ThemeChooserPanel optionsTab;


    /** Shared state flag, also read by ChartSettingsPanel. */

    public static boolean toggled;

    // Instance creation ****************************************************
    
    public SettingsPage(
                ManagedFrame parentPage,
                ApplicationModel model) {
        super(parentPage);
        this.model = model;        
    }
    // Page Life Cycle *****************************************************
    
    protected void activate() {
        super.activate();
        // optionsTab is set only in createTabs, so this call needs the content to have been built
        // before activation.
        optionsTab.scrollToSelection();
    }
    
    // Page Creation and Initialization ************************************
    
    protected JComponent createTitleBar() {
        return new HeaderPanel(
            unscramble(""),
            unscramble(""),
            Resources.getIcon(unscramble("")));
    }
    
    protected JComponent createContent() {
	// Captures toggled before the tabs are built, because createTabs and the chart panel read it
	// during construction.
	boolean busy = toggled;
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createTabs(), BorderLayout.CENTER);
        panel.add(createButtonBar(), BorderLayout.SOUTH);
	if(com.jgoodies.i.d.c.c_2) {
	  // Runs only when c_2 is true, setting toggled to the opposite of the value captured before
	  // building.
	  toggled = !busy;
	}
        return panel;
    }

    protected JTabbedPane createTabs() {
        boolean busy = toggled;
        PresentationSettingsPanel presentationPanel =
            new PresentationSettingsPanel(model.presentationSettings(), getValueSection());
        ChartSettingsPanel chartSettingsPanel =
            new ChartSettingsPanel(model.chartSettings(), getValueSection());
        optionsTab =
            new ThemeChooserPanel(getValueSection());
        JTabbedPane tabs = new JTabbedPane();
        tabs.add(unscramble(""), presentationPanel);
        tabs.add(unscramble(""),      chartSettingsPanel);
        tabs.add(unscramble(""),      optionsTab);
        // Flips c_2 after the tabs are built, but only when toggled was true at the start of
        // createTabs.
        if(busy) com.jgoodies.i.d.c.c_2= !com.jgoodies.i.d.c.c_2;
	return tabs;
    }
    
    
    
    
    // Hooks *************************************************************
    
    protected void reset() {
        // Reset is handled entirely by restoreDefaults.
        restoreDefaults();
    }


    // Styling *****************************************************************
    
    protected void styleComponent(JComponent c) {
        StyleUtils.style(c);
    }


    // Helper Methods *****************************************************
    
    
    /** decrypt string */

    private static String unscramble(String in) {
      char[] c = in.toCharArray(); int l = c.length;
      for(int i=0; i<l; i++) {
	c[i]^= i%5 == 0? 47:  i%5 ==1?  83: i%5 ==2?  93:  i%5 == 3? 95: 124;
      }

      return new String(c);
    }
}
