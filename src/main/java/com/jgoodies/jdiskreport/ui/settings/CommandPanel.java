/*
 * Builds the tool command settings tab and writes its three text fields into a buffered value
 * model. The constructor wraps one property of the application model in a BufferedValueModel, with
 * the settings value model as its trigger. Field edits are therefore held in the buffer, not
 * written straight to the application. buildPanel must run before any listener fires, because
 * createComponents creates the fields that writeModel, getCommandField and the browse action read.
 * Every document change rewrites the full ToolCommand. The browse button fills the command field
 * through chooseFile, and that fires the same update.
 */
package com.jgoodies.jdiskreport.ui.settings;

import com.jgoodies.chart.settings.ToolCommand;
import com.jgoodies.menubutton.EditorPaneFactory;

import java.awt.Component;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Builds the settings tab that edits the tool command:
 * its label, command and parameter format.
 */
final class CommandPanel {

    /**
     * Owner component for the file chooser dialog.
     */
    private final Component parent;
    private final com.jgoodies.diskusage.application.ApplicationModel application;
    /**
     * Buffered holder of the ToolCommand being edited. writeModel replaces its value on each edit.
     */
    private final com.jgoodies.core.value.ValueModel model;

    /**
     * These components are created in createComponents, so they are null until buildPanel runs.
     */
    private JTextArea descriptionArea;
    private JTextField labelField;
    private JTextField commandField;
    private JTextField parameterField;


    // Initialization *********************************************************

    CommandPanel(Component parent, com.jgoodies.diskusage.application.ApplicationModel application, com.jgoodies.core.value.ValueModel settings) {
        this.parent = parent;
        this.application = application;
        // The adapter reads and writes one bean property of application. The buffer sits between
        // that property and the text fields.
        this.model = new com.jgoodies.core.value.BufferedValueModel(new com.jgoodies.binding.beans.PropertyAdapter(application, unscramble("")), settings);
    }


    // Building ***************************************************************

    Component buildPanel() {
        boolean building = PreferencesPage.buildingPanels;
        // The components must exist before createFieldsPanel places them into the layout.
        createComponents();

        String layoutSpec = unscramble("");
        String rowSpec = unscramble("");
        com.jgoodies.layout.layout.FormLayout layout = new com.jgoodies.layout.layout.FormLayout(layoutSpec, rowSpec);
        com.jgoodies.forms.builder.PanelBuilder builder = new com.jgoodies.forms.builder.PanelBuilder(layout);

        builder.setDefaultBorder();
        com.jgoodies.layout.layout.CellConstraints cc = new com.jgoodies.layout.layout.CellConstraints();
        // The separator spans columns 1 to 2 of row 1. The fields panel goes in column 2 of row 3,
        // indented beneath it.
        builder.addSeparator(
                unscramble(""),
                cc.xywh(1, 1, 2, 1));
        builder.add(createFieldsPanel(), cc.xy(2, 3));

        JPanel panel = builder.getPanel();
        if (com.jgoodies.i.d.c.c_2) {
            PreferencesPage.buildingPanels = !building;
        }

        return panel;
    }


    // Building Helper Methods ************************************************

    private void createComponents() {
        descriptionArea = EditorPaneFactory.createWrappingTextArea(unscramble(""));

        // If the buffer holds no value, the fields start from the application's custom command.
        ToolCommand tool = (ToolCommand) model.getValue();
        if (null == tool) tool = application.getCustomCommand();
        // Only the label field gets a fixed column count of 15. The command and parameter fields
        // take their width from the cells they span.
        labelField = new JTextField(tool.getLabel(), 15);
        commandField = new JTextField(tool.getCommand());
        parameterField = new JTextField(tool.getParameterFormat());
        // One listener serves all three fields, since each edit rewrites the full command.
        // Listeners are attached after the initial text is set, so filling the fields does not
        // write back to the model.
        CommandDocumentListener documentListener =
            new CommandDocumentListener(this);
        labelField.getDocument().addDocumentListener(documentListener);
        commandField.getDocument().addDocumentListener(documentListener);
        parameterField.getDocument().addDocumentListener(documentListener);
    }


    private JComponent createFieldsPanel() {
        String layoutSpec = unscramble("");
        String rowSpec = unscramble("");

        com.jgoodies.layout.layout.FormLayout layout =
            new com.jgoodies.layout.layout.FormLayout(layoutSpec, rowSpec);
        // Rows 3, 5 and 7 hold the three labelled fields. Grouping them gives these rows equal
        // height.
        layout.setRowGroups(new int[][] { {3, 5, 7} });
        com.jgoodies.forms.builder.PanelBuilder builder = new com.jgoodies.forms.builder.PanelBuilder(layout);

        com.jgoodies.layout.layout.CellConstraints cc = new com.jgoodies.layout.layout.CellConstraints();
        // The description spans all six columns of row 1.
        builder.add(descriptionArea, cc.xywh(1, 1, 6, 1));

        builder.addLabel(unscramble(""), cc.xy(1, 3));
        builder.add(labelField, cc.xy(3, 3));

        builder.addLabel(unscramble(""), cc.xy(1, 5));
        // The command and parameter fields span columns 3 to 4, which makes them wider than the
        // label field in column 3 alone. The browse button sits in column 6, on the command row.
        builder.add(commandField, cc.xywh(3, 5, 2, 1));
        builder.add(createBrowseButton(), cc.xy(6, 5));

        builder.addLabel(unscramble(""), cc.xy(1, 7));
        builder.add(parameterField, cc.xywh(3, 7, 2, 1));

        return builder.getPanel();
    }


    private JButton createBrowseButton() {
        JButton b = new JButton(unscramble(""));
        b.setMnemonic('C');
        // The action calls browseFile. On a non-null file it writes the absolute path into
        // commandField, which reaches writeModel through the document listener.
        b.addActionListener(new BrowseActionListener(this));
        return b;
    }


    private File chooseFile() {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(unscramble(""));
        // Any result other than APPROVE_OPTION yields null, so callers must check for null.
        if (chooser.showDialog(
                parent,
                null) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        return chooser.getSelectedFile();
    }


    /**
     * Creates a new ToolCommand from the current text of all three fields each time. The buffered
     * value is replaced, not changed in place.
     */
    private void writeModel() {
        model.setValue(
                new ToolCommand(
                        labelField.getText(),
                        commandField.getText(),
                        parameterField.getText()));
    }


    // Package Helper Class ***************************************************

    static void updateModel(CommandPanel panel) {
        panel.writeModel();
    }

    static File browseFile(CommandPanel panel) {
        return panel.chooseFile();
    }

    static JTextField getCommandField(CommandPanel panel) {
        return panel.commandField;
    }


    // Decodes the scrambled string constants of this class
    private static String unscramble(String s) {
        final char[] charArray = s.toCharArray();
        final int n = charArray.length;

        for (int i = 0; i < n; i++) {

            int key;
            switch (i % 5) {
            case 0:
                key = 105;
                break;
            case 1:
                key = 99;
                break;
            case 2:
                key = 4;
                break;
            case 3:
                key = 79;
                break;
            default:
                key = 2;
            }

            charArray[i] = (char) (charArray[i] ^ key);
        }

        return new String(charArray);
    }
}
