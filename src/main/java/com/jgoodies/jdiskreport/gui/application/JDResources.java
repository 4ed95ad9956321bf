package com.jgoodies.jdiskreport.gui.application;

import com.jgoodies.common.jsdl.i18n.ResourceProvider;
import com.jgoodies.common.jsdl.i18n.Resources;
import com.jgoodies.fluent.resources.WindowsThemes;

import java.awt.Color;
import java.time.LocalDate;

import javax.swing.Icon;

/**
 * Provides easy access to the resources of the JDiskReport GUI.
 *
 * @see #getInstance()
 */
@ResourceProvider
public final class JDResources {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static JDResources instance;

    String application_name;
    String application_copyright;
    String application_buildNo;
    LocalDate application_buildDate;

    Icon dialogs_about_icon;
    String chooseDirectoryToScan;
    String chooseFileToOpen;
    String chooseFileToSave;
    String scanInProgress;
    String confirmDeleteFolderFormat;
    String showDetails_text;
    String hideDetails_text;


    // Singleton ******************************************************************************************************

    /**
     * Returns the single instance of this Resources class.
     *
     * @return an instance of the Resources
     */
    public static JDResources getInstance() {
        if (instance == null) {
            instance = Resources.get(JDResources.class);
        }
        return instance;
    }

    /**
     * The private constructor leaves getInstance as the only way to obtain an instance.
     */
    private JDResources() {
    }


    // Colors *********************************************************************************************************

    public static Color background() {
        // This is always the light theme's background, whatever theme is active.
        return WindowsThemes.light().background();
    }
}
