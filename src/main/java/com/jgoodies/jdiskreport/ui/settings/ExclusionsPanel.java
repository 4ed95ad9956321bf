/*
 * Builds the exclusions settings tab and holds a working copy of the scan exclusions, which the
 * tab's listeners edit. The constructor copies the current exclusions and the default exclusions
 * into two separate list models. It also registers a listener that writes the working copy back to
 * ScanSettings when the settings value becomes true. buildPanel creates the list and buttons and
 * lays them out. The add, remove and reset listeners change only the working list, reaching the
 * private state through the static accessors.
 */
package com.jgoodies.jdiskreport.ui.settings;

import com.jgoodies.menubutton.EditorPaneFactory;
import com.jgoodies.jdiskreport.report.ScanSettings;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Builds the settings tab that edits the scan exclusions.
 */
final class ExclusionsPanel {

    /**
     * Owner of the add button's file chooser dialog.
     */
    private final Component parent;
    private final ScanSettings model;
    /**
     * Editable working copy. Its changes reach model only through ExclusionsChangeListener.
     */
    private final com.jgoodies.common.swing.collect.ArrayListModel exclusions;
    /**
     * Defaults taken once at construction. Reset copies them into exclusions and never changes
     * this list.
     */
    private final com.jgoodies.common.swing.collect.ArrayListModel defaultExclusions;

    /**
     * Created by createComponents, so these are null until buildPanel runs.
     */
    private JComponent listPanel;
    private JList exclusionList;
    private JButton addButton;
    private JButton removeButton;
    private JButton resetButton;


    ExclusionsPanel(Component parent, ScanSettings model, com.jgoodies.core.value.ValueModel settings) {
        this.parent = parent;
        this.model = model;

        // Both are new lists, so adding and removing entries does not touch the array that
        // model.getExclusions returned.
        defaultExclusions = createExclusionList(ScanSettings.createDefaultExclusions());
        exclusions = createExclusionList(model.getExclusions());

        // Passing null as the tag selects the package-private listener constructor. The same
        // pattern is used for every exclusion listener below.
        settings.addValueChangeListener(new ExclusionsChangeListener(this, null));
    }


    // Building ***************************************************************

    private void createComponents() {
        listPanel = EditorPaneFactory.createWrappingTextArea(getListTitle());
        exclusionList = new com.jgoodies.f.component.DecisionList(new com.jgoodies.util.model.SelectionListModel(exclusions));
        // From here on, selection changes toggle removeButton.
        exclusionList.getSelectionModel().addListSelectionListener(new ExclusionSelectionListener(this, null));
        addButton = new JButton(unscramble(""));
        addButton.setMnemonic('A');
        addButton.addActionListener(new AddExclusionListener(this, null));

        removeButton = new JButton(unscramble(""));
        // Starts disabled because the list starts with no selection.
        removeButton.setEnabled(false);
        removeButton.setMnemonic('R');
        removeButton.addActionListener(new RemoveExclusionListener(this, null));

        resetButton = new JButton(unscramble(""));
        resetButton.setMnemonic('D');
        resetButton.addActionListener(new ResetExclusionListener(this, null));
    }


    /**
     * Builds and answers this tab.
     *
     * @return the tab's panel
     */
    Component buildPanel() {
        boolean building = PreferencesPage.buildingPanels;
        createComponents();

        String layoutSpec = unscramble("");
        String rowSpec = unscramble("");
        com.jgoodies.layout.layout.FormLayout layout = new com.jgoodies.layout.layout.FormLayout(layoutSpec, rowSpec);
        com.jgoodies.forms.builder.PanelBuilder builder = new com.jgoodies.forms.builder.PanelBuilder(layout);

        builder.setDefaultBorder();
        com.jgoodies.layout.layout.CellConstraints cc = new com.jgoodies.layout.layout.CellConstraints();
        builder.addSeparator(
                unscramble(""),
                cc.xywh(1, 1, 4, 1));
        // Row 3 carries the description across columns 2 to 4. Row 5 puts the scrolled list in
        // column 2 and the button stack in column 4.
        builder.add(listPanel, cc.xywh(2, 3, 3, 1));
        builder.add(new JScrollPane(exclusionList), cc.xy(2, 5));
        builder.add(createButtonsPanel(), cc.xy(4, 5));

        JPanel panel = builder.getPanel();
        if (building) {
            com.jgoodies.i.d.c.c_2 = !com.jgoodies.i.d.c.c_2;
        }
        return panel;
    }


    private JComponent createButtonsPanel() {
        // Stacks the buttons vertically: a related gap between add and remove, then a wider
        // unrelated gap that sets reset apart.
        com.jgoodies.layout.builder.ButtonStackBuilder builder = new com.jgoodies.layout.builder.ButtonStackBuilder();
        builder.addButton(addButton);
        builder.addRelatedGap();
        builder.addButton(removeButton);
        builder.addUnrelatedGap();
        builder.addButton(resetButton);

        return builder.build();
    }


    private String getListTitle() {
        return unscramble("");
    }


    /**
     * Copies the array into a new list model in array order, keeping any duplicates. A null array
     * makes Arrays.asList throw NullPointerException.
     */
    private com.jgoodies.common.swing.collect.ArrayListModel createExclusionList(Object[] items) {
        com.jgoodies.common.swing.collect.ArrayListModel list = new com.jgoodies.common.swing.collect.ArrayListModel();
        list.addAll(Arrays.asList(items));
        return list;
    }


    // Accessors for the Listener Classes *************************************

    static Component getParent(ExclusionsPanel panel) {
        return panel.parent;
    }

    static com.jgoodies.common.swing.collect.ArrayListModel getExclusions(ExclusionsPanel panel) {
        return panel.exclusions;
    }

    static JList getExclusionList(ExclusionsPanel panel) {
        return panel.exclusionList;
    }

    static com.jgoodies.common.swing.collect.ArrayListModel getDefaultExclusions(ExclusionsPanel panel) {
        return panel.defaultExclusions;
    }

    static JButton getRemoveButton(ExclusionsPanel panel) {
        return panel.removeButton;
    }

    static ScanSettings getModel(ExclusionsPanel panel) {
        return panel.model;
    }


    // Decodes the scrambled string constants of this class
    private static String unscramble(String s) {
        final char[] charArray = s.toCharArray();
        final int n = charArray.length;

        for (int i = 0; i < n; i++) {

            int key;
            switch (i % 5) {
            case 0:
                key = 58;
                break;
            case 1:
                key = 33;
                break;
            case 2:
                key = 36;
                break;
            case 3:
                key = 111;
                break;
            default:
                key = 44;
            }

            charArray[i] = (char) (charArray[i] ^ key);
        }

        return new String(charArray);
    }

}
