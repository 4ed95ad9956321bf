package com.jgoodies.jdiskreport.ui.settings;

import com.jgoodies.app.ManagedFrame;
import com.jgoodies.demo.settings.SettingsPage;
import com.jgoodies.jdiskreport.report.ScanSettings;

import javax.swing.JTabbedPane;

/**
 * Builds, initializes and maintains the jDiskReport settings dialog.
 */
public final class PreferencesPage extends SettingsPage {

    /**
     * Constructs the settings page for jDiskReport.
     *
     * @param frame   the parent frame
     * @param applicationModel  the model that contains all settings
     */
    public PreferencesPage(ManagedFrame frame, com.jgoodies.diskusage.application.ApplicationModel applicationModel) {
        super(frame, applicationModel);
    }

    /**
     * Overrides the superclass' method to add more tab pages.
     *
     * @return a tabbed pane with settings tab pages
     */
    @Override
	protected JTabbedPane createTabs() {
        CommandPanel commandPanel = new CommandPanel(this, model, getValueSection());
        ExclusionsPanel exclusionsPanel = new ExclusionsPanel(this, (ScanSettings) model, getValueSection());
        JTabbedPane tabbedPane = super.createTabs();

        tabbedPane.add(unscramble2(""), commandPanel.buildPanel());
        tabbedPane.add(unscramble2(""), exclusionsPanel.buildPanel());
        return tabbedPane;
    }

    public static boolean buildingPanels = false;

    private static String unscramble2(String s) {
        final char[] charArray = s.toCharArray();
        final int n = charArray.length;

        for (int i = 0; i < n; i++) {

            int key;
            switch (i % 5) {
            case 0:
                key = 73;
                break;
            case 1:
                key = 109;
                break;
            case 2:
                key = 31;
                break;
            case 3:
                key = 33;
                break;
            default:
                key = 83;
            }

            charArray[i] = (char) (charArray[i] ^ key);
        }

        return new String(charArray);
    }

}
