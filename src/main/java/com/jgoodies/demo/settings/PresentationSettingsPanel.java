/*
 * Builds a form of three check boxes and a percent spinner whose values are held in
 * BufferedValueModels on the shared valueSection channel, so edits reach their targets only when
 * that channel commits. The constructor first runs createModels, which creates the models together
 * with the components that own them, and then runs layoutForm, which places those components. Only
 * the components keep references to the models, and no listeners are registered.
 */
package com.jgoodies.demo.settings;

import com.jgoodies.g.c.l;
import com.jgoodies.chart.settings.TreeChartSettings;
import com.jgoodies.swing.PercentValueModel;
import com.jgoodies.layout.layout.FormLayout;
import com.jgoodies.binding.adapter.SpinnerAdapterFactory;
import com.jgoodies.binding.adapter.ToggleButtonAdapter;
import com.jgoodies.binding.beans.PropertyAdapter;
import com.jgoodies.core.value.BufferedValueModel;
import com.jgoodies.core.value.ValueModel;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

public final class PresentationSettingsPanel extends JPanel {

    // Components ***************************************************************
    
    private JCheckBox              enabledBox;
    
    private JCheckBox              shadowBox;
    private JCheckBox              gridBox;

    private JLabel                 titleLabel;
    private JSpinner               opacitySpinner;
    private JLabel                 valueLabel;


    // Instance creation ********************************************************
    
    public PresentationSettingsPanel(TreeChartSettings model, ValueModel valueSection) {
        createModels(model, valueSection);
        layoutForm();
    }

    // Building *****************************************************************

    private void createModels(TreeChartSettings model, ValueModel valueSection) {
        enabledBox = new JCheckBox(unscramble(""));
        // Unlike the other boxes, this one is bound to the ValueModel returned by l.y() rather
        // than to a property of model, but it is still buffered through valueSection.
        enabledBox.setModel(new ToggleButtonAdapter(new BufferedValueModel(l.y(), valueSection)));

        shadowBox = new JCheckBox(unscramble(""));
        shadowBox.setModel(new ToggleButtonAdapter(new BufferedValueModel(new PropertyAdapter(model, unscramble("")), valueSection)));

        gridBox = new JCheckBox(unscramble(""));
        gridBox.setModel(new ToggleButtonAdapter(new BufferedValueModel(new PropertyAdapter(model, unscramble("")), valueSection)));

        // Kept as a local variable; after this method ends it is reachable only through the
        // spinner's percent adapter.
        BufferedValueModel opacityModel = new BufferedValueModel(new PropertyAdapter(model, unscramble("")), valueSection);
        titleLabel = new JLabel(unscramble(""));
        valueLabel = new JLabel(unscramble(""));
        // The spinner works on the PercentValueModel view of opacityModel, not on the raw property
        // value.
        opacitySpinner = new JSpinner(SpinnerAdapterFactory.createNumberAdapter(new PercentValueModel(opacityModel), 0, 100, 5));
    }

    private void layoutForm() {
        FormLayout layout = new FormLayout(unscramble(""), unscramble(""));
        com.jgoodies.forms.builder.PanelBuilder builder = new com.jgoodies.forms.builder.PanelBuilder(this, layout);
        builder.setDefaultBorder();
        com.jgoodies.layout.layout.CellConstraints cc = new com.jgoodies.layout.layout.CellConstraints();

        // Separators span all three columns, while the controls in column 2 are indented beneath
        // them.
        builder.addSeparator(
                unscramble(""),
                cc.xywh(1, 1, 3, 1)
        );
        builder.add(enabledBox, cc.xy(2, 3));

        builder.addSeparator(
                unscramble(""),
                cc.xywh(1, 5, 3, 1)
        );
        builder.add(shadowBox, cc.xy(2, 7));
        builder.add(gridBox, cc.xy(2, 9));
        // The spinner row is its own nested panel so that its title label, spinner and trailing
        // label share one line within column 2.
        builder.add(createSpinnerRow(), cc.xy(2, 11));
    }
    
    private JComponent createSpinnerRow() {
	// Children go in with string constraints, which FormLayout parses as cell positions.
	final JPanel p = new JPanel(new FormLayout(unscramble(""), ""));
	p.add(titleLabel, unscramble(""));
	p.add(opacitySpinner, unscramble(""));
	p.add(valueLabel, unscramble(""));
        return p;
    }


    /** decrypt string */

    private static String unscramble(String in) {
      char[] chars = in.toCharArray();
      for(int i=0, l=chars.length; i<l; i++) {
	chars[i]^= i%5 == 0? 'K': i%5 ==1? 2: i%5 ==2? 'G': i%5 == 3? 118: 110;
      }
      return new String(chars); }
}
