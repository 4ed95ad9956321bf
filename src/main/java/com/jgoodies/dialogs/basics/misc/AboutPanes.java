package com.jgoodies.dialogs.basics.misc;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.basics.BasicDialogResources;
import com.jgoodies.dialogs.core.AspectRatio;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.PreferredWidth;
import com.jgoodies.dialogs.core.pane.StyledPane;
import com.jgoodies.dialogs.core.pane.StyledPaneBuilder;
import com.jgoodies.layout.builder.FormBuilder;

import java.awt.Dialog;
import java.awt.Font;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Builds and shows an <em>About this Application</em> pane, often referred to as
 * <em>About box</em>.
 *
 * The pane consists of a left aligned header line, and a text area below that
 * may contain a short explanation. The application icon may be shown left to
 * the header and text area.
 */
public class AboutPanes {


    // Singleton Management ***********************************

    private static AboutPanes current;


    private ResourceMap      resources;


    // Instance Creation ************************************************************

    /**
     * Creates a new instance of {@code AboutPanes} using resources
     * defined for the {@code BasicDialogResources} class.
     */
    private AboutPanes() {
        // The resource map here comes from BasicDialogResources, not from this class.
        this(Application.getResourceMap(BasicDialogResources.class));
    }

    /**
     * Creates a new instance of {@code AboutPanes} using
     * the given resource map.
     *
     * @param resources  resource map with resources needed to operate this class
     */
    private AboutPanes(ResourceMap resources) {
        this.resources = resources;
    }


    // Singleton Access *************************************************************

    /**
     * Answers the currently used singleton instance of {@code AboutPanes}.
     *
     * @return  this class's current singleton instance
     */
    public static AboutPanes getCurrent() {
        // Created lazily without synchronization, so access is expected from one thread, such as
        // the Swing event thread.
        if (current == null) {
            current = new AboutPanes();
        }
        return current;
    }


    /**
     * Sets a new singleton instance used by this {@code AboutPanes} class.
     *
     * @param newInstance the new singleton instance to be used
     */
    public static void setCurrent(AboutPanes newInstance) {
        // Passing null makes the next getCurrent call create a new default instance.
        current = newInstance;
    }


    // Showing and Customizing the Pane *********************************************


    /**
     * Builds an about pane with the specified parameters and shows it
     * in a document modal dialog.
     *
     * @param evt                       an event that cause this action,
     *                                    may be a {@code TriggerEvent},
     *                                    a control's {@code ActionEvent} or something else
     *                                    that may be used to infer the dialog's parent window
     * @param optionalTitle             dialog title; if null, a default title is used
     * @param optionalApplicationIcon   optional application icon to be shown;
     *                                    if null, no icon will be shown
     * @param optionalApplicationName   optional application name to be shown;
     *                                    if null, a default name is used
     * @param detailsText               the message to be shown; commonly contains one or more lines and a copyright notice
     */
    public void showDialog(EventObject evt, String optionalTitle, Icon optionalApplicationIcon, String optionalApplicationName, String detailsText) {
        StyledPane pane = buildPane(optionalApplicationIcon, optionalApplicationName, detailsText);
        pane.showDialog(evt, getStringWithFallback(optionalTitle, "AboutPanes.defaultTitle"),
                        Dialog.ModalityType.DOCUMENT_MODAL);
    }


    /**
     * Builds and returns an about pane with the specified parameters.
     *
     * @param optionalApplicationIcon   optional application icon to be shown;
     *                                    if null, no icon will be shown
     * @param optionalApplicationName   optional application name to be shown;
     *                                    if null, a default name is used
     * @param detailsText               the message to be shown; commonly contains one or more lines and a copyright notice
     * @return the about pane
     */
    public StyledPane buildPane(Icon optionalApplicationIcon, String optionalApplicationName, String detailsText) {
        // The fallback name comes from the key application.name, while the title fallback uses
        // AboutPanes.defaultTitle.
        String applicationName = optionalApplicationName != null
                                 ? optionalApplicationName
                                 : getResources().getString("application.name");
        return new StyledPaneBuilder()
                .content(buildContent(optionalApplicationIcon, applicationName, detailsText))
                .commitCommands(CommandValue.CLOSE)
                .marginContentTop(0)
                .preferredWidth(PreferredWidth.MEDIUM)
                .aspectRatio(AspectRatio.DEFAULT)
                .build();
    }


    // Building the Content ******************************************

    protected JComponent buildContent(Icon optionalApplicationIcon, String applicationName, String detailsText) {
        // Without an icon, column 1 is empty, so the pref column collapses to zero width while the
        // 6dlu gap remains.
        boolean hasAppIcon = optionalApplicationIcon != null;

        JLabel iconLabel = hasAppIcon ? new JLabel(optionalApplicationIcon) : null;
        JGComponentFactory factory = JGComponentFactory.getCurrent();
        JLabel headerLabel   = factory.createHeaderLabel(applicationName);
        headerLabel.setFont(headerLabel.getFont().deriveFont(Font.BOLD));
        JComponent textComponent = factory.createStaticText(detailsText);


        // The icon spans all four rows and aligns to the top; row 1 adds a small top margin above
        // the header, and text row 4 takes any extra height.
        return new FormBuilder()
                .columns("pref, 6dlu, default:grow")
                .rows   ("8epx, pref, 1dlu, fill:pref:grow")

                .add       (hasAppIcon,iconLabel)
                   .xywh (  1, 1, 1, 4, "center, top")
                .add       (headerLabel )
                   .xy   (  3, 2)
                .add       (textComponent)
                   .xy   (  3, 4)

                .build();
    }


    /**
     * Returns this presentation's resource map.
     *
     * @return  the resource map used by this presentation
     */
    protected final ResourceMap getResources() {
        // Only reached if a subclass passes null; the map is then looked up for the runtime class.
        if (resources == null) {
            resources = Application.getResourceMap(getClass());
        }
        return resources;
    }


    protected final String getStringWithFallback(String optionalString, String fallbackKey) {
        return optionalString != null ? optionalString : getResources().getString(fallbackKey);
    }

}
