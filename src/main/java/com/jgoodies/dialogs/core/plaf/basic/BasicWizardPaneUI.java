/*
 * Lays out a wizard pane as one form grid: installComponents builds rows and columns from the
 * margin specs, puts the wizard's content in the center cell over the content area, and adds the
 * command content row over the command area only when command content is visible. installUI stores
 * the cast pane before calling the superclass so the field is already set during its install
 * steps, and uninstallUI clears it only after the superclass finishes.
 */
package com.jgoodies.dialogs.core.plaf.basic;

import com.jgoodies.dialogs.core.pane.AbstractStyledPaneVisualConfiguration;
import com.jgoodies.dialogs.core.pane.wizard.WizardPane;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.factories.CC;
import com.jgoodies.layout.layout.CellConstraints;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class BasicWizardPaneUI extends BasicAbstractStyledPaneUI {

    protected WizardPane wizardPane;

    @SuppressWarnings("unused") // used by reflection
    public static ComponentUI createUI(JComponent x) {
        return new BasicWizardPaneUI();
    }

    @Override
    public void installUI(JComponent component) {
        // The cast throws ClassCastException if the component is not a WizardPane.
        wizardPane = (WizardPane) component;
        super.installUI(component);
    }

    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        wizardPane = null;
    }

    @Override
    protected void installComponents() {
        AbstractStyledPaneVisualConfiguration visualConfiguration = abstractStyledPane.getVisualConfiguration();

        FormBuilder builder = new FormBuilder()
                .columns(getHorizontalLayoutSpec())
                .rows(getVerticalLayoutSpec());

        Color dialogBackground = abstractStyledPane.getBackground();
        if (dialogBackground != null) {
            builder.background(dialogBackground);
        }

        JComponent content = getContent();
        // Cell (2, 2) is the growing center cell between the left and right margin columns and the
        // top and bottom margin rows.
        builder.add(content).xy(2, 2);

        // Spans all three columns and rows 1 to 3 so the content area lies behind the margins and
        // the content; being added after the content, Swing paints it beneath.
        builder.add(visualConfiguration.getContentArea()).xywh(1, 1, 3, 3);

        if (abstractStyledPane.isCommandContentVisible()) {
            JComponent commandContent = buildCommandContent();
            // Row 4 is the command row, whose height is at least the minimum command area height.
            builder.add(commandContent).xyw(2, 4, 1, CellConstraints.FILL, CellConstraints.CENTER);
            builder.add(visualConfiguration.getCommandArea()).xyw(1, 4, 3);
        }

        abstractStyledPane.add(builder.build(), CC.xy(1, 1));
    }

    protected JComponent getContent() {
        return wizardPane.getContent();
    }

    @Override
    protected JComponent buildCommandContent() {

        JComponent commitBar = abstractStyledPane.getCommandBar();
        // When there is no command bar, the conditional add skips the component and the form stays
        // an empty single cell.
        return new FormBuilder()
                .columns("pref:grow")
                .rows("p")
                .add(commitBar != null, commitBar).xy(1, 1)
                .build();
    }

    @Override
    protected String getHorizontalLayoutSpec() {
        // With left and right margins 7 and a preferred width, this gives "7dlu, fill:0:grow,
        // 7dlu", so the center column starts at zero and only grows; otherwise it starts at its
        // default size.
        return String.format("%1$sdlu, fill:%2$s:grow, %3$sdlu",
                abstractStyledPane.getVisualConfiguration().getMarginDialogLeft(),
                hasPreferredWidth() ? "0" : "default",
                abstractStyledPane.getVisualConfiguration().getMarginDialogRight());
    }

    @Override
    protected String getVerticalLayoutSpec() {
        // Values 10, 7 and 20 give "10dlu, fill:default:grow, 7dlu, fill:[20dlu,pref]": top
        // margin, growing content, bottom margin, and the command row at least 20dlu high.
        return String.format(
                "%1$sdlu, fill:default:grow, %2$sdlu, fill:[%3$sdlu,pref]",
                abstractStyledPane.getVisualConfiguration().getMarginHeaderTop(),
                abstractStyledPane.getVisualConfiguration().getMarginContentBottom(),
                abstractStyledPane.getVisualConfiguration().getMinHeightCommandArea());
    }
}
